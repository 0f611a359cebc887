/*
 * Keeps a bus-lookup app's SQLite database. It seeds a city table of pinyin keys, Chinese names,
 * province names and province sort values, remembers the chosen city in a one-row usecity table,
 * and reads route lists from per-city <city>_stop_route tables. Every public method follows the
 * same cycle: open() builds a fresh DatabaseHelper and puts a writable handle in the shared mDb
 * field, the method runs its SQL, then it closes either mDb or the helper. Building the helper
 * copies the default city's .db3 asset to a folder on external storage. The first creation of the
 * database also removes and recopies those files and extracts a .zip there. Calls must not
 * overlap, since each open() overwrites mDbHelper and mDb.
 */
package cyvolor.yeming1028.com;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cyvolor.yeming1028.com.utils.FileUtil;

/**
 * Entry point for all database work, bound to the Context it is built with. Every public method
 * opens and closes its own connection, so outside code never calls open or close.
 */
public class BusDbAdapter {
	/**
	 * Schema text for a stop_route table with a route name, a stop name and an integer position.
	 * The per-city tables read in queryAllRouteByStop and emptied in deleteDataByCity use these
	 * same three column names.
	 */
	public static final String DATABASE_CREATE = " create table stop_route ( route text not null,stop text not null,position int not null ); ";
	/**
	 * File name handed to SQLiteOpenHelper. The platform keeps a database with this name in the
	 * app's private databases folder, apart from the .db3 copies under DATABASE_PATH.
	 */
	private static final String DATABASE_NAME = "data";
	/**
	 * Schema version passed to the helper. When a device's stored version is lower,
	 * SQLiteOpenHelper calls onUpgrade, which drops and reseeds both tables. A value below the
	 * stored one makes the platform's default downgrade handling throw when the database is
	 * opened.
	 */
	private static final int DATABSE_VERSION = 7;
	/**
	 * Pinyin key of the default city. It picks the asset '<cityEn>.db3' to copy, names the .db3
	 * and .zip files under DATABASE_PATH, and fills the seeded usecity row.
	 */
	private static String cityEn = "pingxiang";
	/**
	 * Chinese name paired with cityEn in the seeded usecity row. It equals the cityname of the
	 * 'pingxiang' row in the city table.
	 */
	private static String cityName = "萍乡";
	/**
	 * Evaluated once, when the class loads, from the external storage root. It ends in '/', so
	 * file names are appended directly, e.g. '<root>/cyvolor/pingxiang.zip'.
	 */
	private static final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/cyvolor/";
	/**
	 * Kept only to build a new DatabaseHelper in each open() call.
	 */
	private final Context context;
	/**
	 * Replaced by every open(). close() dereferences it, so close() may only run after open() has
	 * set it; otherwise it throws NullPointerException.
	 */
	private DatabaseHelper mDbHelper;
	/**
	 * Writable handle from the latest open(). Some methods close it directly and others close the
	 * helper. Either way it is unusable afterwards, and the next method opens a new one.
	 */
	private SQLiteDatabase mDb;
	/**
	 * Stores the context only. No database or file work happens until a public method calls
	 * open().
	 */
	public BusDbAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Closing the helper also closes the database it handed out, so this releases mDb as well.
	 */
	private void close() {
		mDbHelper.close();
	}

