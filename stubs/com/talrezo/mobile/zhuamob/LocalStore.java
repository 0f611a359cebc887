/* Stand-in for the statistics SDK runtime around StatisticsSender (see README, stubs/). */
package com.talrezo.mobile.zhuamob;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/** The runtime's saved state, in the app's preferences; changes are written by commit. */
final class LocalStore {

	static final String PREFS = "zhuamob_statistics";
	/** Profiles are sent once a day, events at most every 30 seconds unless forced. */
	static final long PROFILE_INTERVAL = 24L * 60 * 60 * 1000;
	static final long EVENTS_INTERVAL = 30L * 1000;

	private final SharedPreferences prefs;
	private final SharedPreferences.Editor editor;

	LocalStore() {
		synchronized (SdkState.class) {
			prefs = SdkState.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		}
		editor = prefs.edit();
	}

	int getUid() {
		return prefs.getInt("uid", 0);
	}

	void setUid(int uid) {
		editor.putInt("uid", uid);
	}

	long getNextProfileTime() {
		return prefs.getLong("next_profile", 0L);
	}

	void updateNextProfileTime() {
		editor.putLong("next_profile", System.currentTimeMillis() + PROFILE_INTERVAL);
	}

	long getNextEventsTime() {
		return prefs.getLong("next_events", 0L);
	}

	void updateNextEventsTime() {
		editor.putLong("next_events", System.currentTimeMillis() + EVENTS_INTERVAL);
	}

	boolean needsProfileUpdate() {
		return prefs.getBoolean("profile_update", false);
	}

	void clearProfileUpdate() {
		editor.putBoolean("profile_update", false);
	}

	boolean needsProfileResend() {
		return prefs.getBoolean("profile_resend", false);
	}

	void clearProfileResend() {
		editor.putBoolean("profile_resend", false);
	}

	void commit() {
		editor.commit();
	}

	static void logException(Throwable e) {
		Log.w("CNZZ", e);
	}

	/** Queues an event for the next send. */
	static void onEvent(Context context, Constants.EventType type, String name, long value) {
		EventQueue.add(EventQueue.event(type.name(), name, value));
	}
}
