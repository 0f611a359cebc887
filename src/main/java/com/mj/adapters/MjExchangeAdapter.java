/*
 * Connects the exchange web view to the layout. requestAd builds the MjExchangeWebview only once,
 * passing it the layout reference, context, app id and key and a test flag, and registers this
 * adapter on every call. The first load or failure callback clears active, so each activation
 * reports one outcome. That outcome goes through reportDetail, which carries the ad type and ad
 * id, rather than through reportResult.
 */
package com.mj.adapters;

import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.mj.AdNetworkAdapter;
import com.mj.MjLayout;
import com.mj.ad.ExchangeAdListener;
import com.mj.ad.MjExchangeWebview;
import com.mj.task.AdReportTask;
import com.mj.util.IoUtils;
import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobTargeting;

/**
 * Adapter for the exchange ad web view.
 */
public class MjExchangeAdapter extends AdNetworkAdapter implements ExchangeAdListener {
	
	private MjExchangeWebview exchangeWebview;

	public MjExchangeAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void requestAd() throws PackageManager.NameNotFoundException  {
		MjLayout layout = layoutRef.get();
		if (layout == null) 
			return;
		// The test flag is read only in debug builds and stays false otherwise.
		boolean isTest = IoUtils.isDebug() ? ZhuamobTargeting.getTestMode(ration.testKey) : false;
		if (exchangeWebview == null) {
			exchangeWebview = new MjExchangeWebview(layoutRef, layout.contextRef.get(), ration.appId, ration.appKey, isTest);
		}
		exchangeWebview.setListener(this);
	}
	
	@Override
	public final void onAdLoaded(ViewGroup adWebview, String adType, String adId) {
		if (active) {
			// active is cleared before the layout check, so later callbacks are ignored even if
			// the layout is gone.
			active = false;
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			// The report task for the loaded view group is posted before the status and detail
			// reports.
			layout.handler.post( new AdReportTask(layout, adWebview, 1) );
			layout.reportStatus("1", "");
			layout.reportDetail( adType, adId, "1", "", 1);
		}
	}

	@Override
	public final void onAdFailed(String adType, String adId) {
		if (active) {
			active = false;
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			layout.reportStatus("1", "");
			layout.reportDetail(adType, adId, "0", "ReceiveAdError or ConncetFail", 1);
		}
	}

}
