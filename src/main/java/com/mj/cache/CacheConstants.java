/*
 * Holds the preferences name and log tag; the private constructor keeps the class from being
 * instantiated.
 */
package com.mj.cache;

/**
 * Names shared by the plugin cache.
 */
final class CacheConstants {

	/**
	 * Preferences that record each installed plugin, keyed by network number.
	 */
	static final String PREFS_NAME = "mj_dex_versions";

	static final String LOG_TAG = "DexCache";

	private CacheConstants() {
	}
}
