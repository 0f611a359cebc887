/*
 * Walks one WqAdapter request end to end under Robolectric and prints what happens instead of
 * asserting it. The adapter places a WQAdView as the layout's first child, and the example takes
 * its adViews[2] page. It then fires that page's finished callback and drains the main looper, and
 * finally sends a 320 by 240 resize message to the page's handler.
 */
package com.bravator.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mj.adapters.WqAdapter;
import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** README example: a WQ ad requested by WqAdapter; the run plays the web engine. */
@RunWith(RobolectricTestRunner.class)
public class WqAdExample {

	@Test
	public void wqAd() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ZhuamobLayout layout = new ZhuamobLayout(activity);
		activity.setContentView(layout);
		Ration ration = new Ration();
		ration.rationId = 3;
		ration.appId = "wq-app";
		new WqAdapter(layout, ration).requestAd();

		OrmmaView page = ((WQAdView) layout.getChildAt(0)).adViews[2];
		System.out.println("client page: " + page.getUrl());
		// Idling the main looper lets work posted from the page-finished callback run before
		// layout.reports is printed.
		shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
		shadowOf(activity.getMainLooper()).idle();
		System.out.println("layout was told: " + layout.reports);

		// Message 1000 carries resize_width and resize_height in its data bundle, and the page's
		// handler reads them from there; the looper must be idled again before the state is read.
		Message resize = page.handler.obtainMessage(1000);
		Bundle size = new Bundle();
		size.putInt("resize_width", 320);
		size.putInt("resize_height", 240);
		resize.setData(size);
		resize.sendToTarget();
		shadowOf(activity.getMainLooper()).idle();
		System.out.println("after resize: " + page.state + ", page told " + shadowOf(page).getLastLoadedUrl());
	}
}
