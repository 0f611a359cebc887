/*
 * Shows a Wooboo banner: each requestAd builds a new view with the layout's colours and a size
 * raised to at least 40, hides both scroll bars, registers this adapter and adds the view. While
 * active, each callback removes this listener from the view that fired before it reports. That
 * view therefore sends no more callbacks here.
 */
package com.mj.adapters;

import android.graphics.Color;

import com.mj.AdNetworkAdapter;
import com.mj.MjLayout;
import com.mj.obj.AdStyle;
import com.mj.obj.Ration;
import com.wooboo.adlib_android.AdListener;
import com.wooboo.adlib_android.WoobooAdView;

/**
 * 沃动
 */
public class WoobooAdapter extends AdNetworkAdapter implements AdListener {

	public WoobooAdapter(MjLayout layout, Ration ration) {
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
		
		// the ad size is at least 40
		int adSize = layout.adStyle.size;
		// For example, a style size of 32 becomes 40, while 50 stays 50.
		if (layout.adStyle.size < 40) adSize = 40;

		WoobooAdView adView = new WoobooAdView(layout.contextRef.get(),
				ration.appId, backgroundColor, textColor, adSize);
		adView.setHorizontalScrollBarEnabled(false); // 去掉水平滚动条
		adView.setVerticalScrollBarEnabled(false); // 去掉垂直滚动条
		adView.setAdListener(this);

		addAdView(adView);
	}

	@Override
	public void onFailedToReceiveAd(Object adView) {
		if (active) {
			((WoobooAdView)adView).setAdListener(null);
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			layout.reportStatus("1", "");
			layout.reportResult("0", "Woboo onFailedToReceiveAd", ration.rationId);
		}
	}

	@Override
	public void onPlayFinish() {}

	@Override
	public void onReceiveAd(Object adView) {
		if (active) {
			((WoobooAdView)adView).setAdListener(null);
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			layout.reportStatus("1", "");
			layout.reportResult("1", "", ration.rationId);
		}
	}

}
