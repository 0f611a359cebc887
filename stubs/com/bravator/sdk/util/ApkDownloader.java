/* Stand-in for the WQ rich-media ad SDK (see README, stubs/); the handlers it drives are the first commit's. */
package com.bravator.sdk.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/** Hands an ad's .apk link to the platform's download manager. */
public class ApkDownloader {

	private final Context context;

	public ApkDownloader(Context context) {
		this.context = context;
	}

	public long wqDownload(String url) {
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		return dm.enqueue(request);
	}
}
