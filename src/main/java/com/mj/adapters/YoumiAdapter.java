/*
 * Shows Youmi banners. The constructor initialises AdManager with the ration's app id and key. The
 * layout's initState is shared by the adapters of that layout, so only the first constructor that
 * finds it pending runs init, and each later one skips it. requestAd then builds a new AdView from
 * the layout's colours and adds it. While active, a switched ad reports success and calls
 * reportAdSwitched, and a connect failure reports "0".
 */
package com.mj.adapters;

import android.app.Activity;
import android.graphics.Color;

import com.mj.AdNetworkAdapter;
import com.mj.MjLayout;
import com.mj.util.IoUtils;
import com.mj.obj.AdStyle;
import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobTargeting;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;
import net.youmi.android.AdViewListener;

public class YoumiAdapter extends AdNetworkAdapter implements AdViewListener {
	
	private AdView adView;
	
	public YoumiAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
		String publisherId = new String(ration.appId);
		String appPwd = new String(ration.appKey);
		// Test mode needs both a debug build and the TEST run mode; anything else initialises in
		// live mode.
		boolean isTest = IoUtils.isDebug() && ZhuamobTargeting.getRunMode() == ZhuamobTargeting.RunMode.TEST;
		Activity activity = (Activity) layout.contextRef.get();
		// the SDK is initialised only once per layout
		if (isTest) {
			if (layout.initState.isPending()) {
				AdManager.init(activity, publisherId, appPwd, 30, true);
				// Clearing the pending flag right after init stops a second init from another
				// adapter of this layout.
				layout.initState.setPending(false);
			}
		} else {
			if (layout.initState.isPending()) {
				// This branch differs from the test branch only in the final flag passed to init.
				AdManager.init(activity, publisherId, appPwd, 30, false);
				layout.initState.setPending(false);
			}
		}
	}

	@Override
	public final void requestAd() {
		MjLayout layout = layoutRef.get();
		if (layout == null) 
			return;
		AdStyle adStyle = layout.adStyle;
		int backgroundColor = Color.rgb(adStyle.bgRed, adStyle.bgGreen, adStyle.bgBlue);
		int textColor = Color.rgb(adStyle.textRed, adStyle.textGreen, adStyle.textBlue);
		Activity activity = (Activity) layout.contextRef.get();
		if(activity == null)
			return;
		// A new view is built on every request and replaces the previous one in the field.
		adView = new AdView(activity, backgroundColor, textColor, 255);
		adView.setAdViewListener(this); // set up the listener
		addAdView(adView);
	}

	@Override
	public void onAdViewSwitchedAd(AdView adView) {
		if (active) {
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			layout.reportStatus("1", "");
			layout.reportResult("1", "", ration.rationId);
			// Runs after the result report, with the view that switched its ad.
			reportAdSwitched(layout, adView);
		}
	}

	@Override
	public void onConnectFailed(AdView adView) {
		if (active) {
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			layout.reportStatus("1", "");
			// This path reports only the failure and makes no further call.
			layout.reportResult("0", "Youmi onConnectFailed", ration.rationId);
		}
	}

}
