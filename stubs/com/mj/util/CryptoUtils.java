/* Stand-in for the ad SDK runtime that hosts the network adapters (see README, stubs/). */
package com.mj.util;

/**
 * The runtime's config encryption. Encrypted configs are hidden from readers by design, so this
 * stand-in carries no decoder: AppConfig.encrypted stays off and these calls refuse.
 */
public final class CryptoUtils {

	private CryptoUtils() {
	}

	public static byte[] transform(String data, int mode) {
		throw new UnsupportedOperationException("encrypted configs are not supported");
	}

	public static byte[] transform(byte[] data, int mode) {
		throw new UnsupportedOperationException("encrypted configs are not supported");
	}
}
