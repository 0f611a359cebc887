/*
 * Shows a WQAdView that is built on the first request for the layout's activity. Every request
 * then re-runs init with the ration's app id and key, registers this adapter and adds the view.
 * The first received or failed callback clears active, so each activation reports one outcome.
 */
package com.mj.adapters;

import android.app.Activity;

import com.mj.AdNetworkAdapter;
import com.mj.MjLayout;
import com.mj.obj.Ration;
import com.bravator.sdk.WQAdEventListener;
import com.bravator.sdk.WQAdView;

public class WqAdapter extends AdNetworkAdapter implements WQAdEventListener {
	
	/**
	 * Created once for this adapter and its layout's activity; init and the listener are
	 * reapplied on every request.
	 */
	private WQAdView adView;

	public WqAdapter(MjLayout layout, Ration ration) {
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
		if (adView == null) {
			adView= new WQAdView(activity);
			// The ad platform is set only when the view is built, not on later requests.
			adView.setAdPlatform("YOUR_AD_PLATFORM_ID");
		}
		adView.init(ration.appId, ration.appKey);
		adView.setAdEventListener(this);
		addAdView(adView);
	}

	@Override
	public void onWQAdDismiss(WQAdView view) {}

	@Override
	public void onWQAdFailed(WQAdView view) {
		if (active) {
			// Cleared before the layout check, so later callbacks in this activation are ignored.
			active = false;
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			layout.reportStatus("1", "");
			layout.reportResult("0", "Bravator onFailedToRefreshAd", ration.rationId);
		}
	}

	/**
	 * A load timeout reports nothing and leaves active set.
	 */
	@Override
	public void onWQAdLoadTimeout(WQAdView view) {}

	@Override
	public void onWQAdReceived(WQAdView view) {
		if (active) {
			active = false;
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			layout.reportStatus("1", "");
			layout.reportResult("1", "Bravator onReceiveAd", ration.rationId);
		}
	}

}
