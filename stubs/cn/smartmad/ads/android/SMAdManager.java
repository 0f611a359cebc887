/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package cn.smartmad.ads.android;

import android.content.Context;

/** Holds the application id that its banners check; the other settings change nothing here. */
public final class SMAdManager {

	static String applicationId;

	private SMAdManager() {
	}

	public static void setApplicationId(Context context, String id) {
		applicationId = id;
	}

	public static void setAdRefreshInterval(int seconds) {
	}

	public static void setDebuMode(boolean debug) {
	}
}
