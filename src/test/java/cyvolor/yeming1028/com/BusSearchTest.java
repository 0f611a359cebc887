/*
 * Drives the BusSearch activity on the bundled pingxiang data the way a user would: type into a
 * form's fields, click its button, pick from the choice dialogs that follow, then wait until the
 * result layout turns visible. The wait is needed because answers come back from worker threads.
 * Results are ListViews whose items are maps holding the text under route. The static
 * BusSearch.canUse flag and the DianJinPlatform balance decide whether a transfer search may run,
 * so both are set before each test and the balance is cleared after it.
 */
package cyvolor.yeming1028.com;

import static cyvolor.yeming1028.com.BusTestSupport.awaitDialog;
import static cyvolor.yeming1028.com.BusTestSupport.choose;
import static cyvolor.yeming1028.com.BusTestSupport.click;
import static cyvolor.yeming1028.com.BusTestSupport.shown;
import static cyvolor.yeming1028.com.BusTestSupport.type;
import static cyvolor.yeming1028.com.BusTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.text.ClipboardManager;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.nd.dianjin.DianJinPlatform;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BusSearchTest {

	private BusSearch activity;

	@Before
	public void start() throws Exception {
		BusTestSupport.copyCityData(RuntimeEnvironment.getApplication());
		// canUse keeps its value across tests unless reset here. True lets one transfer search run
		// without points, after which it turns false.
		BusSearch.canUse = true;
		DianJinPlatform.setBalanceForTest(0f);
		activity = Robolectric.buildActivity(BusSearch.class).setup().get();
		// Runs the tasks that startup posted to the main looper before any view is touched.
		shadowOf(activity.getMainLooper()).idle();
	}

	@After
	public void resetPoints() {
		DianJinPlatform.setBalanceForTest(0f);
	}

	/**
	 * String.valueOf gives "null" for a missing route key, so such a row fails on its text rather
	 * than with an exception.
	 */
	private static String row(ListView list, int position) {
		return String.valueOf(((Map<?, ?>) list.getItemAtPosition(position)).get("route"));
	}

	private ListView searchRoute(String text, String line) {
		type(activity, R.id.widget34, text);
		click(activity, R.id.widget30);
		// The dialog offers line names, so typing 1 is answered by choosing 1路.
		choose(line);
		waitFor(() -> shown(activity, R.id.resultlayout1));
		return activity.findViewById(R.id.result_info1);
	}

	/**
	 * Start and end are each confirmed in a choice dialog of their own, in that order.
	 */
	private ListView searchTransfer(String from, String to) {
		type(activity, R.id.widget36, from);
		type(activity, R.id.widget37, to);
		click(activity, R.id.widget32);
		choose(from);
		choose(to);
		waitFor(() -> shown(activity, R.id.resultlayout3));
		return activity.findViewById(R.id.result_info3);
	}

	@Test
	public void routeSearchShowsTheChosenLine() {
		ListView result = searchRoute("1", "1路");

		assertFalse(shown(activity, R.id.querylayout1));
		assertEquals(1, result.getCount());
		String line = row(result, 0);
		assertTrue(line, line.startsWith("去程：\n火车站⇒萍乡汽车站⇒人民公园⇒市政府⇒北门\n"));
		assertTrue(line, line.contains("运行时间：6:00-21:00") && line.contains("票价：1元")
				&& line.contains("备注：无人售票") && line.contains("公交公司：萍乡市公交公司"));
	}

	@Test
	public void emptyRouteInputAsksForALine() {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		click(activity, R.id.widget30);
		shadowOf(activity.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.tips4), ShadowToast.getTextOfLatestToast());
		// The latest dialog is the same one as before the click, so an empty field gets only the
		// tips4 toast.
		assertTrue(before == ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void stopSearchListsTheLinesThroughTheStop() {
		// A partial name; the exact stop is then picked from the offered matches.
		type(activity, R.id.widget35, "人民");
		click(activity, R.id.widget31);
		choose("人民公园");
		// Lists the lines through the stop, as maps in the same form as the result lists.
		AlertDialog lines = awaitDialog();
		ListView routes = lines.findViewById(R.id.route_info);
		assertEquals(2, routes.getCount());
		assertEquals("\n2路", row(routes, 1));

		// Picking a line runs its route search and shows it in the stop tab's result layout.
		routes.performItemClick(null, 1, 1);
		waitFor(() -> shown(activity, R.id.resultlayout2));
		String line = row(activity.findViewById(R.id.result_info2), 0);
		assertTrue(line, line.startsWith("去程：\n安源广场⇒人民公园⇒萍乡学院⇒南门⇒体育馆\n"));
	}

	@Test
	public void transferSearchListsDirectAndOneChangePlans() {
		((TextView) activity.findViewById(R.id.onehc)).performClick();
		((TextView) activity.findViewById(R.id.twohc)).performClick();
		// Both option views are clicked here; the later transfer tests click only one of them.
		ListView plans = searchTransfer("火车站", "萍乡学院");

		assertEquals(2, plans.getCount());
		// Row texts differ from queryByStopToStop's: the direct row begins with a line break, and
		// none follows its heading.
		assertEquals("\n直达路线：第1种方案:乘坐【3路】直达,总共【2】站！", row(plans, 0));
		assertEquals("换乘一趟车:第1种方案：在【火车站】乘坐【1路】,在【人民公园】换乘【2路】到 【萍乡学院】下车，总共【3】站", row(plans, 1));
		assertEquals(activity.getString(R.string.tips8), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void transferSearchChecksItsInput() {
		type(activity, R.id.widget36, "火车站");
		click(activity, R.id.widget32);
		// With only the start filled in, the toast is tips5.
		assertEquals(activity.getString(R.string.tips5), ShadowToast.getTextOfLatestToast());

		type(activity, R.id.widget37, "体育馆");
		click(activity, R.id.widget32);
		// With both stops filled but no option view clicked, the toast is tips6, and canUse shows
		// that no free search was used.
		assertEquals(activity.getString(R.string.tips6), ShadowToast.getTextOfLatestToast());
		assertTrue(BusSearch.canUse);
	}

	@Test
	public void onlyTheFirstTransferSearchIsFreeWithoutPoints() {
		((TextView) activity.findViewById(R.id.twohc)).performClick();
		ListView plans = searchTransfer("火车站", "体育馆");
		assertEquals(2, plans.getCount());
		assertFalse(BusSearch.canUse);

		// Back from the result layout, a second search with no points opens the 积分不足 dialog
		// instead of searching.
		click(activity, R.id.back3);
		click(activity, R.id.widget32);
		AlertDialog noPoints = awaitDialog();
		assertEquals("积分不足", shadowOf(noPoints).getTitle().toString());
		noPoints.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's toast may arrive later, hence the wait.
		waitFor(() -> "获取积分墙开始".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void pointsGivenByTheTestLetTheSearchRun() {
		BusSearch.canUse = false;
		DianJinPlatform.setBalanceForTest(10f);
		// Built again so that this activity starts with canUse false and a balance of 10, not with
		// the state start() gave.
		activity = Robolectric.buildActivity(BusSearch.class).setup().get();
		shadowOf(activity.getMainLooper()).idle();

		((TextView) activity.findViewById(R.id.onehc)).performClick();
		ListView plans = searchTransfer("火车站", "北门");
		// The search runs although canUse is false, on the given points.
		assertEquals("\n直达路线：第1种方案:乘坐【1路】直达,总共【4】站！", row(plans, 0));
	}

	@Test
	public void resultRowsCopyAndBackReturnsToTheForm() {
		ListView result = searchRoute("2", "2路");
		// Clicking a row copies its text through the old android.text ClipboardManager and shows
		// the copy toast.
		result.performItemClick(null, 0, 0);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(row(result, 0), clipboard.getText().toString());
		assertEquals(activity.getString(R.string.copy), ShadowToast.getTextOfLatestToast());

		// back1 swaps the result layout for the query form.
		click(activity, R.id.back1);
		assertTrue(shown(activity, R.id.querylayout1));
		assertFalse(shown(activity, R.id.resultlayout1));
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press is cancelled with the negative button and the activity stays. The
		// second is confirmed and finishes it.
		awaitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(activity.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = awaitDialog();
		assertEquals(activity.getString(R.string.app_name), shadowOf(exit).getTitle().toString());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fourthTabShowsAbout() {
		// LocalActivityManager starts the tab's activity through ActivityThread, which on SDK 35
		// asks the SDK sandbox service that Robolectric lacks; with its flag off it does not.
		FeatureFlags flags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
		// Wraps the current flags so that only this one changes.
		FakeFeatureFlagsImpl noSandbox = new FakeFeatureFlagsImpl(flags);
		noSandbox.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", noSandbox);
		try {
			TabHost tabs = activity.getTabHost();
			// Index 3 is the fourth tab, which hosts AboutActivity.
			tabs.setCurrentTab(3);
			shadowOf(activity.getMainLooper()).idle();
			Activity shown = activity.getLocalActivityManager().getCurrentActivity();
			assertTrue(shown instanceof AboutActivity);
			assertEquals(shown.getWindow().getDecorView(), tabs.getCurrentView());
			ViewGroup content = shown.findViewById(android.R.id.content);
			// The about text is the second child of the content's first child; changing that
			// layout breaks this lookup.
			TextView about = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
			assertEquals(activity.getString(R.string.about_me), about.getText().toString());
		} finally {
			// FEATURE_FLAGS is static, so it is restored even when an assertion fails, before
			// later tests run.
			ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		}
	}
}
