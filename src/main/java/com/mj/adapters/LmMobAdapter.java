/*
 * Shows a banner from the cn.immob SDK: each requestAd creates a new ImmobView for the ration's
 * app id, registers this adapter and passes it to addAdView. While active, a received ad is
 * reported as "1" and then displayed. A failure is reported as "0", and its errorCode is not
 * included in the message.
 */
package com.mj.adapters;

import android.content.Context;

import cn.immob.sdk.ImmobView;
import cn.immob.sdk.LMAdListener;

import com.mj.AdNetworkAdapter;
import com.mj.MjLayout;
import com.mj.obj.Ration;

public class LmMobAdapter extends AdNetworkAdapter implements LMAdListener {
	
	/**
	 * Replaced on every request; the callbacks act on the view they are given, not on this field.
	 */
	private ImmobView adView;

	public LmMobAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void requestAd() {
		MjLayout layout = layoutRef.get();
		if (layout == null) 
			return;
		Context context = layout.contextRef.get();
		if (context == null) 
			return;
		adView = new ImmobView(context, ration.appId);
		adView.setAdListener(this);
		addAdView(adView);
	}
	
	@Override
	public void onAdReceived(ImmobView adView) {
		if (active) {
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			layout.reportStatus("1", "");
			layout.reportResult("1", "", ration.rationId);
			// Displays the view that received the ad, and only after the layout is confirmed and
			// the result reported.
			if (adView != null) {
				adView.display();
			}
		}
	}

	@Override
	public void onDismissScreen(ImmobView adView) {
	}

	@Override
	public void onFailedToReceiveAd(ImmobView adView, int errorCode) {
		if (active) {
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			layout.reportStatus("1", "");
			layout.reportResult("0", "Lmmob adRecieveFailure", ration.rationId);
		}
	}

	@Override
	public void onLeaveApplication(ImmobView adView) {
	}

	@Override
	public void onPresentScreen(ImmobView adView) {
	}

}
