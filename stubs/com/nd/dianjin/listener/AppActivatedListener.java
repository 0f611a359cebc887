/* Stand-in for the offer-wall SDK's listener (see README, stubs/). */
package com.nd.dianjin.listener;

public interface AppActivatedListener {
	void onAppActivatedResponse(int responseCode, Float pointsEarn);
}
