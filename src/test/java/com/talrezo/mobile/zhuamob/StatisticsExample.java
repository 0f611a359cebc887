/*
 * Sends one custom event through the statistics code to a CollectorStandIn on the test machine. It
 * prints the send result, what the collector decoded and the UID stored from the reply. The
 * INTERNET permission is granted and SdkState.context is set under the SdkState class lock before
 * the event is queued. The finally block stops the collector so its port is freed even when
 * sending throws.
 */
package com.talrezo.mobile.zhuamob;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** README example: the statistics runtime sends one event to the stand-in collector. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsExample {

	@Test
	public void statistics() throws Exception {
		CollectorStandIn collector = new CollectorStandIn();
		try {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
			synchronized (SdkState.class) {
				SdkState.context = RuntimeEnvironment.getApplication();
			}
			DeviceAgent.appKey = "bus-app-key";
			LocalStore.onEvent(SdkState.context, Constants.EventType.CUSTOM, "route_search", 1L);
			System.out.println("sent: " + StatisticsSender.send(true));
			System.out.println("collector received: " + collector.received);
			System.out.println("stored UID: " + new LocalStore().getUid());
		} finally {
			collector.stop();
		}
	}
}
