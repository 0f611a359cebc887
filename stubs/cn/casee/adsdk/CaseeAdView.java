/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package cn.casee.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class CaseeAdView extends View {

	public interface AdListener {
		void onFailedToReceiveAd(CaseeAdView view);

		void onFailedToReceiveRefreshAd(CaseeAdView view);

		void onReceiveAd(CaseeAdView view);

		void onReceiveRefreshAd(CaseeAdView view);
	}

	private final String appId;

	public CaseeAdView(Context context, String appId, boolean test, int refreshMillis, int backgroundColor,
			int textColor, boolean locationAware) {
		super(context);
		this.appId = appId;
		setBackgroundColor(backgroundColor);
	}

	/** The SDK has no request call: setting the listener asks for an ad. */
	public void setListener(final AdListener listener) {
		if (listener == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (appId != null && appId.length() > 0)
					listener.onReceiveAd(CaseeAdView.this);
				else
					listener.onFailedToReceiveAd(CaseeAdView.this);
			}
		});
	}
}
