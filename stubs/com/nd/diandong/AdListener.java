/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package com.nd.diandong;

public abstract class AdListener {
	public abstract void onReceiveFailed();

	public abstract void onReceiveSucceed();

	public abstract void onBrowserOpened();

	public abstract void onBrowserClosed();

	public abstract void onAdClicked();
}
