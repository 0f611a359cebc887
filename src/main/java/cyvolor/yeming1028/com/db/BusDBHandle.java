/*
 * Answers bus-route and stop queries against a per-city SQLite file named after the city key,
 * using a stop table (cnbus, rows keyed by line id xid, with stop name zhan, kind, position pm and
 * j) and a route table (cnbusw, with id, busw and details). Every public method opens the file
 * through open, runs one or more raw queries, reads the cursors and closes the handle before
 * returning. Results come back as plain lists of names, as one formatted Chinese text block, or as
 * lists of maps whose single key "route" holds one display line.
 */
package cyvolor.yeming1028.com.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusDBHandle {
	/**
	 * Shared handle: each public method reassigns it in open and releases it at the end, so it
	 * only ever refers to the most recently opened city file.
	 */
	private SQLiteDatabase database;
	/**
	 * Computed once per instance from the external storage root, with a trailing separator already
	 * appended.
	 */
	private String SDcardRoot = Environment.getExternalStorageDirectory().getAbsolutePath()
    + File.separator;
	private void close() {
		database.close();
	}

	private void open(String dbName) {
		// The file is <storage root>/cyvolor/<cityKey>.db3, and openOrCreateDatabase creates an
		// empty file when none exists, so later queries against a missing city fail on absent
		// tables rather than on opening.
		database = SQLiteDatabase.openOrCreateDatabase(SDcardRoot+"/cyvolor/"+dbName+".db3", null);
	}

	// 为站点表和线路表建立索引
	public void createIndex(String cityKey) {
		// Index names carry the city key so each city file gets its own set; an exception from any
		// statement stops the remaining ones and is dropped silently.
		try {
			open(cityKey);
			String sqlBus1 = " create index cnbus1_" + cityKey + " on cnbus(zhan); ";
			database.execSQL(sqlBus1);
			String sqlBus2 = " create index cnbus2_" + cityKey + " on cnbus(xid); ";
			database.execSQL(sqlBus2);
			String sqlBusW1 = " create index cnbusw1_" + cityKey + " on cnbusw(id); ";
			database.execSQL(sqlBusW1);
			String sqlBusW2 = " create index cnbusw2_" + cityKey + " on cnbusw(busw); ";
			database.execSQL(sqlBusW2);
			close();
		} catch (Exception e) {
		}
	}

	// 查询所有线路
	public List<String> queryAllRoute(String cityKey) {
		open(cityKey);
		List<String> list = new ArrayList<String>();
		// Grouping by busw returns each route name once even when several rows (for example both
		// directions) share it.
		String sql = " select busw from cnbusw group by busw ";

		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		close();
		return list;
	}

	//查询站点的所有公交线路
	public String queryAllRouteByStop(String cityKey, String stop) {
		open(cityKey);
		// The inner query collects the line ids of every cnbus row at the stop, and the outer
		// query maps them to route names.
		String sql = " select t.busw from cnbusw t where t.id in (select xid from cnbus where zhan=? group by xid ) ";
		String allRoutes = " 【" + stop + "】站点的公交线路有：\n\n\n";

		String addDirectRoute = "";
		
		Cursor cursor = database.rawQuery(sql, new String[] { stop });
		// Each name is wrapped as 【name】路 followed by a comma, and the last comma is cut
		// afterwards; for names 1 and 5 the tail reads "【1】路,【5】路". A stop with no routes returns
		// an empty string rather than the header.
		if (cursor.moveToNext()) {
			do {
				addDirectRoute = addDirectRoute + "【" + cursor.getString(0)
						+ "】路,";
			} while (cursor.moveToNext());
			cursor.close();
			close();
			addDirectRoute = addDirectRoute.substring(0,addDirectRoute.length()-1);
			allRoutes = allRoutes + addDirectRoute;
			return allRoutes;
		} else {
			cursor.close();
			database.close();
			return "";
		}
	}
	//查询站点的所有公交线路，返回列表
	public List queryAllRouteByStop2(String cityKey, String stop) {
		open(cityKey);
		String sql = " select t.busw from cnbusw t where t.id in (select xid from cnbus where zhan=? group by xid ) ";
		Cursor cursor = database.rawQuery(sql, new String[] { stop });
		List listData =new ArrayList();
		if(cursor.moveToFirst()){
			do{
				Map map =new HashMap();
				// Each map carries the route name under "route" with a leading newline; a stop
				// with no routes yields an empty list.
				map.put("route", "\n"+cursor.getString(0));
				listData.add(map);
			}while(cursor.moveToNext());
		}
		cursor.close();
		close();
		return listData;
	}

	

	//模糊查询线路名字
	public List<String> queryAllRouteLike(String cityKey, String condition) {
		open(cityKey);
		List<String> list = new ArrayList<String>();
		String sql = " select busw from cnbusw where busw like ? group by busw ";

		// The condition is wrapped in % on both sides, so "10" matches 10, 110 and 10路; it is
		// bound as a parameter, not spliced into the SQL.
		Cursor cursor = database.rawQuery(sql, new String[] { "%" + condition + "%" });
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		close();
		return list;
	}

	
	//获取所有的站点信息
	public List<String> queryAllStop(String cityKey) {
		open(cityKey);
		List<String> list = new ArrayList<String>();
		// Only kind 1 rows with a non-empty name and j equal to 0 are listed, each name once.
		String sql = " select zhan from cnbus where  kind='1' and zhan!=''  and j='0' group by zhan ";
		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		close();
		return list;
	}

	// 模糊查询站点
	public List<String> queryAllStopLike(String cityKey, String condition) {
		open(cityKey);
		// Unlike queryAllStop this has no j filter, so stops seen only with other j values also
		// appear.
		String sql = " select zhan from cnbus where  kind='1' and zhan!=''   and zhan like ? group by zhan ";
		List<String> list = new ArrayList<String>();
		Cursor cursor = database.rawQuery(sql, new String[] { "%" + condition + "%" });
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		close();
		return list;
	}
	
	//模糊查询站点，不限站点类型
	public List<String> queryAllStopLike2(String cityKey, String condition) {
		open(cityKey);
		// No kind or emptiness filter applies here; distinct removes repeats instead of group by.
		String sql = " select distinct(zhan) from cnbus where zhan like ? ";
		List<String> list = new ArrayList<String>();
		Cursor cursor = database.rawQuery(sql, new String[] { "%" + condition + "%" });
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		close();
		return list;
	}
	
	//查询公交线路信息
	public String queryByBusSearch(String cityKey, String condition) {
		String allStations = "";

		try {
			open(cityKey);

			String xlid = "";
			String shijian = "";
			String piao = "";
			String j = "1";

			String sql = " select t.id,t.busw,t.shijian,t.piao from cnbusw t where t.busw=? or t.busw=?  ";
			// Matches the route name either exactly as typed or with 路 appended, so "5" finds both
			// 5 and 5路. With no match the loop never runs and the "not found" text is what is
			// returned.
			Cursor cursor = database.rawQuery(sql, new String[] { condition, condition + "路" });
			int count = cursor.getCount();
			if (count <= 0) {
				allStations = "没有查到相关信息";
			}
			String addDirectRoute = "去程：\n";

			while (cursor.moveToNext()) {
				xlid = cursor.getString(0);
				shijian = cursor.getString(2);
				piao = cursor.getString(3);
				String sql2 = " select p.zhan,p.kind from cnbus p where p.xid='"
						+ xlid + "'  and p.j='0' order by p.kind,p.pm ";
				Cursor cursor2 = database.rawQuery(sql2, null);
				// One pass a stop row; past the last one the trailing ⇒ gives way to time and fare.
				while (true) {
					if (!cursor2.moveToNext()) {
						addDirectRoute = addDirectRoute.substring(0,
								addDirectRoute.length() - 1);
						addDirectRoute = addDirectRoute + "\n运行时间：" + shijian + " \n";
						addDirectRoute = addDirectRoute + "\n票价：" + piao + " \n";
						allStations = addDirectRoute;
						cursor2.close();
						break;
					}
					if (String.valueOf(cursor2.getString(1)).equals("1")) {
						addDirectRoute = addDirectRoute
								+ cursor2.getString(0);
						addDirectRoute = addDirectRoute + "⇒";
						continue;
					}
					// The first stop of another kind starts the return trip under its heading.
					if (String.valueOf(j).equals("1")) {
						addDirectRoute = addDirectRoute.substring(0,
								addDirectRoute.length() - 1);

						addDirectRoute = addDirectRoute + "\n回程：\n";
						// Flipping j makes the heading appear only once, at the first non-kind-1
						// row.
						j = "2";
					}
					addDirectRoute = addDirectRoute + cursor2.getString(0);
					addDirectRoute = addDirectRoute + "⇒";
					allStations = addDirectRoute;
				}
			}
			cursor.close();
			close();
		} catch (Exception e) {
		}
		// Any exception during the queries is dropped, and the text built up to that point
		// (initially empty) is returned.
		return allStations;
	}

	//获取公交线路的信息
	public List queryByBusSearch2(String cityKey, String condition) {
		List listData = new ArrayList<Map>();
		try {
			open(cityKey);

			String xlid = "";
			String shijian = "";
			String piao = "";
			String zong = "";
			String j = "1";
			String cbgs = "1";
			String returnTrip = "1";

			// Besides time and fare, this version also reads the route's own j value, the note and
			// the company, and uses that j to pick the matching stop rows instead of a fixed 0.
			String sql = " select t.id,t.busw,t.shijian,t.piao,t.j,t.note,t.gjgs from cnbusw t where t.busw=? or t.busw=?  ";
			Cursor cursor = database.rawQuery(sql, new String[] { condition, condition + "路" });
			
			Map mapData = null;
			if (cursor.moveToFirst()) {
				String addDirectRoute = "去程：\n";

				xlid = cursor.getString(0);
				shijian = cursor.getString(2);
				piao = String.valueOf(cursor.getString(3));
				j = cursor.getString(4);
				zong = cursor.getString(5);
				cbgs = cursor.getString(6);
			
				String sql2 = " select p.zhan,p.kind from cnbus p where p.xid='"
						+ xlid + "'  and p.j='" + j + "' order by p.kind,p.pm ";
				Cursor cursor2 = database.rawQuery(sql2, null);
				
				if (cursor2.moveToFirst()) {
					// The map is created only when the line has at least one stop row.
					mapData = new HashMap();
				}
				
				// 去程信息
				while (true) {
					if (String.valueOf(cursor2.getString(1)).equals("1")) {
						// Only kind 1 stops enter the outbound text, each followed by an arrow.
						addDirectRoute += (cursor2.getString(0) + "⇒");
					}
					
					if(!cursor2.moveToNext()){
					// 运行时间
					String routeInfo = addDirectRoute.substring(0,
							addDirectRoute.length() - 1);		
					routeInfo = routeInfo + "\n\n运行时间：" + shijian + " \n";
					routeInfo = routeInfo + "\n票价：" + piao + " \n";
					routeInfo = routeInfo + "\n备注：" + zong + " \n";
					routeInfo = routeInfo + "\n公交公司：" + cbgs + " ";
					mapData.put("route", routeInfo);
					listData.add(mapData);
					// The stop cursor is past its last row here; the return-trip text reads that row.
					cursor2.moveToLast();
					if (String.valueOf(cursor2.getString(1)).equals("3")) {
						addDirectRoute = addDirectRoute + (cursor2.getString(0) + "⇒");
					}
					
					if (String.valueOf(returnTrip).equals("1")) {
						addDirectRoute = addDirectRoute.substring(0,addDirectRoute.length() - 1);
						addDirectRoute = addDirectRoute + "\n回程：\n";
					}
					addDirectRoute = addDirectRoute + (cursor2.getString(0) + "⇒");
					returnTrip = "2";
					// Once no further route row remains, both cursors and the database are closed
					// and the list, normally one map, is returned.
					if (!cursor.moveToNext()) {
						cursor2.close();
						cursor.close();
						close();
						return listData;
					}
					}
				}
			}
		} catch (Exception e) {
		}
		// Reached only after an exception, which is swallowed, so callers receive whatever maps
		// were added so far.
		return listData;
	}
	
	
	//计算交通换乘信息
	public String queryByStopToStop(String cityKey, String from, String to){
		open(cityKey);
		String newString = "";
		// Direct trips: both stops on the same line id and kind, with the destination later in
		// position; ordering by the position gap puts the shortest ride first.
		String sql1 = " select t3.busw,t1.pm,t2.pm from cnbus t1,cnbus t2,cnbusw t3 where t1.zhan=? and  t2.zhan=? and t1.xid=t2.xid and t3.id=t1.xid and t1.j='0' and t1.kind=t2.kind and t2.pm>t1.pm  order by t2.pm-t1.pm  ";
		Cursor cursor1 = database.rawQuery(sql1, new String[] { from, to });
		Cursor cursor2 = null;
		if(cursor1.getCount()>0){
			newString = newString+"直达路线：\n";
		 	// Moving to the first row only positions the cursor so the final return can read the
		 	// shortest direct route.
		 	if(cursor1.moveToNext()){		 		
		 	}
		}else{
			// Transfer plans: A boards at from, B is a later-chained stop on A's line whose name
			// lies on some line through from, C has the same name on a line through to, and D
			// alights at to. B may be neither endpoint and its line must differ from C's.
			// stopcount adds both legs, e.g. positions 2→7 then 4→9 give 5+5=10; the cheapest 100
			// plans are kept.
			String sqlB = "   select (select busw from cnbusw where id=A.xid) as startroute,A.zhan as startstop,B.zhan as zhongzhuan,  (select busw from cnbusw where id=D.xid) as endroute,D.zhan as endstop,(abs(B.pm-A.pm)+abs(D.pm-C.pm)) as stopcount    from cnbus A,( select  * from cnbus m where m.zhan in   ( select  distinct(t.zhan)  from cnbus t where t.xid in (   select distinct xid from cnbus where zhan=?    )  ) )  B   ,( select  * from cnbus m where m.zhan in   ( select  distinct(t.zhan)  from cnbus t where t.xid in (  select distinct xid from cnbus where zhan=?    )  ) )  C,cnbus D    where A.zhan=? and D.zhan=? and A.kind='1' and   B.kind='1'  and   C.kind='1'  and  D.kind='1' and A.xid=B.xid and A.kind=B.kind and  B.zhan=C.zhan  and C.xid=D.xid and C.kind=D.kind   and B.zhan!=? and B.zhan!=?   and B.xid!=C.xid  order by stopcount,startroute,endroute limit 100  ";
			// The six parameters follow the placeholder order: from, to for the two subqueries,
			// from, to for A and D, then from, to for the transfer-stop exclusions.
			cursor2 = database.rawQuery(sqlB, new String[] { from, to, from, to, from, to });
		}
		
		// Plan numbers start at 1 and run on, so the direct plan appended at the end takes the
		// next number.
		int T = 1;
		while(cursor2 != null && cursor2.moveToNext()){
			if(T==1){
				newString = newString+"换乘一趟车:\n";
			}
			newString = newString+"第"+T+"种方案："+"在【"+from+"】"+"乘坐"+"【"+cursor2.getString(0)+"】,"+"在【"+cursor2.getString(2)+"】"+"换乘"+"【"+cursor2.getString(3)+"】"+"到 "+"【"+cursor2.getString(4)+"】"+"下车，总共【"+cursor2.getString(5)+"】站";
			
			T++;
		}
		if(newString.length()<=0){
			// The fallback applies only when neither a direct route nor a single-transfer plan was
			// found.
			newString = "没有找到相关线路或者线路需要换乘两趟车以上！";
		}
		if(cursor2 != null){
			cursor2.close();
		}
		close();
		if(cursor1.getCount()<=0){
			return newString;
		}
				// The stop count is the absolute position gap of the first direct row, e.g.
				// positions 3 and 8 give 5.
				return newString+ "第" +T+"种方案:乘坐"+"【"+cursor1.getString(0)+"】"+"直达,总共"+"【"+Math.abs(cursor1.getInt(2)-cursor1.getInt(1))+"】站！\n "; 
					
	}
	
	//按类型查询方案：1 直达和换乘，2 直达，3 换乘
	public List queryByStopToStop2(String cityKey, String from, String to,String type){
		List listData = new ArrayList<Map>();
		open(cityKey);
		
		// Type 3 lists only transfer plans, type 2 only direct ones, and type 1 direct ones
		// followed by transfers; any other value opens and closes the file and returns an empty
		// list.
		if(type.equals("3")){
			String sqlB = "   select (select busw from cnbusw where id=A.xid) as startroute,A.zhan as startstop,B.zhan as zhongzhuan,  (select busw from cnbusw where id=D.xid) as endroute,D.zhan as endstop,(abs(B.pm-A.pm)+abs(D.pm-C.pm)) as stopcount    from cnbus A,( select  * from cnbus m where m.zhan in   ( select  distinct(t.zhan)  from cnbus t where t.xid in (   select distinct xid from cnbus where zhan=?    )  ) )  B   ,( select  * from cnbus m where m.zhan in  "
					+" ( select  distinct(t.zhan)  from cnbus t where t.xid in (  select distinct xid from cnbus where zhan=?    )  ) )  C,cnbus D "
					+"   where A.zhan=? and D.zhan=? and A.kind='1' and "
					+" B.kind='1'  and   C.kind='1'  and  D.kind='1' and A.xid=B.xid and A.kind=B.kind "
					+"and  B.zhan=C.zhan  and C.xid=D.xid and C.kind=D.kind  "
					+" and B.zhan!=? and B.zhan!=?   and B.xid!=C.xid  order by stopcount,startroute,endroute limit 100  ";
			Cursor cursor2 = database.rawQuery(sqlB, new String[] { from, to, from, to, from, to });
			int T=0;
			Map mapData = null;
			if(cursor2.moveToFirst()){
				do{
					mapData = new HashMap();
					mapData.put("route", "换乘一趟车:"+"第"+(T+1)+"种方案："+"在【"+from+"】"+"乘坐"+"【"+cursor2.getString(0)+"】,"+"在【"+cursor2.getString(2)+"】"+"换乘"+"【"+cursor2.getString(3)+"】"+"到 "+"【"+cursor2.getString(4)+"】"+"下车，总共【"+cursor2.getString(5)+"】站");
					listData.add(mapData);
					T++;
				}while(cursor2.moveToNext());
			}
			cursor2.close();
		}else if(type.equals("2")){
			String sql1 = " select t3.busw,t1.pm,t2.pm from cnbus t1,cnbus t2,cnbusw t3 where t1.zhan=? and "
					+" t2.zhan=? and t1.xid=t2.xid and t3.id=t1.xid and t1.j=t3.j and t1.kind=t2.kind and t2.pm>t1.pm  order by t2.pm-t1.pm  ";
			Cursor cursor1 = database.rawQuery(sql1, new String[] { from, to });			
			
			// Plan numbers inside each map start at 1 and count separately for direct and transfer
			// plans.
			int xh=0;
			Map mapData;
			if(cursor1.moveToFirst()){
				do{
					mapData = new HashMap();
					mapData.put("route", "\n直达路线：第"+(xh+1)+"种方案:乘坐"+"【"+cursor1.getString(0)+"】"+"直达,总共"+"【"+Math.abs(cursor1.getInt(2)-cursor1.getInt(1))+"】站！"); 
					listData.add(mapData);
					xh++;
				}while(cursor1.moveToNext());
			} 
			cursor1.close();
		}else if(type.equals("1")){
			String sql1 = " select t3.busw,t1.pm,t2.pm from cnbus t1,cnbus t2,cnbusw t3 where t1.zhan=? and "
					+" t2.zhan=? and t1.xid=t2.xid and t3.id=t1.xid and t1.j=t3.j and t1.kind=t2.kind and t2.pm>t1.pm  order by t2.pm-t1.pm  ";
			Cursor cursor1 = database.rawQuery(sql1, new String[] { from, to });			
			
			int xh=0;
			Map mapData;
			if(cursor1.moveToFirst()){
				do{
					mapData = new HashMap();
					mapData.put("route", "\n直达路线：第"+(xh+1)+"种方案:乘坐"+"【"+cursor1.getString(0)+"】"+"直达,总共"+"【"+Math.abs(cursor1.getInt(2)-cursor1.getInt(1))+"】站！"); 
					listData.add(mapData);
					xh++;
				}while(cursor1.moveToNext());
			} 
			cursor1.close();
			
			String sqlB = "   select (select busw from cnbusw where id=A.xid) as startroute,A.zhan as startstop,B.zhan as zhongzhuan,  (select busw from cnbusw where id=D.xid) as endroute,D.zhan as endstop,(abs(B.pm-A.pm)+abs(D.pm-C.pm)) as stopcount    from cnbus A,( select  * from cnbus m where m.zhan in   ( select  distinct(t.zhan)  from cnbus t where t.xid in (   select distinct xid from cnbus where zhan=?    )  ) )  B   ,( select  * from cnbus m where m.zhan in  "
					+" ( select  distinct(t.zhan)  from cnbus t where t.xid in (  select distinct xid from cnbus where zhan=?    )  ) )  C,cnbus D "
					+"   where A.zhan=? and D.zhan=? and A.kind='1' and "
					+" B.kind='1'  and   C.kind='1'  and  D.kind='1' and A.xid=B.xid and A.kind=B.kind "
					+"and  B.zhan=C.zhan  and C.xid=D.xid and C.kind=D.kind  "
					+" and B.zhan!=? and B.zhan!=?   and B.xid!=C.xid  order by stopcount,startroute,endroute limit 100  ";
			// Same transfer query and parameter order as in the type 3 branch; its maps follow all
			// direct maps in the returned list.
			Cursor cursor2 = database.rawQuery(sqlB, new String[] { from, to, from, to, from, to });
			int T=0;
			if(cursor2.moveToFirst()){
				do{
					mapData = new HashMap();
					mapData.put("route", "换乘一趟车:"+"第"+(T+1)+"种方案："+"在【"+from+"】"+"乘坐"+"【"+cursor2.getString(0)+"】,"+"在【"+cursor2.getString(2)+"】"+"换乘"+"【"+cursor2.getString(3)+"】"+"到 "+"【"+cursor2.getString(4)+"】"+"下车，总共【"+cursor2.getString(5)+"】站");
					listData.add(mapData);
					T++;
				}while(cursor2.moveToNext());
			}
			cursor2.close();
			
		}
		
		
		close();
		return listData;					
	}

}
