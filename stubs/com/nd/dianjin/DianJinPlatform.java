/*
 * Stand-in for the offer-wall / points SDK (see README, stubs/). It is billing-like and answers
 * unpaid: the balance is 0 unless a test's own call to setBalanceForTest gives it one, consume
 * refuses an amount the balance does not cover, and the offer wall only reports that it opened.
 * Every answer reaches its listener on the main thread.
 */
package com.nd.dianjin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.dianjin.listener.AppActivatedListener;
import com.nd.dianjin.listener.OfferWallStateListener;
import com.nd.dianjin.webservice.WebServiceListener;

public final class DianJinPlatform {

	public enum Oriention { SENSOR, PORTRAIT, LANDSCAPE }

	public enum OfferWallStyle { BROWN }

	/** Response codes: 0 done, -1 refused or not initialised. */
	public static final int OK = 0;
	public static final int FAILED = -1;
	/** Offer wall states as the app's listener reads them. */
	public static final int WALL_CLOSED = 0;
	public static final int WALL_OPENED = 1;

	private static float balance = 0f;
	private static boolean initialized;
	private static OfferWallStateListener wallListener;

	private DianJinPlatform() {
	}

	/** For tests only: the points a user would have earned. */
	public static synchronized void setBalanceForTest(float points) {
		balance = points;
	}

	public static synchronized void initialize(Context context, int appId, String appKey) {
		initialized = appKey != null && appKey.length() > 0;
	}

	public static synchronized void setOfferWallStateListener(OfferWallStateListener listener) {
		wallListener = listener;
	}

	/** Nothing is ever activated through the stand-in, so this listener is never called. */
	public static void setAppActivatedListener(AppActivatedListener listener) {
	}

	public static void getBalance(Context context, final WebServiceListener<Float> listener) {
		final int code;
		final float points;
		synchronized (DianJinPlatform.class) {
			code = initialized ? OK : FAILED;
			points = balance;
		}
		onMain(new Runnable() {
			public void run() {
				listener.onResponse(code, points);
			}
		});
	}

	public static void consume(Context context, float amount, final WebServiceListener<Integer> listener) {
		final int code;
		synchronized (DianJinPlatform.class) {
			if (initialized && amount > 0 && amount <= balance) {
				balance -= amount;
				code = OK;
			} else {
				code = FAILED;
			}
		}
		onMain(new Runnable() {
			public void run() {
				listener.onResponse(code, code);
			}
		});
	}

	/** Nothing is installed through the stand-in, so no points are ever awarded. */
	public static void showOfferWall(Context context, Oriention oriention, OfferWallStyle style) {
		final OfferWallStateListener listener;
		synchronized (DianJinPlatform.class) {
			listener = wallListener;
		}
		if (listener != null) {
			onMain(new Runnable() {
				public void run() {
					listener.onOfferWallState(WALL_OPENED);
				}
			});
		}
	}

	private static void onMain(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
