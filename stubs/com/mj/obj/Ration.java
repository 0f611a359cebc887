/* Stand-in for the ad SDK runtime that hosts the network adapters (see README, stubs/). */
package com.mj.obj;

/** One network's entry in the runtime's configuration. */
public class Ration {
	public int rationId;
	public int adNetType;
	/** 1 when the network's plug-in files are to be fetched again. */
	public int updateFlag;
	public String appId;
	public String appKey;
	public String testKey;
	public String dexFileName;
	public String configFileName;
	public String dexMd5;
	public String configMd5;
	public String extraInfo;
}
