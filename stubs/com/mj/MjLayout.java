/* Stand-in for the ad SDK runtime that hosts the network adapters (see README, stubs/). */
package com.mj;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mj.obj.AdStyle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The view that shows one ad at a time. It keeps what the adapters report, in order, as text:
 * "status &lt;code&gt; &lt;info&gt;", "result &lt;code&gt; &lt;message&gt; &lt;rationId&gt;" and
 * "detail &lt;type&gt; &lt;id&gt; &lt;code&gt; &lt;message&gt; &lt;network&gt;".
 */
public class MjLayout extends FrameLayout {

	/** Whether the network SDKs that need one-time set-up still wait for it. */
	public static final class InitState {
		private boolean pending = true;

		public boolean isPending() {
			return pending;
		}

		public void setPending(boolean pending) {
			this.pending = pending;
		}
	}

	public AdStyle adStyle = new AdStyle();
	public final WeakReference<Context> contextRef;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final InitState initState = new InitState();
	public final List<String> reports = new ArrayList<String>();
	/** The network number of the last ad shown, -1 before any. */
	public int shownNetwork = -1;

	public MjLayout(Context context) {
		super(context);
		contextRef = new WeakReference<Context>(context);
	}

	public void reportStatus(String code, String info) {
		reports.add("status " + code + " " + info);
	}

	public void reportResult(String code, String message, int rationId) {
		reports.add("result " + code + " " + message + " " + rationId);
	}

	public void reportDetail(String adType, String adId, String code, String message, int network) {
		reports.add("detail " + adType + " " + adId + " " + code + " " + message + " " + network);
	}

	/** Shows the view as this layout's only ad; the layout itself is already shown. */
	public void show(View view) {
		if (view == this || view.getParent() == this)
			return;
		if (view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
		removeAllViews();
		addView(view);
	}
}
