/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package net.youmi.android;

import android.content.Context;

/** Holds the publisher id that its banners check. */
public final class AdManager {

	static String publisherId;

	private AdManager() {
	}

	public static void init(Context context, String id, String pwd, int seconds, boolean test) {
		publisherId = id;
	}
}
