/* Stand-in for the ad SDK runtime that hosts the network adapters (see README, stubs/). */
package com.mj.core;

public final class DexPatterns {
	/** Prefix of the preference keys that carry a network's plug-in version: "dexver_" + network. */
	public static final String DEX_VERSION_PATTERN = "dexver_";

	private DexPatterns() {
	}
}
