/*
 * Shows one DomobAdapter request under Robolectric. The adapter builds its view inside a
 * ZhuamobLayout for ration 7, and the main looper is idled so posted report tasks run. The
 * layout's child, its reports and its shown network are then printed rather than asserted.
 */
package com.mj.adapters;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mj.obj.Ration;
import com.zhuamob.android.ZhuamobLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** README example: the ad runtime's part, for one network (Domob). */
@RunWith(RobolectricTestRunner.class)
public class AdNetworkExample {

	@Test
	public void adNetwork() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ZhuamobLayout layout = new ZhuamobLayout(activity);
		activity.setContentView(layout);
		Ration ration = new Ration();
		ration.rationId = 7;
		ration.appId = "domob-app-id";
		new DomobAdapter(layout, ration).requestAd();
		shadowOf(activity.getMainLooper()).idle();
		System.out.println("layout shows: " + layout.getChildAt(0));
		System.out.println("layout was told: " + layout.reports + ", shown for network " + layout.shownNetwork);
	}
}
