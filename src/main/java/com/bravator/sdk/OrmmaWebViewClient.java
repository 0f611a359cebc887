/*
 * Watches page loads in the ad's web view and decides where tapped links go. A failed load of the
 * fixed client page is retried once on a second host, and a second failure is reported to a
 * WQAdView parent. Failures of any other valid URL hide the web view. A finished valid load
 * records the URL, initialises the JavaScript bridge and shows the view. Both outcomes are
 * reported once to the onloadCallback stored when the load began, which is then cleared.
 * shouldOverrideUrlLoading sends dial, mail, SMS, .apk and all other links out of the web view.
 */
package com.bravator.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravator.sdk.util.ApkDownloader;

import java.net.URLDecoder;

final class OrmmaWebViewClient extends WebViewClient {
    private OrmmaView view;

    OrmmaWebViewClient(OrmmaView view) {
        this.view = view;
    }

    /**
     * The parameter view is the WebView and this.view is the OrmmaView, so calls on view and
     * this.view act on different objects.
     */
    public final void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        // the primary client page failed: fall back to the backup host
        if(failingUrl.equals("http://sdk.bannerhost.example/android/client.html")){
        	view.loadUrl("http://sdk2.bannerhost.example/android/client.html");
        }else if(failingUrl.equals("http://sdk2.bannerhost.example/android/client.html")){
        	// Only a WQAdView parent is notified; with any other parent the second failure ends
        	// here.
        	if(this.view.getParent() instanceof WQAdView){
                WQAdView adView = (WQAdView) this.view.getParent();
                adView.onClientPageFailed();
        	}
        }else{
        	//异常
        	boolean validUrl = URLUtil.isValidUrl(failingUrl);
    		// Invalid failing URLs are ignored: the view stays visible and no callback runs.
    		if(validUrl){
    			view.setVisibility(View.GONE);
    			//状态						
				if(this.view.callbackView != null&&this.view.onloadCallback!=null&&!this.view.onloadCallback.equals("")){
					String temp="{errorCode:\""+errorCode+"\",url:\""+escapeJsString(failingUrl)+"\",description:\""+escapeJsString(description)+"\"}";
					temp = this.view.onloadCallback+"(false,"+temp+")";
					this.view.callbackView.injectJs(temp);
					this.view.onloadCallback = null;
				}
			}
        	
        }
        

    }

    public final void onPageFinished(WebView view, String url) {
    	boolean validUrl = URLUtil.isValidUrl(url);
		if(validUrl){
			this.view.loadedUrl = url;
			// loadedUrl is set before the bridge is initialised, and the bridge is set up again on
			// every finished valid load.
			this.view.jsBridge.init(this.view.bridgeContext, this.view.bridgeOptions);
			
			//显示
			this.view.changeStatus(true);
			
			//状态						
			if(this.view.callbackView != null&&this.view.onloadCallback!=null&&!this.view.onloadCallback.equals("")){
				// Example: name cb and a finished page inject cb(true,{url:"..."}), with the URL
				// escaped.
				String temp="{url:\""+escapeJsString(url)+"\"}";
				temp = this.view.onloadCallback+"(true,"+temp+")";
				this.view.callbackView.injectJs(temp);
				this.view.onloadCallback = null;
			}
		}
        
        
    }

    public final boolean shouldOverrideUrlLoading(WebView view2, String url) {
        boolean result = false;
        Uri check = Uri.parse(url);

        try {
            // When the listener is set and interceptsUrl claims the URL, true is returned at once
            // and no intent is started.
            if (view.listener != null && view.interceptsUrl(check)) {
                result = true;
            } else {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                    result = true;
                } else if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                    result = true;
                } else if (url.startsWith("smsto:") || url.startsWith("sms:")) {
                    // The part before ?body= becomes the destination and the rest is URL-decoded
                    // into sms_body; sms:123?body=hi%20there sends "hi there" to sms:123.
                    if (url.contains("?body=")) {
                        String dest = url.substring(0, url.indexOf("?body="));
                        String body = URLDecoder.decode(url.substring(url
                                .indexOf("?body=") + 6), "UTF-8");

                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
                                .parse(dest));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("sms_body", body);

                        view.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
                                .parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(intent);
                    }
                    result = true;
                } else if (url.split("\\?")[0].endsWith(".apk")) {
                	ApkDownloader downloader = new ApkDownloader(view.getContext());
                    downloader.wqDownload(url);
                    result = true;
                } else {
                    // Every other URL, http links included, opens in an external ACTION_VIEW
                    // activity and returns true, so the web view never navigates itself.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(check);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                    result = true;
                }
            }
        } catch (Exception e) {
            // If any branch throws, for example when no activity handles the intent, a plain
            // ACTION_VIEW is tried; if that also fails, false lets the web view load the URL.
            result = false;
            try{
            	Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(check);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
                result = true;
            }catch(Exception e2){
            	result = false;
            }
        }

        return result;
    }

    public final void onLoadResource(WebView view, String url) {
    }

    /**
     * Same escaping rules as OrmmaMessageHandler.escapeJsString, including the text null for a
     * null value.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '%'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
