/*
 * Starts BusSearch and checks what its creation leaves in place: a CustomTabHost with four tabs,
 * click listeners on its search and back buttons, and a ZhuamobLayout first in each of three ad
 * slots. The chosen city and its copied city file must also be there. With the usecity table
 * emptied, starting must put the default city back.
 */
package cyvolor.yeming1028.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.zhuamob.android.ZhuamobLayout;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void busSearchStartsWithItsTabsButtonsAdsAndCityData() {
		BusSearch activity = Robolectric.buildActivity(BusSearch.class).setup().get();
		shadowOf(activity.getMainLooper()).idle();

		TabHost tabs = activity.getTabHost();
		// Only the real TabHost code can hand back the activity's own CustomTabHost; see
		// RealTabShadows.
		assertTrue(tabs instanceof CustomTabHost);
		assertEquals(4, tabs.getTabWidget().getTabCount());
		for (int id : new int[] { R.id.widget30, R.id.widget31, R.id.widget32, R.id.back1 }) {
			// Cast to View so that shadowOf returns a ShadowView, which holds the listener.
			assertTrue(shadowOf((android.view.View) activity.findViewById(id)).getOnClickListener() != null);
		}
		for (int id : new int[] { R.id.adsmogoAD, R.id.adsmogoAD2, R.id.adsmogoAD3 }) {
			assertTrue(((LinearLayout) activity.findViewById(id)).getChildAt(0) instanceof ZhuamobLayout);
		}

		List<String> city = new BusDbAdapter(activity).queryUseCity();
		assertEquals("pingxiang", city.get(0));
		assertEquals("萍乡", city.get(1));
		String folder = ReflectionHelpers.getStaticField(BusDbAdapter.class, "DATABASE_PATH");
		assertTrue(new File(folder, "pingxiang.db3").isFile());
	}

	@Test
	public void withNoStoredCityItStartsOnTheDefaultOne() {
		BusDbAdapter cities = new BusDbAdapter(RuntimeEnvironment.getApplication());
		// Creates the data database and its usecity table before their rows are deleted.
		cities.queryUseCity();
		SQLiteDatabase data = RuntimeEnvironment.getApplication().openOrCreateDatabase("data", 0, null);
		data.execSQL("delete from usecity");
		data.close();

		BusSearch activity = Robolectric.buildActivity(BusSearch.class).setup().get();
		assertEquals(4, activity.getTabHost().getTabWidget().getTabCount());
		// Afterwards the chosen city reads as pingxiang again.
		assertEquals(Arrays.asList("pingxiang", "萍乡"), cities.queryUseCity());
	}
}
