/*
 * Shows a single MobiSageAdBanner, built on the first request for the layout's activity. Each
 * later request reapplies the background colour, this listener and a refresh interval of 0. While
 * active, a view error reports result "0". Showing the view reports "1" and posts an AdReportTask
 * for the stored banner.
 */
package com.mj.adapters;

import android.app.Activity;
import android.graphics.Color;

import com.mj.AdNetworkAdapter;
import com.mj.MjLayout;
import com.mj.task.AdReportTask;
import com.mj.obj.AdStyle;
import com.mj.obj.Ration;
import com.mobisage.android.IMobiSageAdViewListener;
import com.mobisage.android.MobiSageAdBanner;

/**
 * MobiSage
 */
public class MobiSageAdapter extends AdNetworkAdapter implements IMobiSageAdViewListener {
	
	private MobiSageAdBanner adBanner;

	public MobiSageAdapter(MjLayout layout, Ration ration) {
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
		AdStyle adStyle = layout.adStyle;
		int bg = Color.rgb(adStyle.bgRed, adStyle.bgGreen, adStyle.bgBlue);
		// The banner is created once, so the app id in use is the one present on the first
		// request.
		if (adBanner == null) {
			adBanner = new MobiSageAdBanner(activity, ration.appId, null, null);
		}
		adBanner.setBackgroundColor(bg);
		adBanner.setMobiSageAdViewListener(this);
		adBanner.setAdRefreshInterval(0);
	}

	@Override
	public void onMobiSageAdViewClick(Object view) {
		
	}

	@Override
	public void onMobiSageAdViewError(Object view) {
		if (active) {
			MjLayout layout = layoutRef.get();
			if (layout == null)
				return;
			layout.reportStatus("1", "");
			layout.reportResult("0", "Mobisage onReceiveFailed errorId", ration.rationId);
		}
	}

	@Override
	public void onMobiSageAdViewHide(Object view) {
	}

	@Override
	public void onMobiSageAdViewShow(Object view) {
		if (active) {
			MjLayout layout = layoutRef.get();
			if (layout == null)
				return;
			layout.reportStatus("1", "");
			layout.reportResult("1", "", ration.rationId);
			// The task is given the stored banner rather than the callback's view, and the ration
			// id as its last argument.
			layout.handler.post(new AdReportTask(layout, adBanner, ration.rationId));
		}
	}

	@Override
	public void onMobiSageAdViewUpdate(Object view) {
		
	}

}
