/*
 * Loads InMobi banners: each requestAd builds a new IMAdView and IMAdRequest for the ration's app
 * id, sets test mode and gender in debug builds, attaches the request and listener and starts a
 * load. When a load completes or fails while active, the view's listener is cleared first, so that
 * view delivers no further callbacks here. The result is then reported, and on success an
 * AdReportTask is posted with the view. Screen show and dismiss events are only logged.
 */
package com.mj.adapters;

import android.app.Activity;
import android.util.Log;

import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.mj.AdNetworkAdapter;
import com.mj.MjLayout;
import com.mj.task.AdReportTask;
import com.mj.util.IoUtils;
import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobTargeting;

public class InmobiAdapter extends AdNetworkAdapter implements IMAdListener {
	
	private IMAdView adView = null;
	/**
	 * The same request object is given to the view and to loadNewAd.
	 */
	private IMAdRequest adRequest;
	
	public InmobiAdapter(MjLayout layout, Ration ration) {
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
		adView = new IMAdView(activity, 12,
				ration.appId);
		adRequest = new IMAdRequest();
		if (IoUtils.isDebug()) {
			adRequest.setTestMode(ZhuamobTargeting.getTestMode(ration.testKey));
			// Stays null unless the gender is MALE or FEMALE, so setGender can receive null.
			IMAdRequest.GenderType gType = null;
			switch (ZhuamobTargeting.getGender()) {
			case MALE:
				gType = IMAdRequest.GenderType.MALE;
				break;
			case FEMALE:
				gType = IMAdRequest.GenderType.FEMALE;
				break;
			default:
				break;
			}
			adRequest.setGender(gType);
		}
		adView.setIMAdRequest(adRequest);
		adView.setIMAdListener(this);
		adView.loadNewAd(adRequest);
	}

	@Override
	public void onAdRequestCompleted(IMAdView adView) {
		if (active) {
			// stop listening for ads
			adView.setIMAdListener(null);
			MjLayout layout = layoutRef.get();
			if (layout == null)
				return;
			// The listener has already been removed at this point, even if the layout turns out to
			// be gone.
			layout.reportStatus("1", "");
			layout.reportResult("1", "", ration.rationId);
			layout.handler.post(new AdReportTask(layout, adView, 21));
		}
	}

	@Override
	public void onAdRequestFailed(IMAdView adView, IMAdRequest.ErrorCode errorCode) {
		if (active) {
			// stop listening for ads
			adView.setIMAdListener(null);
			MjLayout layout = layoutRef.get();
			if (layout == null)
				return;
			layout.reportStatus("1", "");
			// The SDK's error code is appended to the message through its toString.
			layout.reportResult("0", "ImMobi IMAdRequest.ErrorCode:"+ errorCode.toString(), ration.rationId);
		}
	}

	@Override
	public void onDismissAdScreen(IMAdView adView) {
		Log.i("InMobiAndroidSDK_3.6.2",
				"InMobiAdActivity-> onDismissAdScreen, adView: " + adView);
	}

	@Override
	public void onLeaveApplication(IMAdView view) {
	}

	@Override
	public void onShowAdScreen(IMAdView adView) {
		Log.i("InMobiAndroidSDK_3.6.2",
				"InMobiAdActivity-> onShowAdScreen, adView: " + adView);

	}

}
