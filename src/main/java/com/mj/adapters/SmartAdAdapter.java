/*
 * Shows SmartMad banners. requestAd sets the application id, a 30 refresh interval and debug mode
 * on SMAdManager, builds a new banner with the ration's app key and registers this adapter as its
 * listener. It then posts an AdReportTask straight away, without calling addAdView and without
 * waiting for an ad. The first received or failed callback clears active, so each activation
 * reports one outcome. The other callbacks do nothing.
 */
package com.mj.adapters;

import android.app.Activity;

import cn.smartmad.ads.android.SMAdBannerListener;
import cn.smartmad.ads.android.SMAdBannerView;
import cn.smartmad.ads.android.SMAdManager;
import cn.smartmad.ads.android.SMRequestErrorCode;

import com.mj.AdNetworkAdapter;
import com.mj.MjLayout;
import com.mj.task.AdReportTask;
import com.mj.util.IoUtils;
import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobTargeting;

public class SmartAdAdapter extends AdNetworkAdapter implements SMAdBannerListener {

	public SmartAdAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void requestAd() {
		MjLayout layout = layoutRef.get();
		if (layout == null) 
			return;
		Activity activity = (Activity) layout.contextRef.get();
		if (activity == null) 
			return;
		// Debug mode follows the ration's test key only in debug builds.
		boolean isTest = IoUtils.isDebug() ? ZhuamobTargeting.getTestMode(ration.testKey) : false;
		
		// These settings are made on the SMAdManager class, not on the banner, and are repeated on
		// every request.
		SMAdManager.setApplicationId(activity, ration.appId);
		SMAdManager.setAdRefreshInterval(30); // set ad refresh interval
		SMAdManager.setDebuMode(isTest); // set debug mode
		SMAdBannerView adView = new SMAdBannerView(activity, ration.appKey, 0);
		adView.setSMAdBannerListener(this);
		// The view is handed to the report task before any receive callback has fired.
		layout.handler.post(new AdReportTask(layout, adView, 2));
	}

	@Override
	public void onAppResumeFromAd(SMAdBannerView view) {}

	@Override
	public void onAppSuspendForAd(SMAdBannerView view) {}

	@Override
	public void onAttachedToScreen(SMAdBannerView view) {}

	@Override
	public void onClickedAd() {}

	@Override
	public void onClosedAdExpand(SMAdBannerView view) {}

	@Override
	public void onDetachedFromScreen(SMAdBannerView view) {}

	@Override
	public void onExpandedAd(SMAdBannerView view) {}

	@Override
	public void onFailedToReceiveAd(SMAdBannerView view, SMRequestErrorCode errorCode) {
		if (active) {
			// Clearing active first means a later receive callback in the same activation is
			// ignored.
			active = false;
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			layout.reportStatus("1", "");
			layout.reportResult("0", "SmartAd no AD", ration.rationId);
		}
	}

	@Override
	public void onLeaveApplication(SMAdBannerView view) {}

	@Override
	public void onReceivedAd(SMAdBannerView view) {
		if (active) {
			active = false;
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			layout.reportStatus("1", "");
			layout.reportResult("1", "", ration.rationId);
		}
	}

}
