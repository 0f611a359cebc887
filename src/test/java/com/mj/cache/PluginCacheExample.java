/*
 * Runs one plugin install through DexCache.applyUpdates and prints the result rather than
 * asserting it. A dex jar and properties file named demo_v2.1 are written to a temp folder that is
 * served by its file: URI. The ration for network 31 carries updateFlag 1, both file names and the
 * jar's digest from HashUtils.fileMd5. The AdStyle names the served folder, a temp download folder
 * with a trailing slash and the runtime's dex directory, and the printed install path is that
 * directory with 31 appended.
 */
package com.mj.cache;

import android.content.Context;

import com.mj.HashUtils;
import com.mj.core.AppConfig;
import com.mj.obj.AdStyle;
import com.mj.obj.Ration;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** README example: the runtime fetches and installs a plugin served from a file: folder. */
@RunWith(RobolectricTestRunner.class)
public class PluginCacheExample {

	@Test
	public void pluginCache() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File served = Files.createTempDirectory("served").toFile();
		File dex = new File(served, "demo_v2.1.dex.jar");
		Files.write(dex.toPath(), "demo plugin".getBytes());
		Files.write(new File(served, "demo_v2.1.properties").toPath(), "network=demo".getBytes());

		Ration ration = new Ration();
		ration.adNetType = 31;
		ration.updateFlag = 1;
		ration.dexFileName = dex.getName();
		ration.configFileName = "demo_v2.1.properties";
		ration.dexMd5 = HashUtils.fileMd5(dex.getPath());
		AdStyle style = new AdStyle();
		style.baseUrl = served.toURI().toString();
		style.tempDir = Files.createTempDirectory("tmp").toFile().getPath() + "/";
		style.installDir = AppConfig.getInstance().getDexDir();

		System.out.println("applyUpdates: " + DexCache.applyUpdates(Collections.singletonList(ration), context, style));
		System.out.println("installed in: " + style.installDir + ration.adNetType);
		System.out.println("versions: " + DexCache.getCurrentSdkJson(context));
	}
}
