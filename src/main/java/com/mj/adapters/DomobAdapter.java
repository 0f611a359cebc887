/*
 * Requests Domob banners for the layout's activity. requestAd builds a single DomobAdView lazily,
 * then on every call copies targeting data onto it in debug builds, applies the background colour,
 * registers this adapter and asks for a fresh ad. While active, the callbacks report the outcome
 * to the layout. The first received ad also posts an AdReportTask for the view.
 */
package com.mj.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import cn.domob.android.ads.DomobAdListener;
import cn.domob.android.ads.DomobAdView;

import com.mj.AdNetworkAdapter;
import com.mj.MjLayout;
import com.mj.task.AdReportTask;
import com.mj.util.IoUtils;
import com.mj.obj.AdStyle;
import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobTargeting;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class DomobAdapter extends AdNetworkAdapter implements DomobAdListener {
	/**
	 * Created lazily, so one view serves this adapter's requests with its ration's appId.
	 */
	private DomobAdView adView;
	/**
	 * Incremented on every receive, including those that arrive while inactive, so an ad received
	 * while inactive uses up the single report.
	 */
	private int receiveCount;
	
	public DomobAdapter(MjLayout layout, Ration ration) {
		super(layout, ration);
	}

	@Override
	public final void requestAd() {
		MjLayout layout = layoutRef.get();
		if (layout == null) 
			return;
		// The context must be an Activity; any other context type makes this cast throw
		// ClassCastException.
		Activity activity = (Activity) layout.contextRef.get();
		if (activity == null) 
			return;
		AdStyle adStyle = layout.adStyle;
		
		int backgroundColor = Color.rgb(adStyle.bgRed, adStyle.bgGreen, adStyle.bgBlue);
		if (adView == null) {
			adView = new DomobAdView(activity, ration.appId, "320x50");
		}
		if (IoUtils.isDebug()) {
            String postcode = ZhuamobTargeting.getPostalCode();
            // TextUtils.isEmpty is true for both null and "", so no postcode is set in either
            // case.
            if (!TextUtils.isEmpty(postcode)) 
            	adView.setUserPostcode(postcode);

            ZhuamobTargeting.Gender gender = ZhuamobTargeting.getGender();
            // Any gender other than FEMALE or MALE leaves the view's gender as it was.
            if (gender == ZhuamobTargeting.Gender.FEMALE) 
            	adView.setUserGender("female");
            else if (gender == ZhuamobTargeting.Gender.MALE)
            	adView.setUserGender("male");
            
            GregorianCalendar birthday = ZhuamobTargeting.getBirthDate();
            if (birthday != null) {
	        	// Formats the birth date as a four-digit year, two-digit month and two-digit day
	        	// joined by hyphens.
	        	String birthDateStr = (new SimpleDateFormat("yyyy-MM-dd")).format(birthday.getTime());
	        	adView.setUserBirthdayStr(birthDateStr);
            }
            
            String keywords = ZhuamobTargeting.getKeywords();
            // Keywords are passed on as returned, without an empty check.
            adView.setKeyword(keywords);
        }
		// Colour and listener are set on each request, so a changed AdStyle also reaches the
		// reused view.
		adView.setBackgroundColor(backgroundColor);
		adView.setOnAdListener(this);
		adView.requestRefreshAd();
	}

	@Override
	public void onFailedToReceiveFreshAd(DomobAdView adView) {
		if (active) {
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			layout.reportStatus("1", "");
			layout.reportResult("0", "Domob onFailedToReceiveFreshAd", ration.rationId);
		}
	}

	@Override
	public void onLandingPageClose() {}
	@Override
	public void onLandingPageOpening() {}
	@Override
	public void onReceivedFreshAd(DomobAdView adView) {
		receiveCount++;
		if (active) {
			MjLayout layout = layoutRef.get();
			if (layout == null) 
				return;
			layout.reportStatus("1", "");
			layout.reportResult("1", "", ration.rationId);
			// only the first received ad is reported
			if (receiveCount == 1) {
				layout.handler.post(new AdReportTask(layout, adView, 7));
			}
		}
	}

}
