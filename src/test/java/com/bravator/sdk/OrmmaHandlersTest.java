package com.bravator.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/** The ad page's commands and links, as the web engine would hand them to the handlers. */
@RunWith(RobolectricTestRunner.class)
public class OrmmaHandlersTest {

	private Activity activity;
	private WQAdView banner;
	private OrmmaView page;
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		banner = new WQAdView(activity);
		activity.setContentView(banner);
		page = banner.adViews[2];
		banner.setAdEventListener(new WQAdEventListener() {
			public void onWQAdReceived(WQAdView view) {
				events.add("received");
			}

			public void onWQAdFailed(WQAdView view) {
				events.add("failed");
			}

			public void onWQAdLoadTimeout(WQAdView view) {
				events.add("timeout");
			}

			public void onWQAdDismiss(WQAdView view) {
				events.add("dismiss");
			}
		});
	}

	private void send(int what, Bundle data) {
		Message message = page.handler.obtainMessage(what);
		message.setData(data);
		message.sendToTarget();
		shadowOf(activity.getMainLooper()).idle();
	}

	private String injected() {
		return shadowOf(page).getLastLoadedUrl();
	}

	private Intent follow(String url) {
		assertTrue(new OrmmaWebViewClient(page).shouldOverrideUrlLoading(page, url));
		return shadowOf(activity.getApplication()).getNextStartedActivity();
	}

	@Test
	public void resizeThenCloseRestoresTheDefaultState() {
		Bundle size = new Bundle();
		size.putInt("resize_width", 300);
		size.putInt("resize_height", 250);
		send(1000, size);
		assertEquals(OrmmaView.ViewState.RESIZED, page.state);
		assertEquals(300, page.getLayoutParams().width);
		assertEquals("javascript:window.ormmaview.fireChangeEvent({ state: 'resized', size: { width: 300, height: 250}});", injected());

		send(1001, new Bundle());
		assertEquals(OrmmaView.ViewState.DEFAULT, page.state);
		assertEquals(OrmmaView.DEFAULT_HEIGHT, page.getLayoutParams().height);
		assertEquals("javascript:window.ormmaview.fireChangeEvent({ state: 'default' });", injected());

		send(1001, new Bundle());
		assertEquals(View.GONE, page.getVisibility());
	}

	@Test
	public void closingAnExpandedAdDismissesItAndResumesRefreshing() {
		send(1007, new Bundle());
		assertEquals(OrmmaView.ViewState.EXPANDED, page.state);
		assertTrue(banner.scheduler.paused);

		send(1001, new Bundle());
		assertEquals(OrmmaView.ViewState.DEFAULT, page.state);
		assertFalse(banner.scheduler.paused);
		assertEquals("[dismiss]", events.toString());
	}

	@Test
	public void hideAndShowAlsoSwitchTheBannerContainer() {
		FrameLayout container = new FrameLayout(activity);
		container.setId(101);
		banner.removeView(page);
		container.addView(page);
		activity.setContentView(container);

		send(1002, new Bundle());
		assertEquals(View.GONE, container.getVisibility());
		assertEquals(View.GONE, page.getVisibility());
		assertEquals("javascript:window.ormmaview.fireChangeEvent({ state: 'hidden' });", injected());
		send(1003, new Bundle());
		assertEquals(View.VISIBLE, container.getVisibility());
		assertEquals(View.VISIBLE, page.getVisibility());
	}

	@Test
	public void loadAnswersTheOnloadCallbackOnce() {
		Bundle load = new Bundle();
		load.putString("load_url", "http://ads.example/page.html");
		load.putString("onloadCallback", "done");
		load.putInt("load_width", 320);
		load.putInt("load_height", 100);
		send(1013, load);
		assertEquals("http://ads.example/page.html", injected());
		assertEquals(100, page.getLayoutParams().height);

		OrmmaWebViewClient client = (OrmmaWebViewClient) shadowOf(page).getWebViewClient();
		client.onPageFinished(page, "http://ads.example/page.html");
		assertEquals("javascript:done(true,{url:\"http://ads.example/page.html\"})", injected());
		assertNull(page.onloadCallback);

		page.onloadCallback = "again";
		client.onReceivedError(page, -2, "no \"net\"", "http://ads.example/page.html");
		assertEquals("javascript:again(false,{errorCode:\"-2\",url:\"http://ads.example/page.html\",description:\"no \\u0022net\\u0022\"})", injected());
		assertNull(page.onloadCallback);
	}

	@Test
	public void errorsReachThePageEscaped() {
		Bundle error = new Bundle();
		error.putString("message", "bad 'size'");
		error.putString("action", "resize");
		send(1009, error);
		assertEquals("javascript:window.ormmaview.fireErrorEvent(\"bad \\u0027size\\u0027\", \"resize\")", injected());
	}

	@Test
	public void linksStartTheMatchingApp() {
		Intent dial = follow("tel:10086");
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Intent.ACTION_VIEW, follow("mailto:bus@example.com").getAction());

		Intent sms = follow("sms:10086?body=%E4%BD%A0%E5%A5%BD");
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("sms:10086", sms.getDataString());
		assertEquals("你好", sms.getStringExtra("sms_body"));
		assertEquals("smsto:10086", follow("smsto:10086").getDataString());

		Intent browser = follow("http://bus.example/line/1");
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://bus.example/line/1", browser.getDataString());

		assertNull(follow("http://bus.example/app.apk?v=2"));
		DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager shadow = shadowOf(downloads);
		assertEquals(1, shadow.getRequestCount());
	}
}
