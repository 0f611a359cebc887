/*
 * Builds a JSON report of the stored UID, app and channel details, an optional device profile and
 * queued events, then deflates, Base64-encodes and URL-encodes it and POSTs it as the form field
 * Msg to a fixed HTTPS collector. The static send entry point creates a fresh instance and runs
 * doSend, which calls buildPayload, then postData, then handleResponse. The sendFlags field
 * carries state between these calls. buildPayload records which sections went out, and
 * handleResponse uses those flags to decide which pending local data to clear once the server
 * answers.
 */
package com.talrezo.mobile.zhuamob;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StatisticsSender {

	/**
	 * Bit set of FLAG_* values built by buildPayload and consumed by handleResponse, whose finally
	 * block always resets it to 0.
	 */
	private int sendFlags = 0;
	private static final int FLAG_PROFILE = 1;
	private static final int FLAG_EVENTS = 2;
	private static final int FLAG_PAGE_VIEW = 4;
	private LocalStore store = new LocalStore();
	/**
	 * These two objects are installed as process-wide defaults in postData, so they apply to every
	 * HttpsURLConnection opened afterwards, not just this one.
	 */
	private X509TrustManager trustManager = new CertTrustManager(this);
	private HostnameVerifier hostnameVerifier = new HostVerifier(this);
	private Context context;

	public StatisticsSender() {
		synchronized (SdkState.class) {
			context = SdkState.context;
		}
	}

	/**
	 * Returns the response body with its lines joined without separators, or null when the body is
	 * empty or any exception occurs; an IOException such as a timeout is dropped without logging.
	 */
	private String postData(String data, boolean force) {
		StringBuilder response = new StringBuilder();
		SSLContext sslContext = null;
		try {
			sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new X509TrustManager[] { trustManager },
					new SecureRandom());
		} catch (GeneralSecurityException e) {
			LocalStore.logException(e);
		}
		// If TLS setup failed, the previously installed default socket factory stays in effect.
		if (sslContext != null) {
			HttpsURLConnection.setDefaultSSLSocketFactory(sslContext
					.getSocketFactory());
		}
		HttpsURLConnection.setDefaultHostnameVerifier(this.hostnameVerifier);
		try {
			byte[] postData = data.getBytes();
			HttpsURLConnection urlConnection = (HttpsURLConnection) new URL(
					"https://collector.mobile.talrezo.com").openConnection();
			urlConnection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			urlConnection.setRequestProperty("Content-Length",
					String.valueOf(postData.length));
			// A forced send uses short timeouts (1 s connect, 2 s read) instead of 5 s and 10 s.
			if (force) {
				urlConnection.setReadTimeout(2000);
				urlConnection.setConnectTimeout(1000);
			} else {
				urlConnection.setReadTimeout(10000);
				urlConnection.setConnectTimeout(5000);
			}
			urlConnection.setRequestMethod("POST");
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.connect();
			OutputStream dataOut = urlConnection.getOutputStream();
			dataOut.write(postData);
			dataOut.flush();
			dataOut.close();
			BufferedReader responseReader = new BufferedReader(
					new InputStreamReader(urlConnection.getInputStream()), 512000);
			String line;
			while ((line = responseReader.readLine()) != null) {
				response.append(line);
			}
			responseReader.close();
		} catch (MalformedURLException e) {
			LocalStore.logException(e);
		} catch (IOException e) {
		} catch (Exception e) {
			LocalStore.logException(e);
		}
		return response.length() == 0 ? null : response.toString();
	}

	/**
	 * Returns true only when the response parses and contains an integer UID. For example, with
	 * sendFlags 3 it clears the profile markers and the event queue; with only FLAG_PAGE_VIEW (4)
	 * it just stores the UID, commits and reports the sent-data event.
	 */
	private boolean handleResponse(String response) {
		boolean result = false;
		// Reached only if postData ran without a matching buildPayload, since doSend posts only
		// when buildPayload returned a payload.
		if (sendFlags == 0) {
			Log.d("CNZZ","Send Data Status Error!");
			return result;
		}
		try {
			JSONObject responseObj = new JSONObject(response);
			// A missing or non-integer UID throws JSONException, so nothing is stored or cleared
			// and false is returned.
			int uid = responseObj.getInt("UID");
			int respstatus = -1;
			if (responseObj.has("ERROR")) {
				respstatus = responseObj.getInt("ERROR");
				Log.d("CNZZ","ERROR!"+respstatus);
			}
			store.setUid(uid);
			if ((sendFlags & FLAG_PROFILE) != 0) {
				store.clearProfileUpdate();
				store.clearProfileResend();
				store.updateNextProfileTime();
			}
			// Events are kept when the server reports error 1 or 2.
			if ((sendFlags & FLAG_EVENTS) != 0 && respstatus != 1
					&& respstatus != 2) {
				EventQueue.clearEvents();
				store.updateNextEventsTime();
			}
			store.commit();
			result = true;
			// The sent-data event is reported at most once, and only after a successfully handled
			// response.
			synchronized (SdkState.class) {
				if (SdkState.sentDataEventEnabled && SdkState.sentDataEventReported == false) {
					SdkState.sentDataEventReported = true;
					LocalStore.onEvent(this.context, Constants.EventType.SENT_DATA,
							"SendDataEvent", 0L);
				}
			}
		} catch (JSONException e) {
			Log.d("CNZZ","Fail to parse respond!");
			LocalStore.logException(e);
		} finally {
			sendFlags = 0;
		}
		return result;
	}

	/**
	 * Static and synchronized, so only one send runs at a time; any exception becomes a false
	 * result.
	 */
	public static synchronized boolean send(boolean force) {
		boolean flag = false;
		try {
			flag = new StatisticsSender().doSend(force);
		} catch (Exception e) {
		}
		return flag;
	}

	private boolean doSend(boolean force) {
		boolean isSecessful = false;
		if (!DeviceAgent.internetPermission()) {
			Log.d("CNZZ","Don't have internet permission!");
			return isSecessful;
		}
		if (DeviceAgent.getConnectedNetwork(this.context) == null) {
			return isSecessful;
		}
		try {
			sendFlags = 0;
			String dataObj = buildPayload(force);
			// A null payload counts as success, so callers see true when there was nothing due or
			// when the payload could not be built.
			if (dataObj == null) {
				// No payload was built, nothing to send.
				isSecessful = true;
				return isSecessful;
			}

			String data = "Msg=" + dataObj;
			String respond = postData(data, force);
			Log.i("CNZZ", "respond: " + respond);
			if (respond == null) {
				return isSecessful;
			}
			if (!handleResponse(respond)) {
				return isSecessful;
			}
			Log.d("CNZZ","Sent statistic data successfully!");
			isSecessful = true;
		} catch (Exception e) {
			LocalStore.logException(e);
		}
		return isSecessful;
	}

	/**
	 * Returns the encoded payload, or null when there is no app key, nothing is due, or encoding
	 * fails. The profile is due when there is no UID yet (uid <= 0), when its next-send time has
	 * passed, or when an update or resend is pending.
	 */
	private String buildPayload(boolean force) {
		String payLoadData = null;
		try {
			int uid = store.getUid();
			JSONObject postJsonObj = new JSONObject();
			postJsonObj.put("UID", uid);
			// Mobile SDK version
			postJsonObj.put("SDKVER", "0.6.5");
			String appKey = DeviceAgent.getAppKey();
			if (appKey != null) {
				postJsonObj.put("APPKEY", appKey);
			} else {
				Log.d("CNZZ","Error: Fail to get app key!");
				return null;
			}

			postJsonObj.put("APPVER", DeviceAgent.getAppVerion());
			String channelid = DeviceAgent.getChannelID();
			if (channelid == null) {
				Log.d("CNZZ","Error: Fail to get channel id , set default id:cnzz ");
				channelid = "cnzz";
			}
			postJsonObj.put("CHANNELID", channelid);
			Integer tz = DeviceAgent.getTimezone(context);
			// Falls back to the constant 8 when no timezone is available.
			postJsonObj.put("TIMEZONE", (tz != null) ? tz : 8);
			if (uid <= 0 || store.getNextProfileTime() < System.currentTimeMillis()
					|| store.needsProfileUpdate() || store.needsProfileResend()) {
				String profileData = DeviceAgent.getPhoneInfo(context);
				if (profileData != null) {
					postJsonObj.put("Profile", profileData);
					sendFlags |= FLAG_PROFILE;
				}
			}

			// Events are due when the send is forced or their next-send time has passed; otherwise
			// no Events key is sent.
			if (force || store.getNextEventsTime() < System.currentTimeMillis()) {
				JSONArray eventsArray = EventQueue.getEvents();
				if (eventsArray != null) {
					// skipDefaultEvent suppresses the default event for one batch only and is then
					// reset.
					if (!SdkState.skipDefaultEvent) {
						eventsArray.put(EventQueue.defaultEvent);
					} else {
						SdkState.skipDefaultEvent = false;
					}
					postJsonObj.put("Events", eventsArray);
					sendFlags |= FLAG_EVENTS;
				} else {
					// With no queued events, only the default event is sent and FLAG_EVENTS stays
					// unset, so the queue is not cleared later.
					JSONArray eventArray = new JSONArray();
					eventArray.put(EventQueue.defaultEvent);
					postJsonObj.put("Events", eventArray);
					sendFlags &= 255;
				}
			}
			synchronized (SdkState.class) {
				// A payload is produced only if a profile or events were included, or the one-time
				// sent-data event is still pending.
				if (sendFlags != 0 || (SdkState.sentDataEventEnabled && !SdkState.sentDataEventReported)) {
					if (SdkState.sentDataEventEnabled && !SdkState.sentDataEventReported) {
						sendFlags |= FLAG_PAGE_VIEW;
					}

					payLoadData = postJsonObj.toString();

					byte[] postData = payLoadData.getBytes();

					// Deflate, then Base64 (NO_WRAP) and URL-encode the payload
					ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
					DeflaterOutputStream compressOut = new DeflaterOutputStream(byteOut);
					compressOut.write(postData);
					// finish() flushes the remaining deflated bytes into byteOut before
					// toByteArray reads them. Closing a ByteArrayOutputStream has no effect, so
					// the order of the close calls does not matter.
					compressOut.finish();
					byteOut.close();
					byte[] compressedData = byteOut.toByteArray();
					compressOut.close();
					return URLEncoder.encode(Base64.encodeToString(compressedData, Base64.NO_WRAP), "UTF-8");
				} else {
					return null;
				}
			}

		} catch (Exception e) {
			LocalStore.logException(e);
		}

		return null;
	}

}
