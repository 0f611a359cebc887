/* Stand-in for the statistics SDK runtime around StatisticsSender (see README, stubs/). */
package com.talrezo.mobile.zhuamob;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/** What the runtime knows of the device and the host app. */
final class DeviceAgent {

	/** Set by the host app when it starts the runtime. */
	static String appKey;
	static String channelId;

	private DeviceAgent() {
	}

	static boolean internetPermission() {
		synchronized (SdkState.class) {
			return SdkState.context != null && SdkState.context.checkCallingOrSelfPermission(
					Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
		}
	}

	static NetworkInfo getConnectedNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() ? info : null;
	}

	static String getAppKey() {
		return appKey;
	}

	static String getAppVerion() {
		Context context = SdkState.context;
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "unknown";
		}
	}

	static String getChannelID() {
		return channelId;
	}

	/** Hours east of UTC. */
	static Integer getTimezone(Context context) {
		return TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
	}

	static String getPhoneInfo(Context context) {
		try {
			return new JSONObject().put("MODEL", Build.MODEL).put("OS", Build.VERSION.RELEASE)
					.put("SDK", Build.VERSION.SDK_INT).toString();
		} catch (JSONException e) {
			return null;
		}
	}
}
