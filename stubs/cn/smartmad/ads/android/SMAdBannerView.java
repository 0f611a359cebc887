/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package cn.smartmad.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class SMAdBannerView extends View {

	private final String appId;

	public SMAdBannerView(Activity activity, String adSpaceId, int animation) {
		super(activity);
		appId = SMAdManager.applicationId;
	}

	/** The SDK has no request call: setting the listener asks for an ad. */
	public void setSMAdBannerListener(final SMAdBannerListener listener) {
		if (listener == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (appId != null && appId.length() > 0)
					listener.onReceivedAd(SMAdBannerView.this);
				else
					listener.onFailedToReceiveAd(SMAdBannerView.this, SMRequestErrorCode.NO_APPLICATION_ID);
			}
		});
	}
}
