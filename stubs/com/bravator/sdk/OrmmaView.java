/* Stand-in for the WQ rich-media ad SDK (see README, stubs/); the handlers it drives are the first commit's. */
package com.bravator.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;

/**
 * The web view an ad page runs in. Its client is an OrmmaWebViewClient; the page's commands are
 * carried out by an OrmmaMessageHandler (send them with {@link #handler}). Messages to the page
 * are JavaScript, loaded as javascript: URLs.
 */
public class OrmmaView extends WebView {

	enum ViewState { DEFAULT, RESIZED, EXPANDED, LEFT_BEHIND }

	/** Decides which links the host app handles itself. */
	interface OrmmaViewListener {
		boolean handleRequest(String url);
	}

	/** The page's bridge object, set up once a page has loaded. */
	final class JsBridge {
		void init(String context, String options) {
			injectJs("window.ormmaview.init(" + context + ", " + options + ");");
		}
	}

	static final int DEFAULT_HEIGHT = 50;

	ViewState state = ViewState.DEFAULT;
	OrmmaViewListener listener;
	Animation animation;
	Animation.AnimationListener transitionListener;
	String onloadCallback;
	OrmmaView callbackView;
	String loadedUrl;
	final JsBridge jsBridge = new JsBridge();
	String bridgeContext = "{}";
	String bridgeOptions = "{}";
	final OrmmaMessageHandler handler = new OrmmaMessageHandler(this);

	public OrmmaView(Context context) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DEFAULT_HEIGHT));
		setWebViewClient(new OrmmaWebViewClient(this));
		callbackView = this;
	}

	void injectJs(String js) {
		loadUrl("javascript:" + js);
	}

	/** Closing the ad in its default state hides it. */
	void restoreDefault() {
		setVisibility(View.GONE);
		injectJs("window.ormmaview.fireChangeEvent({ state: 'hidden' });");
	}

	void restoreResized() {
		restoreSize();
		state = ViewState.DEFAULT;
	}

	void collapse() {
		restoreSize();
		state = ViewState.DEFAULT;
		if (getParent() instanceof WQAdView)
			((WQAdView) getParent()).onAdDismissed();
	}

	private void restoreSize() {
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = DEFAULT_HEIGHT;
		requestLayout();
	}

	void updateState() {
		injectJs("window.ormmaview.fireChangeEvent({ state: '" + state.name().toLowerCase() + "' });");
	}

	/** Opens a link in the browser. */
	void open(Bundle data) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url")));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}

	/** Fills the screen, with the given page if there is one; refreshing pauses meanwhile. */
	void expand(Bundle data) {
		state = ViewState.EXPANDED;
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		requestLayout();
		if (data.getString("expand_url") != null)
			loadUrl(data.getString("expand_url"));
		if (getParent() instanceof WQAdView)
			((WQAdView) getParent()).scheduler.pause();
		updateState();
	}

	void present(Bundle data) {
		expand(data);
	}

	/** A loaded page shows and tells the banner. */
	void changeStatus(boolean loaded) {
		setVisibility(loaded ? View.VISIBLE : View.GONE);
		if (loaded && getParent() instanceof WQAdView)
			((WQAdView) getParent()).onClientPageLoaded();
	}

	boolean interceptsUrl(Uri uri) {
		return listener.handleRequest(uri.toString());
	}

	/** Whether the banner is on screen; nothing in the stand-in depends on it. */
	void setShowing(boolean showing) {
	}
}