	/**
	 * Each call constructs a new helper, whose constructor copies the default city's .db3 asset to
	 * external storage before any database work. getWritableDatabase then creates the database
	 * through onCreate on first use, or runs onUpgrade when the stored version is below
	 * DATABSE_VERSION. Returns this so the call can be chained.
	 */
	private BusDbAdapter open(){
		mDbHelper = new DatabaseHelper(context);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void deleteDataByCity(String city) {
		// city is pasted into the table name, so it must name an existing <city>_stop_route table.
		// The database is opened here and closed afterward.
		String sql = " delete from "+city+"_stop_route; ";
		open();
		// The delete empties the table but keeps its schema. If no such table exists, execSQL
		// throws SQLException, the close on the next line is skipped, and the handle stays open
		// until a later open() replaces it.
		mDb.execSQL(sql);
		// Closes only the handle; the helper object is dropped and rebuilt by the next open().
		mDb.close();
	}

	/**
	 * Makes the given city the only remembered choice. Every usecity row is deleted, then one row
	 * with flag '1' is inserted, so queryUseCity afterwards returns exactly two entries, e.g.
	 * ['nanjing', '南京'].
	 */
	public void insertuseCityList(String city,String cityname) {
		open();
		// Clearing first keeps usecity at one row. Without it, repeated calls would stack rows and
		// queryUseCity would return all of them.
		mDb.execSQL(" delete from usecity;");
		// Values are bound, not pasted into the SQL. String.valueOf turns a null argument into the
		// text 'null', so a null city is stored as 'null' and passes the not null constraint. flag
		// is always '1', the value updateuseCityList matches on.
		mDb.execSQL(" insert into usecity(city,cityname,flag) values(?,?,'1');",
				new Object[] { String.valueOf(city), String.valueOf(cityname) });
		// Closes through the helper, which also releases mDb.
		close();
	}

	/**
	 * 查询所有城市
	 */
	public List<String> queryAllCity() {
		open();
		List<String> cityList = new ArrayList<String>();
		// Reads only the pinyin key column, one entry per distinct key because of group by. Keys
		// such as 'taizhou' and 'taizhou2' stay separate because they differ as text.
		Cursor cursor = mDb.rawQuery(" select city from  city group by city ", null);

		// moveToNext starts before the first row, so the loop visits each row once. An empty table
		// yields an empty list, never null.
		while (cursor.moveToNext()) {
			cityList.add(cursor.getString(0));
		}
		cursor.close();
		// The cursor was closed on the line above, before this handle, so it is never read from a
		// closed database.
		mDb.close();
		return cityList;
	}
	/**
	 * 根据站名查询所有线路
	 */
	public String queryAllRouteByStop(String city,String stop) {
		// city is joined into the table name, while stop is bound as a parameter; e.g. city
		// 'pingxiang' reads pingxiang_stop_route. Rows whose position is -1 are left out of the
		// result.
		String sql1=" select route from  "+city+"_stop_route where stop=? and position!='-1' ";
		// Header placed in front of the list. Every return reached below includes it, even when no
		// route matches.
		String head=" 【"+stop+"】站点的公交线路有：\n\n\n";
		String routeString = "";
		// flag stays true only when the query returns no row. The loop below sets it false on the
		// first row and stops there.
		boolean flag = true ;
		// The database is opened here. Whichever way this method exits, it closes the database.
		open();
		// The stop value goes through String.valueOf, so a null stop is bound as the text 'null'
		// and matches nothing.
		Cursor cursor = mDb.rawQuery(sql1, new String[] { String.valueOf(stop) });
		// Used as a one-step emptiness test: it moves to the first row, records that a row exists
		// and breaks. The cursor is left on that row for the do-while.
		while (cursor.moveToNext()) {
			flag = false ;
			break ;
		}
		if (flag){
   			// Empty result: the handle is closed here, and execution then falls through to the
   			// cursor and helper cleanup below.
   			mDb.close();
   			// routeString is still the empty string at this point, so this test is false. The
   			// method goes on to return the header alone rather than an empty string.
   			if(!String.valueOf(routeString).equals("")&&!String.valueOf(routeString).equals("null")){
  				return "";
   			}
		}
		// the cursor already stands on the first row after the emptiness check
		if (!flag) {
			do {
				// Each route is wrapped as 【name】路 followed by a comma. do-while reads the current
				// row before advancing; a plain while would skip the first route.
				routeString=routeString+"【"+cursor.getString(0)+"】路,";
			} while (cursor.moveToNext());
		}
		// The cursor is closed before the helper so it does not outlive its database.
		cursor.close();
		// On the empty path mDb was already closed above; this also closes the helper.
		close();
		if (routeString.length() > 0) {
			// Drops the trailing comma. Worked example: routes '1' and '3' build '【1】路,【3】路,',
			// which becomes '【1】路,【3】路'. With no rows the string is empty and this step is
			// skipped.
			routeString=routeString.substring(0, routeString.length()-1);
		}
		// Stop 'X' with those two routes gives ' 【X】站点的公交线路有：', three line breaks, then
		// '【1】路,【3】路'.
		routeString=head+routeString;
		return routeString;
	}
	/**
	 * 查询某个省份所有城市
	 */
	public List<String> queryCity(String province) {
		open();
		// Matches on the Chinese province name, e.g. '江西'. Both key and name are selected, but
		// only the name is returned.
		String sql=" select city,cityname from  city where provincename=? ";
		List<String> cityList = new ArrayList<String>();
		// A null province becomes the text 'null' through String.valueOf and matches no row,
		// giving an empty list.
		Cursor cursor = mDb.rawQuery(sql, new String[] { String.valueOf(province) });
		while (cursor.moveToNext()) {
			// Column 1 is cityname, so the list holds Chinese names such as 南昌 and 萍乡 for 江西.
			// There is no order by, so rows come back in whatever order SQLite returns them.
			cityList.add(cursor.getString(1));
		}
		cursor.close();
		close();
		return cityList;
	}
	/**
	 * 根据城市中文名查询城市拼音
	 */
	public String queryCityByName(String cityname) {
		open();
		String city="";
		// Maps a Chinese name to its pinyin key, e.g. '萍乡' gives 'pingxiang'.
		String sql=" select city from  city where cityname=?  ";
		Cursor cursor = mDb.rawQuery(sql, new String[] { String.valueOf(cityname) });
		// If several rows shared the name, the last row read would win. If none match, the initial
		// empty string is returned.
		while (cursor.moveToNext()) {
			city=cursor.getString(0);
		}
		cursor.close();
		close();
		return city;
	}
	/**
	 * 查询所有省份
	 */
	public List<String> queryProvince() {
		open();
		List<String> provinceList = new ArrayList<String>();
		// Only rows with a non-empty province value count, and group by yields one entry per
		// province name. province is a text column, so order by compares strings: '1' < '10' <
		// '11' < ... < '19' < '2' < '20'. Traced on the seed data, 直辖市 ('1') comes first, then 山东
		// ('10') and 山西 ('11'), and 江苏 ('2') lands after 湖北 ('19'). In the seed rows, each
		// province name carries a single non-empty value, so each group sorts by one value.
		Cursor cursor = mDb.rawQuery(" select provincename from city where province!=''  and provincename is not null  group by provincename order by  province ", null);

		while (cursor.moveToNext()) {
			provinceList.add(cursor.getString(0));
		}
		cursor.close();
		close();
		return provinceList;
	}
	/**
	 * 根据城市拼音查询省份
	 */
	public String queryProvinceByCity(String city) {
		open();
		String result="";
		// Maps a pinyin key to its Chinese province name, e.g. 'pingxiang' gives '江西'.
		String sql=" select provincename from city where city=?  ";
		Cursor cursor = mDb.rawQuery(sql, new String[] { String.valueOf(city) });
		while (cursor.moveToNext()) {
			// String.valueOf keeps the result non-null. With no match the result stays the empty
			// string; with several matches the last one wins.
			result=String.valueOf(cursor.getString(0));
		}
		cursor.close();
		close();
		return result;
	}
	/**
	 * 查询我所在的城市
	 */
	public List<String> queryUseCity() {
		open();
		List<String> cityList = new ArrayList<String>();
		// usecity holds one row after onCreate or insertuseCityList, so the list normally has two
		// entries.
		Cursor cursor = mDb.rawQuery(" select city,cityname from  usecity   ", null);
		while (cursor.moveToNext()) {
			// Each row adds two entries, key then name, in one flat list. Index 0 is the pinyin
			// key and index 1 the Chinese name, e.g. ['pingxiang', '萍乡'] right after first
			// creation. An empty table gives an empty list, so callers reading index 0 must handle
			// that case.
			cityList.add(cursor.getString(0));
			cityList.add(cursor.getString(1));
		}
		cursor.close();
		mDb.close();
		return cityList;
	}
	/**
	 * Changes the remembered city in place rather than replacing rows. Only rows with flag '1'
	 * change. If none exist, nothing is updated and, unlike insertuseCityList, no row is added.
	 */
	public void updateuseCityList(String city,String cityname) {
		open();
		// Values are bound. A null argument is stored as the text 'null' through String.valueOf.
		mDb.execSQL(" update usecity  set city=?,cityname=? where flag='1' ;",
				new Object[] { String.valueOf(city), String.valueOf(cityname) });
		mDb.close();
	}
	/**
	 * Creates and versions the 'data' database and also manages the default city's files under
	 * DATABASE_PATH. As a static nested class, it reaches the outer static fields but no adapter
	 * instance.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * Needed to read the APK's assets when copying the .db3 file.
		 */
		private Context mContext;

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABSE_VERSION);
			mContext = context;
			// Runs on every construction, before the database is opened, so each open() in the
			// adapter rewrites '<cityEn>.db3' on external storage from the asset. copyDataBase
			// catches its own failures, so a missing asset or an unwritable folder does not stop
			// the helper from being built.
			copyDataBase();
		}

		/**
		 * Returns true when the file cannot be opened read-only as a SQLite database (missing,
		 * unreadable or not a database), and false when it opens. delDataBase relies on this
		 * inverted sense. The parameter shadows the static cityEn and carries a full file name
		 * such as 'pingxiang.zip'.
		 */
		private boolean checkDataBase(String cityEn) {
			boolean flag = true;
			// DATABASE_PATH already ends in '/', so the name is joined directly, e.g.
			// ".../cyvolor/pingxiang.db3".
			String dbpath = DATABASE_PATH + cityEn;
			SQLiteDatabase checkDb = null;
			try {
				// A read-only open is enough to test the file, and the handle is closed at once so
				// the check leaves nothing open.
				checkDb = SQLiteDatabase.openDatabase(dbpath, null,
						SQLiteDatabase.OPEN_READONLY);
				if (checkDb != null) {
					checkDb.close();
					flag = false;
				}
			} catch (SQLiteException e) {
			}
			// flag is still true if openDatabase threw.
			return flag;
		}

		private void copyDataBase() {
			try {
			// The asset name is '<cityEn>.db3', e.g. 'pingxiang.db3'. If it is missing, open
			// throws an IOException that the outer catch prints, and nothing is written.
			InputStream input = mContext.getAssets().open(  cityEn + ".db3");
			File newfile = new File(DATABASE_PATH);
			// Creates the whole folder chain when absent; without it, FileOutputStream would throw
			// FileNotFoundException.
			if (!newfile.exists()) {
				newfile.mkdirs();
			}
			// Declaring in as a resource closes the asset stream along with the output, even if a
			// read or write throws. FileOutputStream without append truncates any existing file,
			// so each copy replaces the previous one.
			try (InputStream in = input; FileOutputStream output = new FileOutputStream(DATABASE_PATH	+ cityEn + ".db3")) {
			  byte[] buffer = new byte[4096];
			    int byteread = 0;
			    // Reads until -1 marks the end of the stream. Only byteread bytes are written per
			    // pass, so the last partial chunk is copied exactly: a 10000-byte asset is written
			    // as 4096, 4096 and 1808 bytes.
			    while ( (byteread=input.read(buffer))!=-1) {
			        output.write(buffer, 0, byteread);
				}
			}

			} catch (Exception e) {
			// Every failure in the copy ends here, including a missing asset. It only prints the
			// message, so callers cannot tell whether the file was written.
			System.out.println("=========e============="+e.getMessage());
			}
		}

		/**
		 * Deletes old files, makes sure the folder exists, then copies the asset again. onCreate
		 * calls it, so it runs when the database is first created and when onUpgrade rebuilds it.
		 */
		public void createDataBase() {
			try {
				delDataBase();
				File newfile = new File(DATABASE_PATH);
				if (!newfile.exists()) {
					newfile.mkdirs();
				}
				copyDataBase();
			} catch (Exception e) {
			// Errors are printed and swallowed, so onCreate continues.
			System.out.println("------e-------"+e.getMessage());

			}
		}

		/**
		 * Deletes each of the two files only when checkDataBase reports that it cannot be opened
		 * as a SQLite database. A .db3 that opens is kept here and then overwritten by
		 * copyDataBase.
		 */
		public void delDataBase() {
			if (checkDataBase(cityEn + ".db3")) {
				File f = new File(DATABASE_PATH + cityEn + ".db3");
				if (f.exists())
					f.delete();
			}
			// The same open test applies to the .zip: it is deleted only if opening it as a
			// database throws.
			if (checkDataBase(cityEn + ".zip")) {
				File f = new File(DATABASE_PATH + cityEn + ".zip");
				if (f.exists())
					f.delete();
			}
		}

		// 创建SQLite数据库
		@Override
		public void onCreate(SQLiteDatabase db) {
			// SQLiteOpenHelper runs onCreate once for a new database, inside its transaction.
			// onUpgrade also calls it after dropping the tables, and this drop lets the step run
			// again without error.
			db.execSQL(" DROP TABLE IF EXISTS city");
			// No insert below sets useoffenflag, so every seeded row holds null there. province
			// holds a text sort value for queryProvince, and most rows leave it empty.
			db.execSQL(" create table city (city text not null,cityname text not null,province text not null,provincename text not null,useoffenflag text ); ");
			// Each seed row is a separate execSQL with literal values; the pinyin key goes in city
			// and the Chinese name in cityname.
			db.execSQL(" insert into city(city,cityname,province,provincename) values('nanjing','南京','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shanghai','上海','1','直辖市');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tianjin','天津','1','直辖市');");
			// An empty province value, as in this row, keeps the row out of queryProvince's
			// filter. 浙江 still appears there through the ningbo row's '17'.
			db.execSQL(" insert into city(city,cityname,province,provincename) values('hangzhou','杭州','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xian','西安','','陕西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('beijing','北京','1','直辖市');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('kunming','昆明','5','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('guangzhou','广州','3','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('dalian','大连','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xiamen','厦门','','福建');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('chengdu','成都','4','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('lanzhou','兰州','','甘肃');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shenyang','沈阳','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wuhan','武汉','','湖北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('suzhou','苏州','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shenzhen','深圳','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('chongqing','重庆','1','直辖市');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('haerbin','哈尔滨','','黑龙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('hefei','合肥','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('changzhou','常州','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('changchun','长春','','吉林');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('lianyungang','连云港','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('nantong','南通','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiaxing','嘉兴','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('maanshan','马鞍山','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wulumuqi','乌鲁木齐','','新疆');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xuzhou','徐州','2','江苏');");
			// '28' sorts as text between '27' and '3', so 黑龙江 comes before 广东 ('3') in
			// queryProvince's list.
			db.execSQL(" insert into city(city,cityname,province,provincename) values('qiqihaer','齐齐哈尔','28','黑龙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('taizhou','泰州','2','江苏');");
			// The only 浙江 row with a non-empty province value, so it alone sets where 浙江 sorts in
			// queryProvince: '17' falls between '16' and '18'.
			db.execSQL(" insert into city(city,cityname,province,provincename) values('ningbo','宁波','17','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yangzhou','扬州','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wuxi','无锡','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhenjiang','镇江','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('huaian','淮安','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yancheng','盐城','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('suqian','宿迁','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('huzhou','湖州','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shaoxing','绍兴','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wenzhou','温州','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhoushan','舟山','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jinhua','金华','','浙江');");
			// A digit suffix keeps this key apart from 'taizhou' (泰州), so queryAllCity lists both
			// and queryProvinceByCity can tell them apart.
			db.execSQL(" insert into city(city,cityname,province,provincename) values('taizhou2','台州','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('quzhou','衢州','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('lishui','丽水','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhuhai','珠海','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shijiazhuang','石家庄','15','河北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('taiyuan','太原','','山西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('huhehaote','呼和浩特','','内蒙古');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('haikou','海口','18','海南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jinan','济南','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('changsha','长沙','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhengzhou','郑州','16','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('fuzhou','福州','','福建');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('ningde','宁德','','福建');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('putian','莆田','','福建');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('sanming','三明','','福建');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('nanping','南平','','福建');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('quanzhou','泉州','','福建');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhangzhou','漳州','','福建');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('longyan','龙岩','','福建');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('nanchang','南昌','','江西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shangrao','上饶','14','江西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiujiang','九江','','江西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jian','吉安','','江西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yichun','宜春','','江西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('fuzhou2','抚州','','江西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xinyu','新余','','江西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jingdezhen','景德镇','','江西');");
			// Matches the default cityEn and cityName. After first creation, queryCityByName('萍乡')
			// returns 'pingxiang' and queryProvinceByCity('pingxiang') returns '江西'.
			db.execSQL(" insert into city(city,cityname,province,provincename) values('pingxiang','萍乡','','江西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('ganzhou','赣州','','江西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yingtan','鹰潭','','江西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yinchuan','银川','','宁夏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('nanning','南宁','','广西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('lasa','拉萨','','西藏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('guilin','桂林','','广西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xining','西宁','27','青海');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('guiyang','贵阳','','贵州');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('dongguan','东莞','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhongshan','中山','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('foshan','佛山','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('huizhou','惠州','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiangmen','江门','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('maoming','茂名','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('meizhou','梅州','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shantou','汕头','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('heyuan','河源','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('chaozhou','潮州','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhaoqing','肇庆','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yangjiang','阳江','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shaoguan','韶关','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('dandong','丹东','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('fushun','抚顺','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('chaoyang','朝阳','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('benxi','本溪','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('panjin','盘锦','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yingkou','营口','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('huludao','葫芦岛','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('liaoyang','辽阳','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tieling','铁岭','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jinzhou','锦州','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('fuxin','阜新','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('anshan','鞍山','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('nanchong','南充','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yibin','宜宾','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('guangyuan','广元','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('deyang','德阳','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('luzhou','泸州','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('mianyang','绵阳','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zigong','自贡','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xichang','西昌','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('dazhou','达州','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yaan','雅安','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shiyan','十堰','19','湖北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yichang','宜昌','','湖北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('enshi','恩施','','湖北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jingzhou','荆州','','湖北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jingmen','荆门','','湖北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xiangfan','襄樊','','湖北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('huanggang','黄冈','','湖北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xianyang','咸阳','','陕西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shangluo','商洛','','陕西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('ankang','安康','','陕西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('baoji','宝鸡','','陕西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yanan','延安','','陕西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yulin','榆林','','陕西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('hanzhong','汉中','','陕西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('weinan','渭南','','陕西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tongchuan','铜川','','陕西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('dongying','东营','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('linyi','临沂','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('weihai','威海','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('dezhou','德州','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zaozhuang','枣庄','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('taian','泰安','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jining','济宁','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('weifang','潍坊','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yantai','烟台','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('liaocheng','聊城','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('heze','菏泽','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('qingdao','青岛','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('rizhao','日照','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('liuan','六安','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('anqing','安庆','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xuancheng','宣城','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('suzhou2','宿州','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('chaohu','巢湖','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('chizhou','池州','9','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('huaibei','淮北','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('huainan','淮南','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('chuzhou','滁州','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wuhu','芜湖','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('bengbu','蚌埠','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tongling','铜陵','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('fuyang','阜阳','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('huangshan','黄山','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('sanmenxia','三门峡','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xinyang','信阳','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('nanyang','南阳','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('anyang','安阳','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('pingdingshan','平顶山','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('kaifeng','开封','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xinxiang','新乡','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('luoyang','洛阳','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('luohe','漯河','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('puyang','濮阳','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiaozuo','焦作','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xuchang','许昌','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('hebi','鹤壁','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('baoding','保定','','河北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tangshan','唐山','','河北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('langfang','廊坊','','河北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhangjiakou','张家口','','河北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('chengde','承德','','河北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('cangzhou','沧州','','河北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('qinhuangdao','秦皇岛','','河北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('hengshui','衡水','','河北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xingtai','邢台','','河北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('handan','邯郸','','河北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('loudi','娄底','20','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yueyang','岳阳','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('changde','常德','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhangjiajie','张家界','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('huaihua','怀化','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhuzhou','株洲','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yongzhou','永州','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yiyang','益阳','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('hengyang','衡阳','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shaoyang','邵阳','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('chenzhou','郴州','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zibo','淄博','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yining','伊宁','','新疆');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('changle','长乐','','福建');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('panzhihua','攀枝花','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zunyi','遵义','','贵州');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('liupanshui','六盘水','','贵州');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('anshun','安顺','','贵州');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yili','伊犁','','新疆');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('kelamayi','克拉玛依','','新疆');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tulufan','吐鲁番','','新疆');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('hami','哈密','','新疆');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tacheng','塔城','','新疆');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shihezi','石河子','','新疆');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('akesu','阿克苏','','新疆');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('lvliang','吕梁','','山西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('datong','大同','','山西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xinzhou','忻州','','山西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jincheng','晋城','','山西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shuozhou','朔州','','山西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yuncheng','运城','','山西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('changzhi','长治','','山西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yangquan','阳泉','','山西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('lincang','临沧','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('lijiang','丽江','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('dali','大理','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('qujing','曲靖','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('chuxiong','楚雄','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yuxi','玉溪','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shangqiu','商丘','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wuzhou','梧州','','广西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('neijiang','内江','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('gejiu','个旧','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('kaiyuan','开远','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tengchong','腾冲','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('bozhou','亳州','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xiangtan','湘潭','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yiwu','义乌','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yuyao','余姚','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('cixi','慈溪','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('haining','海宁','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tongxiang','桐乡','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiashan','嘉善','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhuji','诸暨','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('pinghu','平湖','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('fuyang2','富阳','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yuhuan','玉环','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wenling','温岭','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('ruian','瑞安','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shangyu','上虞','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yongkang','永康','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('fenghua','奉化','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xiangshan','象山','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('dongyang','东阳','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('linan','临安','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tonglu','桐庐','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('baoshan','保山','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhaotong','昭通','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('simao','思茅','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jinghong','景洪','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('luxi','潞西','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('hetian','和田','13','新疆');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('kashen','喀什','','新疆');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('changji','昌吉','','新疆');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('bole','博乐','','新疆');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('kuitun','奎屯','','新疆');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('kuerle','库尔勒','','新疆');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('rikaze','日喀则','','西藏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('guangan','广安','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('leshan','乐山','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('suining','遂宁','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('meishan','眉山','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('bazhong','巴中','','四川');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('huadu','花都','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('chenggu','城固','','陕西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('mianxian','勉县','26','陕西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jinzhong','晋中','11','山西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiexiu','介休','','山西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiaozhou','胶州','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('binzhou','滨州','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('laiwu','莱芜','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('rongcheng','荣成','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wendeng','文登','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jimo','即墨','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiaonan','胶南','10','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('pingdu','平度','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhangqiu','章丘','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('laizhou','莱州','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tengzhou','滕州','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yanzhou','兖州','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('feicheng','肥城','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhucheng','诸城','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('rushan','乳山','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('penglai','蓬莱','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('laixi','莱西','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('guyuan','固原','8','宁夏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('baotou','包头','6','内蒙古');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jining2','集宁','','内蒙古');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('chifeng','赤峰','','内蒙古');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tongliao','通辽','','内蒙古');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('haicheng','海城','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wafangdian','瓦房店','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('pulandian','普兰店','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('kunshan','昆山','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiangyin','江阴','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhangjiagang','张家港','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('changshu','常熟','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('taicang','太仓','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wujiang','吴江','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yixing','宜兴','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('danyang','丹阳','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('haimen','海门','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tongzhou','通州','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('qidong','启东','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiangdu','江都','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('taixing','泰兴','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('liyang','溧阳','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jingjiang','靖江','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jintan','金坛','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jilin','吉林','7','吉林');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yanji','延吉','','吉林');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('siping','四平','','吉林');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('baishan','白山','','吉林');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('liaoyuan','辽源','','吉林');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('dunhua','敦化','','吉林');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('huangshi','黄石','','湖北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xianning','咸宁','','湖北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('chibi','赤壁','','湖北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('suizhou','随州','','湖北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xiantao','仙桃','','湖北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('mudanjiang','牡丹江','','黑龙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('daqing','大庆','','黑龙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yichun2','伊春','','黑龙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiamusi','佳木斯','','黑龙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shuangyashan','双鸭山','','黑龙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhoukou','周口','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhumadian','驻马店','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('gongyi','巩义','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('sanya','三亚','','海南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('qionghai','琼海','','海南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xingyi','兴义','','贵州');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('kaili','凯里','','贵州');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('douyun','都匀','','贵州');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('chishui','赤水','','贵州');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('liuzhou','柳州','12','广西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('beihai','北海','','广西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yulin2','玉林','','广西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('qinzhou','钦州','','广西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('guigang','贵港','','广西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('laibin','来宾','','广西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('chongzuo','崇左','','广西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhanjiang','湛江','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('qingyuan','清远','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zengcheng','增城','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('puning','普宁','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('kaiping','开平','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('conghua','从化','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tianshui','天水','21','甘肃');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wuwei','武威','','甘肃');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhangye','张掖','','甘肃');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('baiyin','白银','','甘肃');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiuquan','酒泉','','甘肃');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('pingliang','平凉','','甘肃');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('qingyang','庆阳','','甘肃');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jinjiang','晋江','22','福建');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('nanan','南安','','福建');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shishi','石狮','','福建');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('longhai','龙海','','福建');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shouguang','寿光','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('geermu','格尔木','','青海');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('lvshun','旅顺','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('qingzhou','青州','','山东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('anning','安宁','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xianggelila','香格里拉','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shilin','石林','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('gaoyou','高邮','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('linfen','临汾','','山西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wuhai','乌海','','内蒙古');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('linhe','临河','','内蒙古');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yakeshi','牙克石','','内蒙古');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wulanhaote','乌兰浩特','','内蒙古');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('eerduosi','鄂尔多斯','','内蒙古');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('ganyu','赣榆','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('rugao','如皋','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shuyang','沭阳','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('suyu','宿豫','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('meihekou','梅河口','','吉林');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('baicheng','白城','','吉林');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('songyuan','松原','','吉林');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yanbian','延边','','吉林');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xiangxiang','湘乡','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jishou','吉首','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tianmen','天门','','湖北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhaodong','肇东','','黑龙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jixi','鸡西','','黑龙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('lingbao','灵宝','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xiangcheng','项城','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tongren','铜仁','','贵州');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('qiannan','黔南','','贵州');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiyuan','济源','','河南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('fangchenggang','防城港','','广西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('liling','醴陵','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('linxia','临夏','','甘肃');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jurong','句容','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('changhai','长海','25','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('mingguang','明光','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('linhai','临海','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tianchang','天长','','安徽');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('dingxi','定西','','甘肃');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiayuguan','嘉峪关','','甘肃');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jinchang','金昌','','甘肃');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('gaozhou','高州','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jieyang','揭阳','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('lechang','乐昌','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('lianzhou','连州','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shanwei','汕尾','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shunde','顺德','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('sihui','四会','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('taishan','台山','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yangchun','阳春','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yunfu','云浮','','广东');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('baise','百色','','广西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('hechi','河池','','广西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('hezhou','贺州','','广西');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('bijie','毕节','','贵州');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('qingzhen','清镇','24','贵州');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('qianan','迁安','','河北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wuan','武安','','河北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('hegang','鹤岗','','黑龙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('heihe','黑河','','黑龙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('suihua','绥化','','黑龙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xiaogan','孝感','','湖北');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xiangxi','湘西','','湖南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiangyan','姜堰','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('pizhou','邳州','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xinghua','兴化','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('xinyi','新沂','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yangzhong','扬中','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('yizheng','仪征','2','江苏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('tonghua','通化','','吉林');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('bayannaoer','巴彦淖尔','','内蒙古');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('hulunbeier','呼伦贝尔','','内蒙古');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wulanchabu','乌兰察布','','内蒙古');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('wuzhong','吴忠','','宁夏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('dujiangyan','都江堰','','四川');");
			// Filed under 直辖市 with value '1', so queryCity('直辖市') returns 上海, 天津, 北京, 重庆 and 香港.
			db.execSQL(" insert into city(city,cityname,province,provincename) values('hongkong','香港','1','直辖市');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('shannan','山南','23','西藏');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('nujiang','怒江','','云南');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('jiande','建德','','浙江');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('zhuanghe','庄河','','辽宁');");
			db.execSQL(" insert into city(city,cityname,province,provincename) values('ziyang','资阳','','四川');");
			// Last seed row; the city table is complete here, and the usecity table follows.
			db.execSQL(" insert into city(city,cityname,province,provincename) values('qixian','祁县','','山西');");
			// usecity is dropped and recreated too, so a rebuild loses any city stored by
			// insertuseCityList or updateuseCityList.
			db.execSQL(" DROP TABLE IF EXISTS usecity");
			// flag is declared without a type, so it has no type affinity and keeps the '1' text
			// as given. updateuseCityList matches flag='1' against it.
			db.execSQL(" create table usecity (city text not null,cityname text not null,flag not null ); ");
			// The values come from the static constants, concatenated into the SQL. This is the
			// single seeded row, with flag '1'.
			db.execSQL(" insert into usecity(city,cityname,flag) values('"+cityEn+"','"+cityName+"','1');");
			// File work runs after the tables exist: old .db3 and .zip copies that fail the open
			// test are removed, then the .db3 is copied again. Its errors are caught inside, so
			// the schema setup above still commits.
			this.createDataBase();
			FileUtil fileUtil = new FileUtil();
			try {
				// Passes the zip under DATABASE_PATH and the folder itself to FileUtil.Ectract.
				// This zip is the file delDataBase just tested, so whether it still exists depends
				// on that test.
				fileUtil.Ectract(DATABASE_PATH + cityEn + ".zip", DATABASE_PATH);
			} catch (Exception e) {
				 // Any exception from the extraction is printed and swallowed. onCreate returns
				 // normally, so the helper records the new version even when nothing was
				 // extracted.
				 System.out.println("======e===2==="+e.getMessage());
				e.printStackTrace();
			}

		}

		/**
		 * Rebuilds from scratch on any version rise, e.g. from 6 to 7: both tables are dropped,
		 * and onCreate reseeds them and repeats the file steps. oldVersion and newVersion are not
		 * consulted.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// These drops repeat the drops inside onCreate. Either way the stored usecity choice
			// is lost and the default city returns.
			db.execSQL(" DROP TABLE IF EXISTS city");
			db.execSQL(" DROP TABLE IF EXISTS usecity");
			onCreate(db);
		}
	}
}
