/*
 * Tests StatisticsSender.send against a CollectorStandIn that is started fresh for each test and
 * stopped afterwards. setUp grants INTERNET, sets the shared context and app key, empties
 * EventQueue and queues one custom event, so every test begins with exactly that event. The tests
 * then vary the app key or the collector's answer, and check what was posted, whether the queue
 * kept its events and which UID LocalStore holds.
 */
package com.talrezo.mobile.zhuamob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatisticsSenderTest {

	private CollectorStandIn collector;

	@Before
	public void setUp() throws Exception {
		collector = new CollectorStandIn();
		// INTERNET is a normal permission, granted with the manifest at install on a device
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		synchronized (SdkState.class) {
			SdkState.context = RuntimeEnvironment.getApplication();
		}
		DeviceAgent.appKey = "bus-app-key";
		EventQueue.clearEvents();
		LocalStore.onEvent(SdkState.context, Constants.EventType.CUSTOM, "transfer_search", 1L);
	}

	@After
	public void tearDown() {
		collector.stop();
	}

	/**
	 * The single post carries APPKEY, CHANNELID, a Profile and the queued event. The answered UID
	 * 4711 is stored and the queue is emptied, so getEvents returns null.
	 */
	@Test
	public void sendPostsProfileAndEventsAndKeepsTheAnsweredUid() throws Exception {
		assertTrue(StatisticsSender.send(true));

		assertEquals(1, collector.received.size());
		JSONObject payload = collector.received.get(0);
		assertEquals("bus-app-key", payload.getString("APPKEY"));
		assertEquals("cnzz", payload.getString("CHANNELID"));
		assertTrue(payload.has("Profile"));
		assertEquals("transfer_search", payload.getJSONArray("Events").getJSONObject(0).getString("NAME"));
		assertEquals(4711, new LocalStore().getUid());
		assertNull(EventQueue.getEvents());
	}

	/**
	 * With a null app key no request reaches the collector; only that is checked, not send's
	 * return value.
	 */
	@Test
	public void withoutAnAppKeyNothingIsSent() {
		DeviceAgent.appKey = null;
		StatisticsSender.send(true);
		assertTrue(collector.received.isEmpty());
	}

	/**
	 * A reply that isn't JSON makes send return false, keeps the queued event and leaves the
	 * stored UID at 0.
	 */
	@Test
	public void anAnswerThatIsNoJsonKeepsTheEvents() {
		collector.answer = "busy";
		assertFalse(StatisticsSender.send(true));
		assertNotNull(EventQueue.getEvents());
		assertEquals(0, new LocalStore().getUid());
	}

	/**
	 * A reply with ERROR 2 still counts as sent and its UID is stored, yet the events stay queued.
	 */
	@Test
	public void errorOneOrTwoKeepsTheEvents() {
		collector.answer = "{\"UID\":4711,\"ERROR\":2}";
		assertTrue(StatisticsSender.send(true));
		assertNotNull(EventQueue.getEvents());
		assertEquals(4711, new LocalStore().getUid());
	}
}
