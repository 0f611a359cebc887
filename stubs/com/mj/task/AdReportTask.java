/* Stand-in for the ad SDK runtime that hosts the network adapters (see README, stubs/). */
package com.mj.task;

import android.view.View;

import com.mj.MjLayout;

/** Shows an ad view in its layout and records it as shown for a network number. */
public class AdReportTask implements Runnable {

	private final MjLayout layout;
	private final View view;
	private final int network;

	public AdReportTask(MjLayout layout, View view, int network) {
		this.layout = layout;
		this.view = view;
		this.network = network;
	}

	public void run() {
		layout.show(view);
		layout.shownNetwork = network;
	}
}
