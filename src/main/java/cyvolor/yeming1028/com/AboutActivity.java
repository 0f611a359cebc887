/*
 * An activity that only inflates the about_aboutactivity layout as its content when created and
 * holds no state of its own.
 */
package cyvolor.yeming1028.com;

import android.app.Activity;
import android.os.Bundle;

/**
 * 关于页面，BusSearch 的第四个选项卡
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_aboutactivity);
	}
}
