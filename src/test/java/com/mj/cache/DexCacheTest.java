/*
 * Tests DexCache's plugin install path against a temporary folder reached through a file: URL.
 * Each test builds rations for network 9021 that name a dex jar and a properties file along with
 * digests from HashUtils.fileMd5. It calls applyUpdates with an AdStyle pointing at that folder, a
 * temp download folder and the runtime's dex directory. It then checks the installed files, the
 * cache's preferences and the version JSON that DexCache builds.
 */
package com.mj.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mj.HashUtils;
import com.mj.core.AppConfig;
import com.mj.core.DexPatterns;
import com.mj.obj.AdStyle;
import com.mj.obj.Ration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DexCacheTest {

	/**
	 * The installed folder is the dex directory with this number appended, e.g. getDexDir() +
	 * 9021, and preferences are keyed by its string form "9021".
	 */
	private static final int NETWORK = 9021;
	private final Context context = RuntimeEnvironment.getApplication();
	private File server;
	private AdStyle style;

	/**
	 * Empties any files left in the network's installed folder, so existence checks start from
	 * nothing, then writes a fresh plugin pair named net_v1.2 into a new served folder.
	 */
	@Before
	public void setUp() throws Exception {
		File installed = new File(AppConfig.getInstance().getDexDir() + NETWORK);
		if (installed.isDirectory())
			for (File f : installed.listFiles())
				f.delete();
		server = Files.createTempDirectory("plugins").toFile();
		Files.write(new File(server, "net_v1.2.dex.jar").toPath(), "plugin code".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(server, "net_v1.2.properties").toPath(), "name=net".getBytes(StandardCharsets.UTF_8));
		style = new AdStyle();
		// A file: URI of an existing directory already ends in a slash; tempDir gets its trailing
		// slash by hand to match.
		style.baseUrl = server.toURI().toString();
		style.tempDir = Files.createTempDirectory("download").toFile().getPath() + "/";
		style.installDir = AppConfig.getInstance().getDexDir();
	}

	/**
	 * The config digest is always taken from the served properties file, so only the dex name and
	 * digest vary between tests; updateFlag 1 asks for the plugin to be fetched.
	 */
	private Ration ration(String dexFileName, String dexMd5) throws Exception {
		Ration ration = new Ration();
		ration.adNetType = NETWORK;
		ration.updateFlag = 1;
		ration.dexFileName = dexFileName;
		ration.configFileName = "net_v1.2.properties";
		ration.dexMd5 = dexMd5;
		ration.configMd5 = HashUtils.fileMd5(new File(server, "net_v1.2.properties").getPath());
		ration.extraInfo = "extra";
		return ration;
	}

	private File installed(String name) {
		return new File(AppConfig.getInstance().getDexDir() + NETWORK, name);
	}

	/**
	 * Once the plugin is installed, applyUpdates returns true. getCurrentSdkJson then holds the
	 * runtime's own entry under "a0" and, under "a" plus the network number, the version 1.2 that
	 * matches the _v1.2 part of the file name.
	 */
	@Test
	public void applyUpdatesInstallsThePluginAndReportsItsVersion() throws Exception {
		String md5 = HashUtils.fileMd5(new File(server, "net_v1.2.dex.jar").getPath());
		assertTrue(DexCache.applyUpdates(Collections.singletonList(ration("net_v1.2.dex.jar", md5)), context, style));

		assertTrue(installed("net_v1.2.dex.jar").isFile());
		assertTrue(installed("net_v1.2.properties").isFile());
		JSONObject versions = DexCache.getCurrentSdkJson(context);
		assertEquals("0.6.2.22", versions.getString("a0"));
		assertEquals("1.2", versions.getString("a" + NETWORK));
	}

	/**
	 * A digest that doesn't match the served jar makes applyUpdates return false, leaves no jar in
	 * the install folder and writes no preference or version entry for the network.
	 */
	@Test
	public void aPluginWhoseDigestDiffersIsNeitherInstalledNorReported() throws Exception {
		assertFalse(DexCache.applyUpdates(Collections.singletonList(ration("net_v1.2.dex.jar", "0123456789abcdef0123456789abcdef")),
				context, style));
		assertFalse(installed("net_v1.2.dex.jar").exists());
		assertFalse(context.getSharedPreferences(CacheConstants.PREFS_NAME, 0).contains(String.valueOf(NETWORK)));
		assertFalse(DexCache.getCurrentSdkJson(context).has("a" + NETWORK));
	}

	/**
	 * Three rations go in one call: network 9022 has updateFlag 0, network 9023 names a jar the
	 * server lacks, and the last is a good 9021 plugin. The call returns false, yet the 9021
	 * plugin is still installed, so a skipped or failed ration doesn't stop the later ones.
	 */
	@Test
	public void aRationWithNothingToUpdateOrAFailedDownloadLeavesTheNextToInstall() throws Exception {
		String md5 = HashUtils.fileMd5(new File(server, "net_v1.2.dex.jar").getPath());
		Ration current = ration("net_v1.2.dex.jar", md5);
		current.adNetType = 9022;
		current.updateFlag = 0;
		Ration missing = ration("gone_v2.dex.jar", md5);
		missing.adNetType = 9023;
		assertFalse(DexCache.applyUpdates(Arrays.asList(current, missing, ration("net_v1.2.dex.jar", md5)), context, style));

		assertTrue(installed("net_v1.2.dex.jar").isFile());
		assertEquals("1.2", DexCache.getCurrentSdkJson(context).getString("a" + NETWORK));
	}

	/**
	 * A dex name with ../ segments is refused without recording any preference, and an empty
	 * ration list also makes applyUpdates return false.
	 */
	@Test
	public void aNameLeadingOutOfTheTempFolderIsRefused() throws Exception {
		assertFalse(DexCache.applyUpdates(Collections.singletonList(ration("../../net_v1.2.dex.jar", "x")), context, style));
		assertFalse(context.getSharedPreferences(CacheConstants.PREFS_NAME, 0).contains(String.valueOf(NETWORK)));
		assertFalse(DexCache.applyUpdates(Collections.<Ration>emptyList(), context, style));
	}

	/**
	 * After a real install, the test writes preference entries by hand. A version key for 9021
	 * names the installed jar, and one for 9022 names a jar never installed. Integer entries "-10"
	 * and "-2" are added as well. getDexVersionsJson reports only the entry whose file exists, as
	 * 1.2, while getLocalVersion and getLastCheckVersion read 7 and 6 from those integer keys.
	 */
	@Test
	public void versionsComeFromThePreferencesAndTheInstalledFiles() throws Exception {
		String md5 = HashUtils.fileMd5(new File(server, "net_v1.2.dex.jar").getPath());
		DexCache.applyUpdates(Collections.singletonList(ration("net_v1.2.dex.jar", md5)), context, style);
		context.getSharedPreferences(CacheConstants.PREFS_NAME, 0).edit()
				.putString(DexPatterns.DEX_VERSION_PATTERN + NETWORK, "net_v1.2.dex.jar,extra")
				.putString(DexPatterns.DEX_VERSION_PATTERN + "9022", "gone_v3.dex.jar,extra")
				.putInt("-10", 7).putInt("-2", 6).commit();

		JSONObject dexVersions = DexCache.getDexVersionsJson(context);
		assertEquals("1.2", dexVersions.getString("a" + DexPatterns.DEX_VERSION_PATTERN + NETWORK));
		assertFalse(dexVersions.has("a" + DexPatterns.DEX_VERSION_PATTERN + "9022"));
		assertEquals(7, DexCache.getLocalVersion(context));
		assertEquals(6, DexCache.getLastCheckVersion(context));
		// shortHash hashes its input, keeps the first 27 characters, hashes that again and keeps
		// 27 characters once more.
		assertEquals(HashUtils.hash(HashUtils.hash("device").substring(0, 27)).substring(0, 27), DexCache.shortHash("device"));
	}
}
