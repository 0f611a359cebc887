package cyvolor.yeming1028.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CityDataTest {

	private final BusDbAdapter cities = new BusDbAdapter(RuntimeEnvironment.getApplication());

	@Test
	public void firstOpenSeedsTheCitiesAndCopiesTheBundledCity() {
		assertEquals(Arrays.asList("pingxiang", "萍乡"), cities.queryUseCity());
		String folder = ReflectionHelpers.getStaticField(BusDbAdapter.class, "DATABASE_PATH");
		assertTrue(new File(folder, "pingxiang.db3").length() > 0);

		assertEquals("直辖市", cities.queryProvince().get(0));
		assertTrue(cities.queryCity("江西").contains("萍乡"));
		assertEquals("pingxiang", cities.queryCityByName("萍乡"));
		assertEquals("江西", cities.queryProvinceByCity("pingxiang"));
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
}
