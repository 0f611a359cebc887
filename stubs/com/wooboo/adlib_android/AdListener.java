/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package com.wooboo.adlib_android;

public interface AdListener {
	void onFailedToReceiveAd(Object adView);

	void onPlayFinish();

	void onReceiveAd(Object adView);
}
