/* Stand-in for the ad SDK runtime that hosts the network adapters (see README, stubs/). */
package com.mj.ad;

import android.view.ViewGroup;

public interface ExchangeAdListener {
	void onAdLoaded(ViewGroup adWebview, String adType, String adId);

	void onAdFailed(String adType, String adId);
}
