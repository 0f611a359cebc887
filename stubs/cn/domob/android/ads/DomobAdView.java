/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package cn.domob.android.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Targeting settings change nothing here. */
public class DomobAdView extends View {

	private final String appId;
	private DomobAdListener listener;

	public DomobAdView(Activity activity, String appId, String size) {
		super(activity);
		this.appId = appId;
	}

	public void setUserPostcode(String postcode) {
	}

	public void setUserGender(String gender) {
	}

	public void setUserBirthdayStr(String birthday) {
	}

	public void setKeyword(String keyword) {
	}

	public void setOnAdListener(DomobAdListener listener) {
		this.listener = listener;
	}

	public void requestRefreshAd() {
		final DomobAdListener l = listener;
		if (l == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (appId != null && appId.length() > 0)
					l.onReceivedFreshAd(DomobAdView.this);
				else
					l.onFailedToReceiveFreshAd(DomobAdView.this);
			}
		});
	}
}
