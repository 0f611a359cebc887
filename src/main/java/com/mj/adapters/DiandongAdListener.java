/*
 * Relays the SDK's receive outcome to a DiandongAdapter while that adapter is active: failure
 * reports result "0", success first calls the adapter's onReceiveSucceed and then reports "1".
 * Browser and click callbacks do nothing.
 */
package com.mj.adapters;

import com.nd.diandong.AdListener;

/**
 * Forwards the Diandong SDK callbacks to its adapter.
 */
final class DiandongAdListener extends AdListener {
	
	/**
	 * Supplies the active flag, layout and ration read on each callback; the layout here is a
	 * field of the adapter, not a reference that is checked for null.
	 */
	private DiandongAdapter adapter;
	
	DiandongAdListener(DiandongAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onReceiveFailed() {
		if (adapter.active) {
			adapter.layout.reportStatus("1", "");
			adapter.layout.reportResult("0", "", adapter.ration.rationId);
		}
	}

	@Override
	public final void onReceiveSucceed() {
		if (adapter.active) {
			// The same layout object is passed as both arguments, and this runs before the status
			// and result reports.
			adapter.onReceiveSucceed(adapter.layout, adapter.layout);
			adapter.layout.reportStatus("1", "");
			adapter.layout.reportResult("1", "", adapter.ration.rationId);
		}
	}

	@Override
	public final void onBrowserOpened() {
	}

	@Override
	public final void onBrowserClosed() {}

	@Override
	public final void onAdClicked() {}

}
