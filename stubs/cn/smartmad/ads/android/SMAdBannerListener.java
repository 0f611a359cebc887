/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package cn.smartmad.ads.android;

public interface SMAdBannerListener {
	void onAppResumeFromAd(SMAdBannerView view);

	void onAppSuspendForAd(SMAdBannerView view);

	void onAttachedToScreen(SMAdBannerView view);

	void onClickedAd();

	void onClosedAdExpand(SMAdBannerView view);

	void onDetachedFromScreen(SMAdBannerView view);

	void onExpandedAd(SMAdBannerView view);

	void onFailedToReceiveAd(SMAdBannerView view, SMRequestErrorCode errorCode);

	void onLeaveApplication(SMAdBannerView view);

	void onReceivedAd(SMAdBannerView view);
}
