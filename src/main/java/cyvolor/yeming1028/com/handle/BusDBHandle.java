/*
 * Reads bus line and stop data from a per-city SQLite file on external storage and turns it into
 * string lists, display text, or lists of maps whose single key is route. Each public method opens
 * the city's database into the shared database field, runs its queries, and closes it at the end
 * of its normal path, so no setup call is needed between uses. Line rows in cnbusw are linked to
 * their stop rows in cnbus by cnbus.xid = cnbusw.id. Queries order stops by kind, then pm.
 */
package cyvolor.yeming1028.com.handle;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no state between calls apart from the database handle, which each public method sets and
 * releases itself.
 */
public class BusDBHandle {


    //实例化 SQLiteDatabase
    private SQLiteDatabase database;

    //SD卡根目录
    private String SDcardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    /**
     * Closes whatever handle the last open() stored; calling it before any open() would hit a null
     * field.
     */
    private void close(){
        database.close();
    }

    /**
     * Wraps a name in double quotes and doubles any quote inside, so a city name with spaces or
     * quotes still forms one SQL identifier; for example cnbus1_a"b becomes "cnbus1_a""b".
     */
    private static String quoteIdentifier(String name){
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    //打开城市数据库
    private void open(String city){
        // The path joins the external storage root, which already ends in a separator, the cyvolor
        // folder and the city name plus .db3. If no file exists, an empty database is created, and
        // the later queries then fail on absent tables.
        database = SQLiteDatabase.openOrCreateDatabase(SDcardRoot+"/cyvolor/"+city+".db3",null );
    }


    //参数带城市名
    public void createIndex(String cityName){
        // Indexes cover the columns the queries filter and join on: stop name and line id in
        // cnbus, id and route name in cnbusw. Any exception, for instance from re-running this on
        // a file whose indexes already exist, ends the block silently, so the remaining statements
        // and close() are skipped.
        try {
            open(cityName);
            //创建索引
            String sql2 = " create index " + quoteIdentifier("cnbus1_" + cityName) + " on cnbus(zhan); ";
            database.execSQL(sql2);
            String sql1 = " create index "+quoteIdentifier("cnbus2_"+cityName)+" on cnbus(xid); " ;
            database.execSQL(sql1);
            String sql3 = " create index "+quoteIdentifier("cnbusw1_"+cityName)+" on cnbusw(id); ";
            database.execSQL(sql3);
            String sql4 = " create index "+quoteIdentifier("cnbusw2_"+cityName)+" on cnbusw(busw); ";
            database.execSQL(sql4);
            close();
        } catch(Exception e){
        }
    }

    /**
     *
     * @param cityName ：传入的城市名
     * @return 所有线路名称
     */
    public List<String> queryAllRoute(String cityName){

        //打开城市数据库
        open(cityName);

        // group by busw yields one entry per distinct route name even when several cnbusw rows
        // share it; an empty table gives an empty list.
        List<String> list=new ArrayList<String>();

        //查询所有的线路
        Cursor cursor=database.rawQuery(" select busw from cnbusw " +
                "group by busw ", null);
        while(cursor.moveToNext()){
            list.add(cursor.getString(0));
        }
        cursor.close();
        close();
        return list;
    }

    /**
     * Builds one display line listing every route that has a stop row named stopName, or returns
     * the empty string when there are none. The subquery collects line ids from cnbus and the
     * outer query maps them to route names.
     */
    public String queryAllRouteByStop(String cityName,String stopName){
        open(cityName);
        String sql=" select t.busw from cnbusw t where t.id in " +
                "(select xid from cnbus where zhan=? group by xid ) ";

        String strResult = " 【"+stopName+"】站点的公交线路有：\n\n\n";
        String routes = "";

        Cursor cursor=database.rawQuery(sql, new String[]{String.valueOf(stopName)});
        if(cursor.moveToNext()){
            do{
                routes=routes+"【"+cursor.getString(0)+"】路,";
            }while(cursor.moveToNext());
            cursor.close();
            close();
            // Removes the trailing comma left by the loop: routes A and B give 【A】路,【B】路, and then
            // 【A】路,【B】路.
            routes=routes.substring(0,routes.length()-1);
            return  strResult+routes;
        }
        cursor.close();
        // On the empty path the handle is closed directly, with the same effect as close().
        database.close();
        return "";
    }


    /**
     * Same lookup as queryAllRouteByStop, but each route becomes its own map under the key route,
     * prefixed with a newline; no match gives an empty list.
     */
    public List queryAllRouteByStop2(String cityName,String stopName){
        open(cityName);
        String sql=" select t.busw from cnbusw t where t.id in " +
                "(select xid from cnbus where zhan=? group by xid ) ";
        Cursor cursor=database.rawQuery(sql, new String[]{String.valueOf(stopName)});
        List<Map<String,String>> list=new ArrayList<Map<String,String>>();
        Map<String,String> map;// 线路名称
        if(cursor.moveToFirst()){
            do{
                map=new HashMap<String,String>();
                map.put("route", "\n"+cursor.getString(0));
                list.add(map);
            }while(cursor.moveToNext());
        }
        cursor.close();
        close();
        return  list;
    }

    public List<String> queryAllRouteLike(String cityName,String strSearch){
        open(cityName);
        String sql=" select busw from cnbusw where busw like ? group by busw ";
        List<String> list=new ArrayList<String>();
        // The search text is wrapped in % on both sides, so it matches anywhere in the route name;
        // % or _ in the input still act as LIKE wildcards, and an empty search matches every
        // non-null name.
        Cursor cursor=database.rawQuery(sql, new String[]{"%"+strSearch+"%"});
        while(cursor.moveToNext()){
            list.add(cursor.getString(0));
        }
        cursor.close();
        close();
        return list;
    }

    public List<String> queryAllStop(String cityName){
        open(cityName);
        List<String> list=new ArrayList<String>();
        // Keeps only stop rows with kind 1, a non-empty name and j 0, then groups by name so each
        // stop appears once.
        Cursor cursor=database.rawQuery(" select zhan from cnbus where  kind='1' and zhan!=''  and j='0' group by zhan ", null);
        while(cursor.moveToNext()){
            list.add(cursor.getString(0));
        }
        cursor.close();
        close();
        return list;
    }


    public List<String> queryAllStopLike(String cityName,String strSearch){
        open(cityName);
        // Unlike queryAllStop this search does not filter on j, so stops from rows with any j
        // value can appear.
        String sql=" select zhan from cnbus where  kind='1' and zhan!=''   and zhan like ? group by zhan ";
        List<String> list= new ArrayList<String>();
        Cursor cursor=database.rawQuery(sql, new String[]{"%"+strSearch+"%"});
        while(cursor.moveToNext()){
            list.add(cursor.getString(0));
        }
        cursor.close();
        close();
        return list;
    }


    public List<String> queryAllStopLike2(String cityName,String strSearch){
        open(cityName);
        // Widest stop search: no kind or j filter, and distinct in place of group by, so empty
        // names can also be returned.
        String sql=" select distinct(zhan) from cnbus where zhan like ? ";
        List<String> list =  new ArrayList<String>();
        Cursor cursor=database.rawQuery(sql, new String[]{"%"+strSearch+"%"});
        while(cursor.moveToNext()){
            list.add(cursor.getString(0));
        }
        cursor.close();
        close();
        return list;
    }

    //按线路名查询途经站点
    public String queryByBusSearch(String cityName,String strSearch) {
        String result = "";
        try {
            open(cityName);
            String Bus_id = "", BusTime = "", PiaoJia = "", BusType = "1";
            String sql = " select t.id,t.busw,t.shijian,t.piao from cnbusw t where t.busw=? or t.busw=?  ";
            // Matches the name as typed or with 路 appended, so searching 5 also finds 5路.
            Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(strSearch), strSearch + "路"});
            // With no matching line the message stays as the result, because the loop below never
            // runs.
            if (cursor.getCount() <= 0) {
                result = "没有查到相关信息";
            }
            // strDir and BusType live outside the loop, so when several lines match, the text and
            // the return-trip flag carry over from one line to the next.
            String strDir = "去程：\n";
            while (cursor.moveToNext()) {
                Bus_id = cursor.getString(0);
                BusTime = cursor.getString(2);
                PiaoJia = cursor.getString(3);
                // Stops with j 0 come sorted by kind, then pm, so all kind 1 stops are appended
                // before the first stop of any other kind.
                String sqlstop = " select p.zhan,p.kind from cnbus p where p.xid=?"
                        + "  and p.j='0' order by p.kind,p.pm ";
                Cursor cursorstop = database.rawQuery(sqlstop, new String[]{String.valueOf(Bus_id)});
                while (cursorstop.moveToNext()) {
                    // String.valueOf turns a null kind into the text null, so the check never
                    // throws on a missing value.
                    if (String.valueOf(cursorstop.getString(1)).equals("1")) {
                        strDir = strDir + cursorstop.getString(0);
                        strDir = strDir + "⇒";
                        continue;
                    }
                    // The first stop of another kind starts the return trip under its heading.
                    if (String.valueOf(BusType).equals("1")) {
                        // Example: stops A and B of kind 1 and C of kind 2 give 去程：\nA⇒B⇒, then at
                        // C the arrow is cut and the heading added, ending as 去程：\nA⇒B\n回程：\nC⇒
                        // before the final trim.
                        strDir = strDir.substring(0, strDir.length() - 1);
                        strDir = strDir + "\n回程：\n";
                        BusType = "2";
                    }
                    strDir = strDir + cursorstop.getString(0);
                    strDir = strDir + "⇒";
                    result = strDir;
                }
                cursorstop.close();
                // Drops the trailing ⇒, a single character.
                strDir = strDir.substring(0, strDir.length() - 1);
                // Time and fare are appended after each matching line's stops.
                strDir = strDir + "\n运行时间：" + BusTime + " \n";
                strDir = strDir + "\n票价：" + PiaoJia + " \n";
                result = strDir;
            }
            cursor.close();
            close();
        } catch (Exception e) {
        }
        // Any exception is swallowed, so the caller gets whatever text was built so far, possibly
        // an empty string, and the database is left open.
        return result;
    }

    /**
     * Returns one map per matching line, whose route text holds the kind 1 stops followed by time,
     * fare, note and company.
     */
    public List queryByBusSearch2(String cityName,String strSearch) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map = null;

        String Bus_id = "", BusTime = "", PiaoJia = "", direction = "";
        try {
            open(cityName);
            String BusType = "1", note = "";// 为"1"时追加回程标题
            // Besides id, name, time and fare, this reads the line's j, note and gjgs columns.
            String ss = " select t.id,t.busw,t.shijian,t.piao,t.j,t.note,t.gjgs from cnbusw t where t.busw=? or t.busw=?  ";
            Cursor cs = database.rawQuery(ss, new String[]{String.valueOf(strSearch), strSearch + "路"});
            if (cs.moveToFirst()) {
                String strDir = "去程：\n";
                do {
                    Bus_id = cs.getString(0);
                    BusTime = cs.getString(2);
                    // Concatenating an empty string turns a null fare into the text null.
                    PiaoJia = cs.getString(3) + "";
                    direction = cs.getString(4);
                    note = cs.getString(5);
                    String company = cs.getString(6);
                    String sqlstop = " select p.zhan,p.kind from cnbus p where p.xid=?"
                            + "  and p.j=?"
                            + " order by p.kind,p.pm ";
                    // Stop rows are filtered by the line's own j value, not a fixed 0 as in
                    // queryByBusSearch.
                    Cursor cursorstop = database.rawQuery(sqlstop, new String[]{String.valueOf(Bus_id), String.valueOf(direction)});
                    map = new HashMap<String, String>();
                    while (cursorstop.moveToNext()) {
                        if (String.valueOf(cursorstop.getString(1)).equals("1")) {
                            strDir = strDir + cursorstop.getString(0);
                            strDir = strDir + "⇒";
                        }
                    }
                    // substring removes the last character, normally the trailing ⇒; note and
                    // company show as null when those columns are empty.
                    map.put("route", strDir.substring(0, strDir.length() - 1)
                            + "\n\n运行时间：" + BusTime
                            + " \n"
                            + "\n票价：" + PiaoJia
                            + " \n"
                            + "\n备注：" + note
                            + " \n"
                            + "\n公交公司：" + company
                            + " ");
                    list.add(map);
                    // The line's last stop row, if it has any, carries the text on to the next row.
                    if (cursorstop.moveToLast()) {
                        if (String.valueOf(cursorstop.getString(1)).equals("3")) {
                            strDir = strDir + cursorstop.getString(0);
                            strDir = strDir + "⇒";
                        }
                        // Only while BusType is still 1, that is for the first matching line, is
                        // the last arrow cut and the return heading added; every later line skips
                        // this because BusType is set to 2 below.
                        if (String.valueOf(BusType).equals("1")) {
                            strDir = strDir.substring(0,
                                    strDir.length() - 1);
                            strDir = strDir + "\n回程：\n";
                        }
                        strDir = strDir + cursorstop.getString(0);
                        strDir = strDir + "⇒";
                        BusType = "2";
                    }
                    cursorstop.close();
                } while (cs.moveToNext());

            }
            cs.close();
            close();
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Returns direct trips if any exist, otherwise one-transfer trips, as a single text.
     */
    public String queryByStopToStop(String cityName,String startstop,String endstop){
        open(cityName);
        String strResult = "";
        Cursor cs  = null;
        // A direct trip needs both stops on the same line id and kind, the start row with j 0, and
        // the end later in pm; rows come ordered by stops travelled.
        String sql1 = " select t3.busw,t1.pm,t2.pm from cnbus t1,cnbus t2,cnbusw t3 where t1.zhan=? and  t2.zhan=? and t1.xid=t2.xid and t3.id=t1.xid and t1.j='0' and t1.kind=t2.kind and t2.pm>t1.pm  order by t2.pm-t1.pm  ";
        cs=database.rawQuery(sql1,new String[]{String.valueOf(startstop), String.valueOf(endstop)});
        Cursor cursor = null;
        // Any direct hit means the transfer query is skipped and cursor stays null, so the loop
        // below does nothing.
        if(cs.getCount()>0){
            strResult+="直达路线：\n";
            // 移到第一条直达线路
            if(cs.moveToNext()){
            }
        }else{
            // A (start) pairs with B on A's line and kind, B with C by stop name on a different
            // line, and C with D (end) on C's line and kind; all four must be kind 1 and B may be
            // neither endpoint. B comes only from stops on lines serving the start, C only from
            // lines serving the end. stopcount adds the two leg lengths: A at pm 2, B at 7, C at
            // 3, D at 9 gives 5 + 6 = 11. At most 100 rows return.
            String sql2 = "   select (select busw from cnbusw where id=A.xid) as startroute,A.zhan as startstop,B.zhan as zhongzhuan," +
                    "  (select busw from cnbusw where id=D.xid) as endroute,D.zhan as endstop,(abs(B.pm-A.pm)+abs(D.pm-C.pm)) as stopcount    from cnbus A,( select  * from cnbus m where m.zhan in   ( select  distinct(t.zhan)  from cnbus t where t.xid in (   select distinct xid from cnbus where zhan=?    )  ) )  B   ,( select  * from cnbus m where m.zhan in   ( select  distinct(t.zhan)  from cnbus t where t.xid in (  select distinct xid from cnbus where zhan=?    )  ) )  C,cnbus D    where A.zhan=? and D.zhan=? and A.kind='1' and   B.kind='1'  and   C.kind='1'  and  D.kind='1' and A.xid=B.xid and A.kind=B.kind and  B.zhan=C.zhan  and C.xid=D.xid and C.kind=D.kind   and B.zhan!=? and B.zhan!=?   and B.xid!=C.xid  order by stopcount,startroute,endroute limit 100  ";
            // The six parameters follow the placeholders in order: B's subquery, C's subquery, A,
            // D, then the two B exclusions.
            cursor = database.rawQuery(sql2, new String[]{String.valueOf(startstop), String.valueOf(endstop),
                    String.valueOf(startstop), String.valueOf(endstop),
                    String.valueOf(startstop), String.valueOf(endstop)});
        }
        // n numbers the plans; it ends one past the last transfer plan, or stays 1 when only
        // direct trips exist.
        int  n=1;
        while(cursor != null && cursor.moveToNext()){
            // 列依次为：起始线路、起点站、换乘站、换乘线路、终点站、总站数
            if(n==1){
                strResult+="换乘一趟车:\n";
            }
            strResult+="第"+n+"种方案："+"在【"+startstop+"】乘坐【"+cursor.getString(0)+"】,在【"+cursor.getString(2)+"】换乘【"+cursor.getString(3)+"】到 "+"【"+cursor.getString(4)+"】下车，总共【"+cursor.getString(5)+"】站";
            n++;
        }
        // The fallback message appears only when neither heading was added, meaning no direct trip
        // and no transfer row.
        if(strResult.length()<=0)
            strResult="没有找到相关线路或者线路需要换乘两趟车以上！";
        if(cursor != null)
            cursor.close();
        close();
        if(cs.getCount()<=0)
            return strResult;
        // With direct trips, only the row cs was moved to after the count check is appended,
        // numbered n, with stops counted as the pm gap: pm 3 to pm 8 gives 5.
        return strResult+"第"+n+"种方案:乘坐【"+cs.getString(0)+"】直达,总共【"+Math.abs(cs.getInt(2)-cs.getInt(1))+"】站！\n ";
    }


    /**
     * type picks the search: 3 gives transfer plans only, 2 direct plans only, 1 direct plans
     * followed by transfer plans; any other value returns an empty list. type is compared with
     * equals, so it must not be null.
     */
    public List queryByStopToStop2(String cityName,String startstop,String endstop,String type) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        open(cityName);

        if (type.equals("3")) {
            String sql2 = "   select (select busw from cnbusw where id=A.xid) as startroute,A.zhan as startstop,B.zhan as zhongzhuan,"
                    + "  (select busw from cnbusw where id=D.xid) as endroute,D.zhan as endstop,(abs(B.pm-A.pm)+abs(D.pm-C.pm)) as stopcount    "
                    + "from cnbus A,( select  * from cnbus m where m.zhan in  " +
                    " ( select  distinct(t.zhan)  from cnbus t where t.xid in " +
                    "(   select distinct xid from cnbus where zhan=?"
                    + "    )  ) )  B   ,( select  * from cnbus m where m.zhan in  " +
                    " ( select  distinct(t.zhan)  from cnbus t where t.xid in " +
                    "(  select distinct xid from cnbus where zhan=?"
                    + "    )  ) )  C,cnbus D "
                    + "   where A.zhan=?"
                    + " and D.zhan=?"
                    + " and A.kind='1' and   B.kind='1'  and   C.kind='1'  and  D.kind='1' " +
                    "and A.xid=B.xid and A.kind=B.kind and  B.zhan=C.zhan  and C.xid=D.xid and C.kind=D.kind  "
                    + " and B.zhan!=? and B.zhan!=?" +
                    "   and B.xid!=C.xid  order by stopcount,startroute,endroute limit 100  ";

            Cursor cursor4 = database.rawQuery(sql2, new String[]{String.valueOf(startstop), String.valueOf(endstop),
                    String.valueOf(startstop), String.valueOf(endstop),
                    String.valueOf(startstop), String.valueOf(endstop)});
            int j = 0;
            if(cursor4.moveToFirst())
            {
                do {
                    Map<String, String> map = new HashMap<String, String>();
                    // Each transfer plan becomes one map under the key route, numbered from 1 in
                    // its text.
                    String strResult = "换乘一趟车:第" + (j+1) + "种方案："
                            + "在【" + startstop + "】乘坐【"+ cursor4.getString(0)
                            + "】,在【" + cursor4.getString(2) + "】换乘【"
                            + cursor4.getString(3) + "】到 " + "【"
                            + cursor4.getString(4) + "】下车，总共【"
                            + cursor4.getString(5) + "】站";
                    map.put("route", strResult);
                    list.add(map);
                    j ++;
                } while (cursor4.moveToNext());
            }
            cursor4.close();

        } else if (type.equals("2")) {
            // This direct query ties the start row's j to the line's j in cnbusw, where
            // queryByStopToStop requires j 0.
            String sql1 = " select t3.busw,t1.pm,t2.pm from cnbus t1,cnbus t2,cnbusw t3 where t1.zhan=?"
                    + " and "
                    + " t2.zhan=?"
                    + " and t1.xid=t2.xid and t3.id=t1.xid and t1.j=t3.j and t1.kind=t2.kind and t2.pm>t1.pm  order by t2.pm-t1.pm  ";

            Cursor cursor1 = database.rawQuery(sql1, new String[]{String.valueOf(startstop), String.valueOf(endstop)});
            if(cursor1.moveToFirst())
            {
                int i = 0;
                do {
                    Map<String, String> map = new HashMap<String, String>();
                    // Stop count is the absolute pm difference between the two stop rows.
                    String strResult = "\n" + "直达路线：第" + (i+1) + "种方案:乘坐【"
                            + cursor1.getString(0) + "】直达,总共【"
                            + Math.abs(cursor1.getInt(2) - cursor1.getInt(1))
                            + "】站！";
                    map.put("route", strResult);
                    list.add(map);
                    i++;
                } while (cursor1.moveToNext());
            }
            cursor1.close();
        } else if(type.equals("1")) {
            String sql1 = " select t3.busw,t1.pm,t2.pm from cnbus t1,cnbus t2,cnbusw t3 where t1.zhan=?"
                    + " and "
                    + " t2.zhan=?"
                    + " and t1.xid=t2.xid and t3.id=t1.xid and t1.j=t3.j and t1.kind=t2.kind and t2.pm>t1.pm  order by t2.pm-t1.pm  ";

            Cursor cursor2 = database.rawQuery(sql1,new String[]{String.valueOf(startstop), String.valueOf(endstop)});
            if(cursor2.moveToFirst()){
                int i = 0;
                do {
                    Map<String, String> map = new HashMap<String, String>();
                    String strResult = "\n" + "直达路线：第" + (i+1) + "种方案:乘坐【"
                            + cursor2.getString(0) + "】直达,总共【"
                            + Math.abs(cursor2.getInt(2) - cursor2.getInt(1))
                            + "】站！";
                    map.put("route", strResult);
                    list.add(map);
                    i++;
                } while (cursor2.moveToNext());
            }
            cursor2.close();

            String sql2 = "   select (select busw from cnbusw where id=A.xid) as startroute,A.zhan as startstop,B.zhan as zhongzhuan,"
                    + "  (select busw from cnbusw where id=D.xid) as endroute,D.zhan as endstop,(abs(B.pm-A.pm)+abs(D.pm-C.pm)) as stopcount    "
                    + "from cnbus A,( select  * from cnbus m where m.zhan in  " +
                    " ( select  distinct(t.zhan)  from cnbus t where t.xid in " +
                    "(   select distinct xid from cnbus where zhan=?"
                    + "    )  ) )  B   ,( select  * from cnbus m where m.zhan in  " +
                    " ( select  distinct(t.zhan)  from cnbus t where t.xid in " +
                    "(  select distinct xid from cnbus where zhan=?"
                    + "    )  ) )  C,cnbus D "
                    + "   where A.zhan=?"
                    + " and D.zhan=?"
                    + " and A.kind='1' and   B.kind='1'  and   C.kind='1'  and  D.kind='1' " +
                    "and A.xid=B.xid and A.kind=B.kind and  B.zhan=C.zhan  and C.xid=D.xid and C.kind=D.kind  "
                    + " and B.zhan!=? and B.zhan!=?" +
                    "   and B.xid!=C.xid  order by stopcount,startroute,endroute limit 100  ";
            Cursor cursor3 = database.rawQuery(sql2, new String[]{String.valueOf(startstop), String.valueOf(endstop),
                    String.valueOf(startstop), String.valueOf(endstop),
                    String.valueOf(startstop), String.valueOf(endstop)});
            // Transfer numbering restarts at 1 after the direct plans, since i and j are separate
            // counters.
            int j = 0;
            if(cursor3.moveToFirst()) {
                do {
                    Map<String, String> map = new HashMap<String, String>();
                    String strResult = "换乘一趟车:第" + (j + 1) + "种方案：" + "在【"
                            + startstop + "】乘坐【" + cursor3.getString(0)
                            + "】,在【" + cursor3.getString(2) + "】换乘【"
                            + cursor3.getString(3) + "】到 " + "【"
                            + cursor3.getString(4) + "】下车，总共【"
                            + cursor3.getString(5) + "】站";
                    map.put("route", strResult);
                    list.add(map);
                    j++;
                } while (cursor3.moveToNext());
            }
            cursor3.close();
        }
        // The database is closed once after whichever branch ran, including when no branch
        // matched.
        close();
        return list;
    }
}
