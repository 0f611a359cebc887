/* Stand-in for the ad SDK runtime that hosts the network adapters (see README, stubs/). */
package com.mj.core;

import java.io.File;

/** The runtime's settings: where plug-ins are installed, and whether configs come encrypted. */
public final class AppConfig {

	/** Off: an encrypted config would need CryptoUtils, which this stand-in does not provide. */
	public static boolean encrypted = false;
	private static final AppConfig INSTANCE = new AppConfig();

	private AppConfig() {
	}

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	/** The plug-in folder, one sub-folder per network number; it ends with a separator. */
	public String getDexDir() {
		return System.getProperty("java.io.tmpdir") + File.separator + "mj" + File.separator + "dex" + File.separator;
	}

	/** Nothing in the stand-in waits on the runtime being busy. */
	public void setBusy(boolean busy) {
	}

}
