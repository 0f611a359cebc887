/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package com.mobisage.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MobiSageAdBanner extends View {

	private final String appId;

	public MobiSageAdBanner(Activity activity, String appId, String keyword, String searchWord) {
		super(activity);
		this.appId = appId;
	}

	/** The SDK has no request call: setting the listener asks for an ad. */
	public void setMobiSageAdViewListener(final IMobiSageAdViewListener listener) {
		if (listener == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (appId != null && appId.length() > 0)
					listener.onMobiSageAdViewShow(MobiSageAdBanner.this);
				else
					listener.onMobiSageAdViewError(MobiSageAdBanner.this);
			}
		});
	}

	/** The stand-in answers once; it does not refresh. */
	public void setAdRefreshInterval(int seconds) {
	}
}
