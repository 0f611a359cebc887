/*
 * Runs each ad network adapter through requestAd inside a fresh ZhuamobLayout and reads the
 * outcome from the layout's recorded reports, its single child view and its shownNetwork.
 * request() builds and starts an adapter, then idles the main looper so posted report tasks have
 * run. result() pulls the received or failed code from the first result or detail report.
 * WqAdapter's page loads in a WebView, so its checks also fire the page-finished or load-error
 * callbacks by hand.
 */
package com.mj.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.mj.AdNetworkAdapter;
import com.mj.MjLayout;
import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobLayout;

import java.util.function.BiFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each network's adapter, run from requestAd against its stand-in SDK. */
@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {

	private Activity activity;
	private MjLayout layout;

	/**
	 * Runs before each test and is also called by hand inside tests, so every adapter starts with
	 * a new activity and an empty layout, and earlier reports or children cannot satisfy a later
	 * check.
	 */
	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new ZhuamobLayout(activity);
		activity.setContentView(layout);
	}

	/**
	 * rationId 42 is what result() expects at the end of a result report; adNetType 26 is what
	 * YoumiAdapter and DiandongAdapter are expected to leave in shownNetwork.
	 */
	private static Ration ration(String appId) {
		Ration ration = new Ration();
		ration.rationId = 42;
		ration.adNetType = 26;
		ration.appId = appId;
		ration.appKey = "key";
		return ration;
	}

	/**
	 * Builds the adapter through its (layout, ration) constructor and requests an ad. It then
	 * idles the main looper, so tasks the adapter posted to the layout's handler have run before
	 * the caller checks reports.
	 */
	private AdNetworkAdapter request(BiFunction<MjLayout, Ration, AdNetworkAdapter> adapter, String appId)
			throws Exception {
		AdNetworkAdapter a = adapter.apply(layout, ration(appId));
		a.requestAd();
		idle();
		return a;
	}

	private void idle() {
		shadowOf(activity.getMainLooper()).idle();
	}

	/** The code of the result report ("1" received, "0" failed), checking it names the ration. */
	private String result() {
		for (String report : layout.reports) {
			// A result report must end with the ration id 42 and carries its code as the second
			// word. A detail report must end with " 1" and carries its code as the fourth word.
			// For example, "result 1 42" splits into result, 1 and 42 and yields "1".
			if (report.startsWith("result ") || report.startsWith("detail ")) {
				assertTrue(report, report.endsWith(report.startsWith("result ") ? " 42" : " 1"));
				String[] parts = report.split(" ");
				return report.startsWith("result ") ? parts[1] : parts[3];
			}
		}
		// Only the first matching report is read; when there is none, "none" is returned, and it
		// fails any comparison against "0" or "1".
		return "none";
	}

	/**
	 * Asserts that the layout holds exactly one child, so an adapter that adds no view or a second
	 * view fails here.
	 */
	private View shownAd() {
		assertEquals(1, layout.getChildCount());
		return layout.getChildAt(0);
	}

	/**
	 * setUp() is called between adapters so each starts clean. The expected shownNetwork values
	 * differ per adapter and are not all the ration's adNetType of 26.
	 */
	@Test
	public void everyAdapterReportsReceivedAndShowsItsAd() throws Exception {
		request(CaseeAdapter::new, "casee");
		assertEquals("1", result());
		assertTrue(shownAd() instanceof cn.casee.adsdk.CaseeAdView);
		assertEquals(5, layout.shownNetwork);

		setUp();
		request(DomobAdapter::new, "domob");
		assertEquals("1", result());
		assertTrue(shownAd() instanceof cn.domob.android.ads.DomobAdView);
		assertEquals(7, layout.shownNetwork);

		setUp();
		request(InmobiAdapter::new, "inmobi");
		assertEquals("1", result());
		assertTrue(shownAd() instanceof com.inmobi.androidsdk.IMAdView);
		assertEquals(21, layout.shownNetwork);

		setUp();
		request(LmMobAdapter::new, "lmmob");
		assertEquals("1", result());
		assertEquals(View.VISIBLE, shownAd().getVisibility());

		setUp();
		request(MjExchangeAdapter::new, "exchange");
		assertEquals("1", result());
		assertTrue(shownAd() instanceof com.mj.ad.MjExchangeWebview);
		assertEquals(1, layout.shownNetwork);

		setUp();
		request(MobiSageAdapter::new, "mobisage");
		assertEquals("1", result());
		assertTrue(shownAd() instanceof com.mobisage.android.MobiSageAdBanner);
		assertEquals(42, layout.shownNetwork);

		setUp();
		request(SmartAdAdapter::new, "smartad");
		assertEquals("1", result());
		assertTrue(shownAd() instanceof cn.smartmad.ads.android.SMAdBannerView);
		assertEquals(2, layout.shownNetwork);

		setUp();
		request(WoobooAdapter::new, "wooboo");
		assertEquals("1", result());
		assertTrue(shownAd() instanceof com.wooboo.adlib_android.WoobooAdView);

		setUp();
		request(YoumiAdapter::new, "youmi");
		assertEquals("1", result());
		assertTrue(shownAd() instanceof net.youmi.android.AdView);
		assertEquals(26, layout.shownNetwork);

		setUp();
		request(DiandongAdapter::new, "diandong");
		assertEquals("1", result());
		assertTrue(shownAd() instanceof com.nd.diandong.AdView);
		assertEquals(26, layout.shownNetwork);

		setUp();
		request(WqAdapter::new, "wq");
		// WqAdapter shows a container whose first child is the WebView; there is no result until
		// the page-finished callback runs and the looper is idled.
		WebView page = (WebView) ((android.view.ViewGroup) shownAd()).getChildAt(0);
		shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
		idle();
		assertEquals("1", result());
	}

	@Test
	public void everyAdapterReportsFailureWithoutAnAppId() throws Exception {
		// Each adapter gets an empty app id and must end with a failure code "0"; the assertion
		// message carries the function's toString, so a failure points at the entry in the list.
		for (BiFunction<MjLayout, Ration, AdNetworkAdapter> adapter : java.util.Arrays.<BiFunction<MjLayout, Ration, AdNetworkAdapter>>asList(
				CaseeAdapter::new, DomobAdapter::new, InmobiAdapter::new, LmMobAdapter::new, MjExchangeAdapter::new,
				MobiSageAdapter::new, SmartAdAdapter::new, WoobooAdapter::new, YoumiAdapter::new, DiandongAdapter::new)) {
			setUp();
			request(adapter, "");
			assertEquals(adapter.toString(), "0", result());
		}
		setUp();
		request(WqAdapter::new, "wq");
		WebView page = (WebView) ((android.view.ViewGroup) shownAd()).getChildAt(0);
		// The first load error on the primary client page switches the page to a second host, as
		// the next assertion shows. Only the error on that second URL, after idling, produces the
		// failure report.
		shadowOf(page).getWebViewClient().onReceivedError(page, -2, "offline", "http://sdk.bannerhost.example/android/client.html");
		assertEquals("http://sdk2.bannerhost.example/android/client.html", page.getUrl());
		shadowOf(page).getWebViewClient().onReceivedError(page, -2, "offline", page.getUrl());
		idle();
		assertEquals("0", result());
	}

	/**
	 * After requests through the first layout, a new activity and layout are built and WqAdapter
	 * runs again. The test checks that the view now shown was created with the new activity. It
	 * also checks that DomobAdapter with an empty app id still reports failure there, since WQ
	 * adds no result report until its page finishes.
	 */
	@Test
	public void aSecondLayoutGetsItsOwnViewForItsActivityAndAppId() throws Exception {
		request(WqAdapter::new, "wq");
		request(DomobAdapter::new, "domob");
		setUp();
		request(WqAdapter::new, "wq");
		assertSame(activity, shownAd().getContext());
		request(DomobAdapter::new, "");
		assertEquals("0", result());
	}

	/**
	 * active is cleared after requestAd but before the looper runs, so anything the adapter posted
	 * runs with the flag already false and must leave no report at all.
	 */
	@Test
	public void anInactiveAdapterReportsNothing() throws Exception {
		AdNetworkAdapter adapter = new WoobooAdapter(layout, ration("wooboo"));
		adapter.requestAd();
		adapter.active = false;
		idle();
		assertTrue(layout.reports.isEmpty());
	}

	/**
	 * shownNetwork is set to -1 after the first ad, so a second receive callback that showed or
	 * reported again would overwrite it; it must stay -1. For CaseeAdapter, exactly two reports
	 * beginning "result 1" remain afterwards; for DomobAdapter, the same view stays shown.
	 */
	@Test
	public void caseeAndDomobPostTheReportTaskForTheFirstAdOnly() throws Exception {
		CaseeAdapter casee = (CaseeAdapter) request(CaseeAdapter::new, "casee");
		View caseeView = shownAd();
		layout.shownNetwork = -1;
		casee.onReceiveAd((cn.casee.adsdk.CaseeAdView) caseeView);
		idle();
		assertEquals(-1, layout.shownNetwork);
		assertEquals(2, layout.reports.stream().filter(r -> r.startsWith("result 1")).count());

		setUp();
		DomobAdapter domob = (DomobAdapter) request(DomobAdapter::new, "domob");
		View domobView = shownAd();
		layout.shownNetwork = -1;
		domob.onReceivedFreshAd((cn.domob.android.ads.DomobAdView) domobView);
		idle();
		assertEquals(-1, layout.shownNetwork);
		assertSame(domobView, shownAd());
	}
}
