/* Stand-in for the ad SDK runtime that hosts the network adapters (see README, stubs/). */
package com.mj.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mj.MjLayout;

import java.lang.ref.WeakReference;

/**
 * The exchange's own ad view. Once a listener is set it answers on the main thread: loaded when
 * the app id is non-empty, failed otherwise. No ad is fetched.
 */
public class MjExchangeWebview extends FrameLayout {

	public static final String AD_TYPE = "exchange";
	private final String appId;

	public MjExchangeWebview(WeakReference<MjLayout> layoutRef, Context context, String appId, String appKey,
			boolean test) {
		super(context);
		this.appId = appId;
	}

	public void setListener(final ExchangeAdListener listener) {
		if (listener == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (appId != null && appId.length() > 0)
					listener.onAdLoaded(MjExchangeWebview.this, AD_TYPE, appId);
				else
					listener.onAdFailed(AD_TYPE, "");
			}
		});
	}
}
