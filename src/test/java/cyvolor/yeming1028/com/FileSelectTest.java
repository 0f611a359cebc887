/*
 * Walks the FileSelect browser from / down to a temporary folder by clicking rows by their text.
 * It then checks that a plain text file only gets a warning dialog. A .db3 file instead ends the
 * activity with RESULT_OK and the file's path as its result data.
 */
package cyvolor.yeming1028.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FileSelectTest {

	/**
	 * Rows are compared with equals against the name, so only String rows can match; each click
	 * idles the looper.
	 */
	private static void open(FileSelect activity, String name) {
		ListView list = activity.getListView();
		for (int i = 0; i < list.getCount(); i++) {
			if (name.equals(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, i);
				shadowOf(activity.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no row " + name);
	}

	@Test
	public void browsesFoldersAndOnlyWarnsAboutFilesThatAreNoCityData() throws Exception {
		// Canonical, so the path holds no links or relative parts and can be walked name by name
		// from /.
		File folder = Files.createTempDirectory("fileselect").toFile().getCanonicalFile();
		new File(folder, "notes.txt").createNewFile();
		new File(folder, "city.db3").createNewFile();
		FileSelect activity = Robolectric.buildActivity(FileSelect.class).setup().get();
		TextView path = activity.findViewById(R.id.mPath);
		assertEquals("/", path.getText().toString());

		// substring(1) drops the leading slash: /tmp/fileselect1 splits into tmp and fileselect1,
		// with no empty first name.
		for (String part : folder.getPath().substring(1).split("/"))
			open(activity, part);
		assertEquals(folder.getPath(), path.getText().toString());
		assertEquals("返回到 /", activity.getListView().getItemAtPosition(0));
		assertEquals("返回到上层", activity.getListView().getItemAtPosition(1));
		// Two navigation rows come before the two files.
		assertEquals(4, activity.getListView().getCount());

		open(activity, "notes.txt");
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("文件更新", shadowOf(warning).getTitle().toString());
		warning.dismiss();
		assertFalse(activity.isFinishing());

		open(activity, "返回到上层");
		assertEquals(folder.getParent(), path.getText().toString());
		open(activity, folder.getName());
		open(activity, "city.db3");
		// The .db3 file opens no new dialog.
		assertSame(warning, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(new File(folder, "city.db3").getPath(), shadowOf(activity).getResultIntent().getData().getPath());
	}
}
