/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package cn.domob.android.ads;

public interface DomobAdListener {
	void onFailedToReceiveFreshAd(DomobAdView adView);

	void onLandingPageClose();

	void onLandingPageOpening();

	void onReceivedFreshAd(DomobAdView adView);
}
