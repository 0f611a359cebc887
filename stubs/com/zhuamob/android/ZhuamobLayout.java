/* Stand-in for the ad SDK's public layout (see README, stubs/): the app adds it to its ad slots. */
package com.zhuamob.android;

import android.content.Context;

import com.mj.MjLayout;

public class ZhuamobLayout extends MjLayout {

	public ZhuamobLayout(Context context) {
		super(context);
	}
}
