/* Stand-in for the offer-wall SDK's listener (see README, stubs/). */
package com.nd.dianjin.listener;

public interface OfferWallStateListener {
	void onOfferWallState(int state);
}
