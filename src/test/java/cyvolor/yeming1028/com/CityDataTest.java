/*
 * Checks the top-level BusDbAdapter and the one in package adapter, which answer province, city
 * and stop queries. The chosen city and the stop-route tables live in the app's private data
 * database. The first query opens that database, seeds the chosen city, and copies the bundled
 * city file, or unpacks a city zip, into DATABASE_PATH.
 */
package cyvolor.yeming1028.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CityDataTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final BusDbAdapter cities = new BusDbAdapter(app);
	private final cyvolor.yeming1028.com.adapter.BusDbAdapter data = new cyvolor.yeming1028.com.adapter.BusDbAdapter(app);

	@Test
	public void firstOpenSeedsTheCitiesAndCopiesTheBundledCity() {
		// The chosen city is a list of code then name; with none saved it is pingxiang.
		assertEquals(Arrays.asList("pingxiang", "萍乡"), cities.queryUseCity());
		String folder = ReflectionHelpers.getStaticField(BusDbAdapter.class, "DATABASE_PATH");
		assertTrue(new File(folder, "pingxiang.db3").length() > 0);

		assertEquals("直辖市", cities.queryProvince().get(0));
		assertTrue(cities.queryCity("江西").contains("萍乡"));
		assertEquals("pingxiang", cities.queryCityByName("萍乡"));
		assertEquals("江西", cities.queryProvinceByCity("pingxiang"));
		// An unknown code gives an empty string, not null.
		assertEquals("", cities.queryProvinceByCity("atlantis"));
		assertTrue(cities.queryAllCity().contains("nanchang"));
	}

	@Test
	public void theChosenCityIsSavedAndUpdated() {
		cities.insertuseCityList("nanchang", "南昌");
		assertEquals(Arrays.asList("nanchang", "南昌"), cities.queryUseCity());
		cities.updateuseCityList("jiujiang", "九江");
		assertEquals(Arrays.asList("jiujiang", "九江"), cities.queryUseCity());
	}

	@Test
	public void routesThroughAStopAreReadAndDeletedOnTheirOwnConnection() {
		// The first query creates the data database before this test adds a table to it.
		cities.queryUseCity();
		SQLiteDatabase db = app.openOrCreateDatabase("data", 0, null);
		db.execSQL(BusDbAdapter.DATABASE_CREATE.replace("stop_route", "pingxiang_stop_route"));
		db.execSQL("insert into pingxiang_stop_route values ('1', '人民公园', 3), ('2', '人民公园', -1)");
		db.close();
		String head = " 【人民公园】站点的公交线路有：\n\n\n";
		assertEquals(head + "【1】路", cities.queryAllRouteByStop("pingxiang", "人民公园"));
		assertEquals(head + "【1】路", data.queryAllRouteByStop("pingxiang", "人民公园"));

		// After the top-level class's delete, the answer keeps its heading with no lines. After
		// the other class's delete, of a table refilled meanwhile, the answer is empty.
		cities.deleteDataByCity("pingxiang");
		assertEquals(head, cities.queryAllRouteByStop("pingxiang", "人民公园"));
		db = app.openOrCreateDatabase("data", 0, null);
		db.execSQL("insert into pingxiang_stop_route values ('3', '人民公园', 1)");
		db.close();
		data.deleteDataByCity("pingxiang");
		assertEquals("", data.queryAllRouteByStop("pingxiang", "人民公园"));
	}

	@Test
	public void firstOpenUnpacksTheCityArchive() throws Exception {
		for (Object adapter : new Object[] { cities, data }) {
			// Dropping the data database makes the next query a first open again.
			app.deleteDatabase("data");
			File folder = new File((String) ReflectionHelpers.getStaticField(adapter.getClass(), "DATABASE_PATH"));
			folder.mkdirs();
			File archive = new File(folder, "pingxiang.zip");
			File unpacked = new File(folder, "unpacked.txt");
			// Removed first, so finding it afterwards proves that this pass unpacked the archive.
			unpacked.delete();
			try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
				zip.putNextEntry(new ZipEntry("unpacked.txt"));
				zip.write("city".getBytes(StandardCharsets.UTF_8));
			}
			ReflectionHelpers.callInstanceMethod(adapter, "queryUseCity");
			archive.delete();
			assertTrue(adapter.getClass().getName(), unpacked.isFile());
		}
	}
}
