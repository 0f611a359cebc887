/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package cn.immob.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ImmobView extends View {

	public static final int ERROR_NO_APP_ID = 1;
	private final String appId;

	public ImmobView(Context context, String appId) {
		super(context);
		this.appId = appId;
		setVisibility(View.INVISIBLE);
	}

	/** The SDK has no request call: setting the listener asks for an ad. */
	public void setAdListener(final LMAdListener listener) {
		if (listener == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (appId != null && appId.length() > 0)
					listener.onAdReceived(ImmobView.this);
				else
					listener.onFailedToReceiveAd(ImmobView.this, ERROR_NO_APP_ID);
			}
		});
	}

	/** A received ad stays hidden until it is displayed. */
	public void display() {
		setVisibility(View.VISIBLE);
	}
}
