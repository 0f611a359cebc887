/* Stand-in for the WQ rich-media ad SDK (see README, stubs/); the handlers it drives are the first commit's. */
package com.bravator.sdk;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The banner. Its ad page runs in an OrmmaView (adViews[2]); the page's load or failure comes back
 * as an event that WQAdViewHandler turns into a listener call.
 */
public class WQAdView extends FrameLayout {

	/** The client page that shows the ads; OrmmaWebViewClient falls back to its backup host. */
	static final String CLIENT_PAGE = "http://sdk.bannerhost.example/android/client.html";

	/** Refreshes the banner; paused while an ad is expanded. */
	static final class Scheduler {
		boolean paused;

		void pause() {
			paused = true;
		}

		void resume() {
			paused = false;
		}
	}

	WQAdEventListener listener;
	Object stateListener;
	final Scheduler scheduler = new Scheduler();
	final OrmmaView[] adViews = new OrmmaView[3];
	final WQAdViewHandler handler = new WQAdViewHandler(this);

	public WQAdView(Activity activity) {
		super(activity);
		adViews[2] = new OrmmaView(activity);
		addView(adViews[2]);
	}

	/** The stand-in serves one platform's page, whatever is named. */
	public void setAdPlatform(String platform) {
	}

	/** Loads the client page for this app. */
	public void init(String appId, String appKey) {
		adViews[2].loadUrl(CLIENT_PAGE);
	}

	public void setAdEventListener(WQAdEventListener listener) {
		this.listener = listener;
	}

	/** Both the client page and its backup failed to load. */
	void onClientPageFailed() {
		handler.sendEmptyMessage(1003);
	}

	void onClientPageLoaded() {
		handler.sendEmptyMessage(1002);
	}

	/** An expanded ad was closed: refreshing resumes. */
	void onAdDismissed() {
		handler.sendEmptyMessage(1005);
	}
}
