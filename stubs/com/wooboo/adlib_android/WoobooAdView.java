/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package com.wooboo.adlib_android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class WoobooAdView extends View {

	private final String appId;
	private AdListener listener;

	public WoobooAdView(Context context, String appId, int backgroundColor, int textColor, int size) {
		super(context);
		this.appId = appId;
		setBackgroundColor(backgroundColor);
		setMinimumHeight(size);
	}

	/** The SDK has no request call: setting a listener asks for an ad; null stops listening. */
	public void setAdListener(AdListener listener) {
		this.listener = listener;
		if (listener == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				AdListener l = WoobooAdView.this.listener;
				if (l == null)
					return;
				if (appId != null && appId.length() > 0)
					l.onReceiveAd(WoobooAdView.this);
				else
					l.onFailedToReceiveAd(WoobooAdView.this);
			}
		});
	}
}
