/*
 * Static helpers shared by the test classes. copyCityData lays out the city file, and type, click
 * and shown work on a BusSearch's views by id. Every wait goes through waitFor, which idles the
 * main looper before each check, so tasks posted back from worker threads run first. awaitDialog
 * and choose build on it to find the dialogs that searches show.
 */
package cyvolor.yeming1028.com;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;

/** Drives BusSearch as a user would, waiting for its worker threads. */
final class BusTestSupport {

	private BusTestSupport() {
	}

	/**
	 * Robolectric gives each test a new external storage folder, while BusDbAdapter's copy goes
	 * to the folder it read when its class loaded; this puts the bundled city file where
	 * BusDBHandle looks in this test.
	 */
	static void copyCityData(Context context) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "cyvolor");
		dir.mkdirs();
		try (InputStream in = context.getAssets().open("pingxiang.db3");
				FileOutputStream out = new FileOutputStream(new File(dir, "pingxiang.db3"))) {
			// FileOutputStream truncates, so an earlier copy is replaced whole.
			in.transferTo(out);
		}
	}

	static void waitFor(BooleanSupplier condition) {
		// Polls every 10 ms, and fails only after a check made past the 10000 ms deadline.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The newest dialog once it is no longer a progress dialog. */
	static AlertDialog awaitDialog() {
		waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// ProgressDialog is an AlertDialog, so the spinner shown during a search is skipped,
			// as is a dialog already dismissed, until the next one appears.
			return d != null && !(d instanceof ProgressDialog) && d.isShowing();
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Picks an item of the newest choice dialog by its text. */
	static void choose(String item) {
		AlertDialog dialog = awaitDialog();
		for (int i = 0; i < dialog.getListView().getCount(); i++) {
			// Items match by their string form, and the first equal one is clicked.
			if (item.equals(String.valueOf(dialog.getListView().getItemAtPosition(i)))) {
				dialog.getListView().performItemClick(null, i, i);
				return;
			}
		}
		fail("no item " + item);
	}

	/**
	 * Sets the text directly; no key events are sent.
	 */
	static void type(BusSearch activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void click(BusSearch activity, int id) {
		activity.findViewById(id).performClick();
	}

	static boolean shown(BusSearch activity, int id) {
		// INVISIBLE and GONE both count as not shown.
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
