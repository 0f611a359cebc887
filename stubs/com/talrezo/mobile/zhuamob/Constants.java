/* Stand-in for the statistics SDK runtime around StatisticsSender (see README, stubs/). */
package com.talrezo.mobile.zhuamob;

final class Constants {
	enum EventType { CUSTOM, SENT_DATA }

	private Constants() {
	}
}
