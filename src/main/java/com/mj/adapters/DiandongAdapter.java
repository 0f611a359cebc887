/*
 * Requests a banner through the com.nd.diandong AdView. requestAd builds the view in the layout's
 * context with the ration's app id, adds it to the layout, and only then attaches a
 * DiandongAdListener. That listener later calls onReceiveSucceed, which posts a single report to
 * the layout's handler.
 */
package com.mj.adapters;

import android.content.Context;
import android.view.View;

import com.mj.AdNetworkAdapter;
import com.mj.MjLayout;
import com.mj.obj.Ration;
import com.mj.task.AdReportTask;
import com.nd.diandong.AdView;

/**
 * 点动: the SDK calls DiandongAdListener, which reads this adapter's active flag, layout and
 * ration.
 */
public class DiandongAdapter extends AdNetworkAdapter {

	/**
	 * Held strongly, since DiandongAdListener reports through it directly.
	 */
	final MjLayout layout;
	private AdView adView;
	private int receiveCount;

	public DiandongAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
		this.layout = layout;
	}

	@Override
	public final void requestAd() {
		// contextRef may no longer hold a context; in that case no view is made and nothing is
		// ever reported for this ration.
		Context context = layout.contextRef.get();
		if (context == null)
			return;
		adView = new AdView(context, ration.appId);
		addAdView(adView);
		adView.setAdListener(new DiandongAdListener(this));
	}

	/**
	 * The banner already stands in the layout, so the layout is the view that shows the ad; only
	 * the first received ad is reported.
	 */
	final void onReceiveSucceed(MjLayout layout, View shownView) {
		receiveCount++;
		if (receiveCount == 1) {
			layout.handler.post(new AdReportTask(layout, shownView, ration.adNetType));
		}
	}
}
