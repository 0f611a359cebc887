/*
 * Declares three shadows without methods. Each extends the shadow of its class's framework parent,
 * so ActivityGroup and ViewGroup keep the handling Robolectric gives them, while the tab classes
 * add nothing of their own.
 */
package cyvolor.yeming1028.com;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadows of TabActivity, TabHost and TabSpec keep tabs in a list of their own
 * (getTabHost() even hands out a new, empty TabHost). These replace them and shadow nothing, so
 * BusSearch's tabs run through the real framework code, as on a device (robolectric.properties).
 */
public final class RealTabShadows {

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/**
	 * TabSpec has no view or activity parent, so this shadow extends nothing.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
