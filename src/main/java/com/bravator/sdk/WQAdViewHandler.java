/*
 * Turns numbered messages into calls on a WQAdView's listener and into the showing flag of the
 * entry at index 2 of its adViews array. Listener calls are skipped when no listener is set, and
 * the showing flag is touched only when that array and entry exist.
 */
package com.bravator.sdk;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class WQAdViewHandler extends Handler{
	private WQAdView adView;

    WQAdViewHandler(WQAdView view) {
        this.adView=view;
    }

    public final void handleMessage(Message msg) {
    	
        switch (msg.what) {
        case 1002: // ad received
        	  if (this.adView.listener != null) {
                  this.adView.listener.onWQAdReceived(this.adView);
              }
        	break;
        case 1003: // ad failed
        	if (this.adView.listener != null) {
        		this.adView.listener.onWQAdFailed(this.adView);
        	}
        	break;
        case 1004: // load timeout
        	if (this.adView.listener != null) {
        		this.adView.listener.onWQAdLoadTimeout(this.adView);
        	}
        	break;
        case 1005: // dismissed
        	// The scheduler resumes first; entry 2 is marked showing only if both the ad view and
        	// its window are visible, so a dismissal while the window is hidden leaves it not
        	// showing.
        	this.adView.scheduler.resume();
        	
        	boolean visiable = this.adView.getVisibility()==View.VISIBLE&&this.adView.getWindowVisibility() == View.VISIBLE;

        	if(this.adView.adViews!=null&&this.adView.adViews[2]!=null)
        		this.adView.adViews[2].setShowing(visiable);
        	
        	if (this.adView.listener != null) {
        		this.adView.listener.onWQAdDismiss(this.adView);
        	}
        	break;
        case 1006:
        	// Unlike 1005, this forces the view visible and marks entry 2 showing without checking
        	// the window.
        	this.adView.setVisibility(View.VISIBLE);
        	if(this.adView.adViews!=null&&this.adView.adViews[2]!=null)
        		this.adView.adViews[2].setShowing(true);
        	break;
        case 1007:
        	// Reports a dismissal without resuming the scheduler or changing the showing flag.
        	if (this.adView.listener != null) {
        		this.adView.listener.onWQAdDismiss(this.adView);
        	}
        	break;
        case 1008:
			if(this.adView.stateListener != null){
				// the listener is not notified of this event
			}
        	break;
        case 1009:
			if(this.adView.stateListener != null){
				// the listener is not notified of this event
			}
        	break;
        case 1010:
			if(this.adView.stateListener != null){
				// the listener is not notified of this event
			}
        	break;
        case 1011:
			if(this.adView.stateListener != null){
				// the listener is not notified of this event
			}
        	break;
        }
        // Every message, whether or not a case matched, is passed to the base Handler afterwards.
        super.handleMessage(msg);
    }

}
