/*
 * Lets the user browse the file system from the root and pick a database file, returning its file
 * URI as the activity result. getFileDir rebuilds two parallel lists, row labels and full paths,
 * and their shared indexes let onListItemClick map a tapped row back to its path. Tapping a
 * directory lists it, and tapping a .db or .db3 file finishes with RESULT_OK.
 */
package cyvolor.yeming1028.com;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileSelect extends ListActivity {

	private TextView mPath;
	/**
	 * Row labels for the adapter, where index i always matches paths at index i.
	 */
	private List<String> items = null;
	private List<String> paths = null;
	private String rootPath = "/";

	/**
	 * Replaces both lists wholesale and rebinds the adapter, so mPath must already be bound, as
	 * onCreate does first.
	 */
	private void getFileDir(String filePath) {

		mPath.setText(filePath);
		items = new ArrayList<String>();
		paths = new ArrayList<String>();
		File f = new File(filePath);
		File[] files = f.listFiles();

		// Below the root, the first two rows jump to the root and to the parent, which shifts
		// every file row down by two in both lists.
		if (!filePath.equals(rootPath)) {

			items.add("返回到 " + rootPath);
			paths.add(rootPath);
			items.add("返回到上层");
			paths.add(f.getParent());

		}

		// listFiles() returns null for directories that cannot be read
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				items.add(file.getName());
				paths.add(file.getPath());

			}
		}

		setListAdapter(new ArrayAdapter<String>(this, R.layout.file_row, items));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fileselect);
		mPath = (TextView) findViewById(R.id.mPath);
		getFileDir(rootPath);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);

		// position indexes paths directly because the adapter was built from items, which has the
		// same length and order.
		File file = new File(paths.get(position));

		if (file.isDirectory())
			getFileDir(paths.get(position));
		else {
			// Names ending in .db3 or .db are handed back to the caller as the result's data; any
			// other file shows the dialog.
			if (!file.getName().endsWith(".db3") && !file.getName().endsWith(".db")) {

				new AlertDialog.Builder(this)
						.setTitle("文件更新")
						.setMessage("请选择正确的更新文件，必须以.db3结尾")
						.setPositiveButton("OK",new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
			} else {
				setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
				finish();
			}
		}
	}
}
