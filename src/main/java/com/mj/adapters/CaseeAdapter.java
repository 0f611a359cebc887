/*
 * Shows a Casee banner for the layout's ration, coloured from the layout's AdStyle, and turns the
 * SDK's listener callbacks into status and result reports on the layout. requestAd must run first:
 * it builds the view, makes this adapter its listener and passes it to addAdView. Receive and
 * failure callbacks report only while active is true. receiveCount, kept across callbacks, limits
 * the AdReportTask to the first received ad.
 */
package com.mj.adapters;

import android.graphics.Color;

import cn.casee.adsdk.CaseeAdView;

import com.mj.AdNetworkAdapter;
import com.mj.MjLayout;
import com.mj.task.AdReportTask;
import com.mj.util.IoUtils;
import com.mj.obj.AdStyle;
import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobTargeting;

public class CaseeAdapter extends AdNetworkAdapter  implements CaseeAdView.AdListener {
	
	/**
	 * Every request replaces this view with a fresh one.
	 */
	private CaseeAdView adView;
	/**
	 * Counts receives seen while active and is never reset, so after the first ad it stays above
	 * 1.
	 */
	private int receiveCount;

	public CaseeAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void requestAd() {
		MjLayout layout = layoutRef.get();
		if (layout == null) 
			return;
		AdStyle adStyle = layout.adStyle;
		int backgroundColor = Color.rgb(adStyle.bgRed, adStyle.bgGreen, adStyle.bgBlue);
		int textColor = Color.rgb(adStyle.textRed, adStyle.textGreen, adStyle.textBlue);
		// The ration's test key is consulted only in debug builds; otherwise the view is always
		// built in live mode.
		boolean isTest = IoUtils.isDebug() ? ZhuamobTargeting.getTestMode(ration.testKey) : false;
		adView = new CaseeAdView(layout.getContext(), ration.appId, isTest, 30000, backgroundColor, textColor, false);
		adView.setListener(this);
		addAdView(adView);
	}

	@Override
	public void onFailedToReceiveAd(CaseeAdView adView) {
		if (active) {
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			layout.reportStatus("1", "");
			layout.reportResult("0", "Casee onFailedToReceiveAd", ration.rationId);
		}	
	}

	@Override
	public void onFailedToReceiveRefreshAd(CaseeAdView view) {
	}

	@Override
	public void onReceiveAd(CaseeAdView view) {
		if (active) {
			receiveCount++;
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			layout.reportStatus("1", "");
			layout.reportResult("1", "CaseeAdapter onReceiveAd", ration.rationId);
			// only the first received ad is reported
			if (receiveCount == 1) {
				layout.handler.post(new AdReportTask(layout, view, 5));
			}
		}
	}

	@Override
	public void onReceiveRefreshAd(CaseeAdView view) {
	}

}
