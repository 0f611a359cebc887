/* Stand-in for the offer-wall SDK's listener (see README, stubs/). */
package com.nd.dianjin.webservice;

public interface WebServiceListener<T> {
	void onResponse(int responseCode, T result);
}
