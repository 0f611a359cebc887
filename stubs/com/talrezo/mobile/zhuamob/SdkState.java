/* Stand-in for the statistics SDK runtime around StatisticsSender (see README, stubs/). */
package com.talrezo.mobile.zhuamob;

import android.content.Context;

/** What the runtime's start-up sets; guarded by the class lock. */
final class SdkState {
	static Context context;
	static boolean sentDataEventEnabled;
	static boolean sentDataEventReported;
	static boolean skipDefaultEvent;

	private SdkState() {
	}
}
