/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package com.nd.diandong;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

	private final String appId;

	public AdView(Context context, String appId) {
		super(context);
		this.appId = appId;
	}

	/** The SDK has no request call: setting the listener asks for an ad. */
	public void setAdListener(final AdListener listener) {
		if (listener == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (appId != null && appId.length() > 0)
					listener.onReceiveSucceed();
				else
					listener.onReceiveFailed();
			}
		});
	}
}
