/* Stand-in for the ad SDK runtime that hosts the network adapters (see README, stubs/). */
package com.mj.obj;

/** Colours and size of the ads, and where the plug-in cache fetches and installs its files. */
public class AdStyle {
	public int bgRed, bgGreen, bgBlue;
	public int textRed = 255, textGreen = 255, textBlue = 255;
	public int size = 50;
	public String baseUrl;
	public String tempDir;
	public String installDir;
}
