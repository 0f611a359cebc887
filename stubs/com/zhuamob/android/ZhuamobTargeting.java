/* Stand-in for the ad SDK's targeting settings (see README, stubs/): nothing is targeted. */
package com.zhuamob.android;

import java.util.GregorianCalendar;

public final class ZhuamobTargeting {

	public enum Gender { UNKNOWN, MALE, FEMALE }

	public enum RunMode { NORMAL, TEST }

	private ZhuamobTargeting() {
	}

	/** Test mode is never on for a release key. */
	public static boolean getTestMode(String testKey) {
		return false;
	}

	public static String getPostalCode() {
		return null;
	}

	public static Gender getGender() {
		return Gender.UNKNOWN;
	}

	public static GregorianCalendar getBirthDate() {
		return null;
	}

	public static String getKeywords() {
		return null;
	}

	public static RunMode getRunMode() {
		return RunMode.NORMAL;
	}
}
