/*
 * Dialog button listener that logs the click under a debug tag and cancels the dialog.
 */
package cyvolor.yeming1028.com;

import android.content.DialogInterface;
import android.util.Log;

public class IsNegativeButton implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.d("====", "IsNegativeButton");
		dialog.cancel();
	}

}
