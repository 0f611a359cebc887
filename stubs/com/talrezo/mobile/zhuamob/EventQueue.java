/* Stand-in for the statistics SDK runtime around StatisticsSender (see README, stubs/). */
package com.talrezo.mobile.zhuamob;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Events waiting to be sent, oldest first. */
final class EventQueue {

	/** Sent with every batch: the session that is sending. */
	static final JSONObject defaultEvent = event(Constants.EventType.CUSTOM.name(), "session", 0L);
	private static final JSONArray events = new JSONArray();

	private EventQueue() {
	}

	static synchronized void add(JSONObject event) {
		events.put(event);
	}

	/** A copy of the queued events, or null when none wait. */
	static synchronized JSONArray getEvents() {
		if (events.length() == 0)
			return null;
		JSONArray copy = new JSONArray();
		for (int i = 0; i < events.length(); i++)
			copy.put(events.opt(i));
		return copy;
	}

	static synchronized void clearEvents() {
		while (events.length() > 0)
			events.remove(0);
	}

	static JSONObject event(String type, String name, long value) {
		JSONObject event = new JSONObject();
		try {
			event.put("TYPE", type).put("NAME", name).put("VALUE", value).put("TIME", System.currentTimeMillis());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return event;
	}
}
