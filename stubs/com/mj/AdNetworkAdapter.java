/* Stand-in for the ad SDK runtime that hosts the network adapters (see README, stubs/). */
package com.mj;

import android.content.pm.PackageManager;
import android.view.View;

import com.mj.obj.Ration;
import com.mj.task.AdReportTask;

import java.lang.ref.WeakReference;

/** One network's plug-in: the runtime creates it for a ration and calls requestAd. */
public abstract class AdNetworkAdapter {

	protected final WeakReference<MjLayout> layoutRef;
	public final Ration ration;
	/** Cleared when the runtime moves on to another network; an inactive adapter reports nothing. */
	public boolean active = true;

	public AdNetworkAdapter(MjLayout layout, Ration ration) {
		this.layoutRef = new WeakReference<MjLayout>(layout);
		this.ration = ration;
	}

	public abstract void requestAd() throws PackageManager.NameNotFoundException;

	protected void addAdView(View view) {
		MjLayout layout = layoutRef.get();
		if (layout != null)
			layout.show(view);
	}

	protected void reportAdSwitched(MjLayout layout, View view) {
		layout.handler.post(new AdReportTask(layout, view, ration.adNetType));
	}
}
