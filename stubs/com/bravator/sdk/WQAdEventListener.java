/* Stand-in for the WQ rich-media ad SDK (see README, stubs/); the handlers it drives are the first commit's. */
package com.bravator.sdk;

public interface WQAdEventListener {
	void onWQAdReceived(WQAdView view);

	void onWQAdFailed(WQAdView view);

	void onWQAdLoadTimeout(WQAdView view);

	void onWQAdDismiss(WQAdView view);
}
