/*
 * Runs the same queries through the BusDBHandle in package handle and the one in package db, and
 * expects identical text from both. Each class's database must also be closed afterwards. setUp
 * adds a small twoway.db3 next to the bundled city file, and open() reads the private database
 * field to check the closing.
 */
package cyvolor.yeming1028.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The two per-city search classes on the bundled city and on a city with return trips. */
@RunWith(RobolectricTestRunner.class)
public class BusDBHandleTest {

	private final cyvolor.yeming1028.com.handle.BusDBHandle handle = new cyvolor.yeming1028.com.handle.BusDBHandle();
	private final cyvolor.yeming1028.com.db.BusDBHandle db = new cyvolor.yeming1028.com.db.BusDBHandle();

	@Before
	public void setUp() throws Exception {
		// Runs first, since it creates the cyvolor folder that twoway.db3 is then opened in.
		BusTestSupport.copyCityData(RuntimeEnvironment.getApplication());
		File file = new File(Environment.getExternalStorageDirectory(), "cyvolor/twoway.db3");
		SQLiteDatabase city = SQLiteDatabase.openOrCreateDatabase(file, null);
		city.execSQL("create table cnbusw (id integer primary key, busw text, shijian text, piao text, j text, note text, gjgs text)");
		city.execSQL("create table cnbus (zhan text, xid integer, kind text, j text, pm integer)");
		// line 5 has a row for each direction; line 7 has one row, its return trip as kind 3
		city.execSQL("insert into cnbusw values (1, '5路', '6:00-22:00', '2元', '0', '', ''), (2, '5路', '6:00-22:00', '2元', '1', '', ''),"
				+ " (3, '7路', '7:00-19:00', '1元', '0', '', '')");
		city.execSQL("insert into cnbus values ('甲', 1, '1', '0', 1), ('乙', 1, '1', '0', 2), ('丙', 1, '1', '0', 3),"
				+ " ('丙', 2, '1', '1', 1), ('乙', 2, '1', '1', 2), ('甲', 2, '1', '1', 3),"
				+ " ('东门', 3, '1', '0', 1), ('西门', 3, '1', '0', 2), ('西门', 3, '3', '0', 1), ('东门', 3, '3', '0', 2)");
		city.close();
	}

	/**
	 * Call only after a query: a null field makes isOpen throw NullPointerException.
	 */
	private static boolean open(Object handle) {
		return ((SQLiteDatabase) ReflectionHelpers.getField(handle, "database")).isOpen();
	}

	@Test
	public void routeTextGivesBothTripsWithHoursAndFare() {
		// Kind 1 stops give 去程 东门⇒西门 and kind 3 stops give 回程 西门⇒东门. Row 3's hours and fare
		// follow, each with a trailing space.
		String expected = "去程：\n东门⇒西门\n回程：\n西门⇒东门\n运行时间：7:00-19:00 \n\n票价：1元 \n";
		assertEquals(expected, handle.queryByBusSearch("twoway", "7"));
		assertEquals(expected, db.queryByBusSearch("twoway", "7"));
		assertFalse(open(handle) || open(db));
		assertEquals("没有查到相关信息", handle.queryByBusSearch("twoway", "9"));
	}

	@Test
	public void routeListHasAnEntryForEachRowOfTheLineAndClosesTheFile() {
		List<?> rows = handle.queryByBusSearch2("twoway", "5");
		assertEquals(2, rows.size());
		String there = String.valueOf(((Map<?, ?>) rows.get(0)).get("route"));
		// The j '0' row prints no 回程 section; its stops are followed straight by a blank line and
		// the hours.
		assertTrue(there, there.startsWith("去程：\n甲⇒乙⇒丙\n\n运行时间：6:00-22:00"));
		String back = String.valueOf(((Map<?, ?>) rows.get(1)).get("route"));
		// The j '1' row repeats the first row's trip as 去程 and shows its own stops as 回程. The
		// empty note and company columns still print their labels.
		assertTrue(back, back.startsWith("去程：\n甲⇒乙⇒丙\n回程：\n") && back.endsWith("乙⇒甲\n\n运行时间：6:00-22:00 \n\n票价：2元 \n\n备注： \n\n公交公司： "));
		assertFalse(open(handle));

		assertEquals(1, db.queryByBusSearch2("pingxiang", "1").size());
		assertFalse(open(db));
	}

	@Test
	public void stopToStopTextGivesTheDirectLineOrTheOneChangePlans() {
		// 1路 runs 火车站⇒萍乡汽车站⇒人民公园⇒市政府⇒北门: five names, so four stops.
		String direct = "直达路线：\n第1种方案:乘坐【1路】直达,总共【4】站！\n ";
		assertEquals(direct, handle.queryByStopToStop("pingxiang", "火车站", "北门"));
		assertEquals(direct, db.queryByStopToStop("pingxiang", "火车站", "北门"));
		// Only one-change plans appear, with nothing between them. 3路 to 萍乡学院 (2) plus 2路 on to
		// 体育馆 (2) makes 4; 1路 to 人民公园 (2) plus 2路 via 萍乡学院 and 南门 (3) makes 5.
		String change = "换乘一趟车:\n第1种方案：在【火车站】乘坐【3路】,在【萍乡学院】换乘【2路】到 【体育馆】下车，总共【4】站"
				+ "第2种方案：在【火车站】乘坐【1路】,在【人民公园】换乘【2路】到 【体育馆】下车，总共【5】站";
		assertEquals(change, handle.queryByStopToStop("pingxiang", "火车站", "体育馆"));
		assertEquals(change, db.queryByStopToStop("pingxiang", "火车站", "体育馆"));
	}
}
