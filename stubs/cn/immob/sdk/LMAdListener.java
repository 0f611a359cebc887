/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package cn.immob.sdk;

public interface LMAdListener {
	void onAdReceived(ImmobView adView);

	void onDismissScreen(ImmobView adView);

	void onFailedToReceiveAd(ImmobView adView, int errorCode);

	void onLeaveApplication(ImmobView adView);

	void onPresentScreen(ImmobView adView);
}
