/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package com.inmobi.androidsdk;

/** Its settings change nothing here. */
public class IMAdRequest {

	public enum GenderType { MALE, FEMALE }

	public enum ErrorCode { INVALID_REQUEST, NO_FILL, NETWORK_ERROR }

	public void setTestMode(boolean testMode) {
	}

	public void setGender(GenderType gender) {
	}
}
