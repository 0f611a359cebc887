/*
 * Dialog button listener that, on click, starts a new thread which opens the offer wall with
 * sensor orientation and brown style, using the Context passed to the constructor.
 */
package cyvolor.yeming1028.com;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.dianjin.DianJinPlatform;

public class IsPositiveButton implements DialogInterface.OnClickListener {

	private Context context;
	
	public IsPositiveButton(Context context){
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new DownloadThread()).start();
	}

	class DownloadThread implements Runnable {

		@Override
		public void run() {
			DianJinPlatform.showOfferWall(context, DianJinPlatform.Oriention.SENSOR,
					DianJinPlatform.OfferWallStyle.BROWN);
		}
		
	}
}
