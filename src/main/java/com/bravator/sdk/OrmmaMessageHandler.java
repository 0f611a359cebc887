/*
 * Turns numbered messages into changes on a single OrmmaView, reading any arguments from the
 * message's data Bundle. Depending on the code it sets the view's state, resizes its layout
 * params, changes its visibility, or hands the Bundle to the view's open, expand or present path.
 * Results are reported back to the page as JavaScript change or error events through injectJs.
 * Bundle strings placed inside a generated JavaScript string literal go through escapeJsString
 * first.
 */
package com.bravator.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bravator.sdk.OrmmaView.ViewState;

final class OrmmaMessageHandler extends Handler {
    private OrmmaView view;

    OrmmaMessageHandler(OrmmaView view) {
        this.view=view;
    }

    /**
     * Unknown codes match no case and do nothing here; every message ends with a pass to
     * Handler.handleMessage.
     */
    public final void handleMessage(Message msg) {
        String jsToInject = null;
        Bundle bundle = msg.getData();

        switch (msg.what) {
        case 1000: // resize
            view.state = ViewState.RESIZED;

            ViewGroup.LayoutParams vlp = view.getLayoutParams();
            // A missing key keeps the current value, so a Bundle holding only resize_width changes
            // just the width.
            vlp.height = bundle.getInt("resize_height", vlp.height);
            vlp.width = bundle.getInt("resize_width", vlp.width);

            // The event carries the values just written to the layout params, so the page sees the
            // size the next layout pass will use.
            jsToInject = "window.ormmaview.fireChangeEvent({ state: 'resized', size: { width: "
                    + vlp.width + ", height: " + vlp.height + "}});";
            view.injectJs(jsToInject);
            view.requestLayout();

            if (view.listener != null) {
            	// the listener is not notified of resizes
            }
            break;
        case 1001: // close
        	// Close undoes whichever state the view is in, and updateState runs afterwards even
        	// for states not listed.
        	switch (view.state) {
        	case DEFAULT:
        		view.restoreDefault();
        		break;
        	case RESIZED:
        		view.restoreResized();
        		break;
        	case EXPANDED:
        		view.collapse();
        		break;
        	default:
        		break;
        	}

        	view.updateState();
            break;
        case 1002: // hide
            // Looks up the view with id 101 from the root view; that container is hidden only when
            // it is this view's direct parent, otherwise only the view itself is hidden.
            FrameLayout bannerContainer = (FrameLayout) view
                    .getRootView().findViewById(101);
            if (view.getParent() == bannerContainer) {
                bannerContainer.setVisibility(View.GONE);
            }
            view.setVisibility(View.GONE);

            jsToInject = "window.ormmaview.fireChangeEvent({ state: 'hidden' });";
            view.injectJs(jsToInject);
            break;
        case 1003: // show
            // Mirrors hide, but makes things visible and reports state 'default' to the page.
            bannerContainer = (FrameLayout) view.getRootView().findViewById(
                    101);
            if (view.getParent() == bannerContainer) {
                bannerContainer.setVisibility(View.VISIBLE);
            }
            view.setVisibility(View.VISIBLE);

            jsToInject = "window.ormmaview.fireChangeEvent({ state: 'default' });";
            view.injectJs(jsToInject);
            break;
        case 1004:
            view.open(bundle);
            break;

        case 1007:
        	view.expand(bundle);
            break;

        case 1011: // start the pending transition animation
            // Nothing happens unless an animation is pending; animationType 1 makes the view
            // visible before it starts, and transitionListener is cleared once it has started.
            if (view.animation != null) {
                if (bundle.getInt("animationType") == 1) {
                    view.setVisibility(View.VISIBLE);
                }
                view.startAnimation(view.animation);
                view.transitionListener = null;
            }
            break;
        case 1006:
        	view.state = ViewState.LEFT_BEHIND;
            break;

        case 1008:
        	view.present(bundle);
            break;

        case 1005:
            if (view.listener != null) {
                // the listener is not notified of this event
            }
            break;

        case 1012: // transparent
            view.setVisibility(View.INVISIBLE);
            jsToInject = "window.ormmaview.fireChangeEvent({ state: 'transparent' });";
            view.injectJs(jsToInject);
            break;
        case 1013: // load
           
            String url = bundle.getString("load_url");
            String onloadCallback = bundle.getString("onloadCallback");
            // The callback name is stored before loadUrl so the web view client can report this
            // load's result to it; getInt returns 0 for a missing size key, so a load without
            // sizes sets both dimensions to 0.
            view.onloadCallback = onloadCallback;
            view.loadUrl(url);
            int load_width = bundle.getInt("load_width");
            int load_height = bundle.getInt("load_height");
            ViewGroup.LayoutParams vlp2 = view.getLayoutParams();
            vlp2.width = load_width;
            vlp2.height = load_height;          
            view.invalidate();
            view.requestLayout();
            break;
        case 1009: // error
            String message = bundle.getString("message");
            String action = bundle.getString("action");

            // Escaping stops quotes or line breaks in the text from ending the literal early; a
            // null value is written as the text null inside the quotes.
            jsToInject = "window.ormmaview.fireErrorEvent(\"" + escapeJsString(message)
                    + "\", \"" + escapeJsString(action) + "\")";
            view.injectJs(jsToInject);
            break;
       
        }
        super.handleMessage(msg);
    }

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
