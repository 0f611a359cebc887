/*
 * A TabHost subclass that adds no behaviour; its two constructors pass straight through, so it can
 * be built in code or inflated from XML.
 */
package cyvolor.yeming1028.com;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

/**
 * 选项卡控件，由 entry 布局创建
 */
public class CustomTabHost extends TabHost {

	public CustomTabHost(Context context) {
		super(context);
	}

	public CustomTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
