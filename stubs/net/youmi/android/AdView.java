/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package net.youmi.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, int backgroundColor, int textColor, int alpha) {
		super(activity);
		setBackgroundColor(backgroundColor);
	}

	/** The SDK has no request call: setting the listener asks for an ad. */
	public void setAdViewListener(final AdViewListener listener) {
		if (listener == null)
			return;
		final String appId = AdManager.publisherId;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (appId != null && appId.length() > 0)
					listener.onAdViewSwitchedAd(AdView.this);
				else
					listener.onConnectFailed(AdView.this);
			}
		});
	}
}
