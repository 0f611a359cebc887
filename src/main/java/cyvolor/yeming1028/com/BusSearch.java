/*
 * Runs a tabbed bus-query screen with three flows: look up a route by name, list the routes that
 * pass a stop, and plan a transfer between two stops. Each query button starts a worker thread
 * that calls BusDBHandle for the city in cityEn, stores the rows in the shared fields tempList or
 * stopChangeList, and posts a numbered message to the MyHandler held in handler. On the main
 * thread, handleMessage then opens a choice dialog or fills a result list. A chosen item is
 * written into zhandian, hczhandian1 or hczhandian2 and handed to one of the Query* threads, which
 * posts the next message in the chain. onCreate must run first because it creates dbAdapter, the
 * handler and the view fields the listeners read, and updateBusSearch unpacks the city's zip file
 * from external storage when Tools.checkSDcardFolder returns "1".
 */
package cyvolor.yeming1028.com;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.listener.AppActivatedListener;
import com.nd.dianjin.listener.OfferWallStateListener;
import com.nd.dianjin.webservice.WebServiceListener;
import com.zhuamob.android.ZhuamobLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cyvolor.yeming1028.com.handle.BusDBHandle;
import cyvolor.yeming1028.com.utils.FileUtil;
import cyvolor.yeming1028.com.utils.Tools;

/**
 * 公交线路查询类文件
 */
public class BusSearch extends TabActivity
{
	/**
	 * 公交数据库连接句柄
	 */
	private BusDbAdapter dbAdapter;
	
	/**
	 * 公交线路列表数组
	 */
	List<String> allRouteList = new ArrayList<String>();
	
	/**
	 * 公交站点列表数组
	 */
	List<String> allStopList = new ArrayList<String>();
	
	/**
	 * 公交线路和换乘信息列表
	 */
	List stopChangeList = new ArrayList();
	
	List<String> tempCityList = new ArrayList<String>();
	
	/**
	 * 查询过程中的临时结果列表
	 */
	List tempList = new ArrayList();
	
	/**
	 * 公交站点名称变量
	 */
	private String zhandian = "";
	
	/**
	 * 换乘站点名称变量
	 */
	private String hczhandian1 = "";
	
	/**
	 * 换乘站点名称变量
	 */
	private String hczhandian2 = "";
	
	/**
	 * 换乘次数变量
	 */
	private String hcflag = "1";
	/**
	 * Activity context used by the transfer button's points dialog and passed to its
	 * positive-button handler.
	 */
	private Context thisApp = BusSearch.this;
	/**
	 * 公交站点输入文本框对象
	 */
	private AutoCompleteTextView editText3;
	
	/**
	 * 线路输入文本框对象
	 */
	private AutoCompleteTextView editText;
	
	/**
	 * 起点站输入文本框对象
	 */
	private AutoCompleteTextView editText1;
	
	/**
	 * 终点站输入文本框对象
	 */
	private AutoCompleteTextView editText2;
	
	/**
	 * 公交线路查询的“查询”按钮
	 */
	private Button button1;
	
	/**
	 * 换乘查询公交换乘线路
	 */
	private Button button2;
	
	/**
	 * 按站点查询所有线路的确定按钮
	 */
	private Button button3;
	
	private TextView textView3;
	
	/**
	 * Each back button hides its tab's result layout and shows the query layout again. The layout
	 * fields they read are assigned only inside MyHandler, so they stay null until that tab's
	 * result message has been handled.
	 */
	Button back1;
	Button back2;
	Button back3;
	
	/**
	 * 载入视图
	 */
	LinearLayout queryLayout1;
	LinearLayout queryLayout2;
	LinearLayout queryLayout3;
	
	/**
	 * 结果视图
	 */
	LinearLayout resultLayout1;
	/**
	 * resultLayout1 pairs with message 2, resultLayout2 with message 6 and resultLayout3 with
	 * message 4; each pair is looked up and swapped in the matching handleMessage branch.
	 */
	LinearLayout resultLayout2;
	LinearLayout resultLayout3;
	
	/**
	 * 换乘查询可使用单次换乘和两次换乘
	 */
	private CheckBox ck1;
	private CheckBox ck2;
	
	/**
	 * 选项卡控件
	 */
	private TabWidget tabWidget;
	private TabHost myTabhost;
	/**
	 * init and both setIndicator methods add tabs through this field, so it must be assigned from
	 * the inflated entry layout before init runs.
	 */
	private CustomTabHost tabHost;
	
	/**
	 * 省份和城市选择框
	 */
	private Spinner provinceSpinner;
	private Spinner citySpinner;
	
	/**
	 * 进度条对象
	 */
	private ProgressDialog pd1;
	
	/**
	 * 当前及下载的城市id
	 */
	private String cityEn = "pingxiang";
	
	/**
	 * 未更新前的城市id
	 */
	private String oldcityEn ="";	

	/**
	 * 当前及下载的城市名称
	 */
	private String cityname = "萍乡";
	
	/**
	 * 未更新前的城市名称
	 */
	private String oldcityname ="";
	
	/**
	 * 当前及下载的省份名称
	 */
	private String provincename = "";
	
	/**
	 * 未更新前的省份名称
	 */
	private String oldprovincename ="";
	
	/**
	 * 城市列表
	 */
	private List<String> citynameList = new ArrayList<String>();
	
	/**
	 * 省份列表
	 */
	private List<String> provincenameList = new ArrayList<String>();
	/**
	 * 点金积分相关元素
	 */
	private Button btn_to_reward_offers; 
	/**
	 * Holds the balance reported by the getBalance callback in onCreate when the response code is
	 * 0, and stays 0 otherwise. A transfer query is refused only when canUse is false and this
	 * value is below 5.
	 */
	private Float points=0f;
	/**
	 * Starts true, so the first transfer query runs whatever the balance. It turns false after a
	 * successful start-stop lookup, and because it is static it keeps its value across instances
	 * of this Activity in the same process.
	 */
	public static boolean canUse = true;
	/**
	 * 下载标记
	 */
	int downloandflag = 0;
	
	/**
	 * 文件夹名称变量
	 */
	String folder = "cyvolor";
	
	/**
	 * 定义Handler对象
	 */
	private MyHandler handler = null;

	/**
	 * 定义SimpleAdapter对象
	 */
	private SimpleAdapter buildSimpleAdapter() {   	
    	// Binds each map in stopChangeList by its "route" key to the listitem text view. The
    	// adapter keeps the list instance current when it is built, so every result message builds
    	// a fresh one after a Query thread has replaced stopChangeList.
    	SimpleAdapter listAdapter = new SimpleAdapter(this, stopChangeList,
				R.layout.listitem,  // 对应的配置文件
				new String[] { "route" },
				new int[] { R.id.listitem});
    	return listAdapter;
	}
	
	/**
	 * 初始化View
	 */
	private void init() {
		// Tabs get the tags "0", "1" and "2" for the three query layouts and "4" for the Intent
		// tab; each tag is just the order number as text.
		setIndicator(R.drawable.main_tab_line_s, 0,R.id.widget_layout_Blue);
		setIndicator(R.drawable.main_tab_more_s, 1,R.id.widget_layout_Red);
		setIndicator(R.drawable.main_tab_tranfer_s, 2,R.id.widget_layout_Green);
		Intent intent =new Intent(BusSearch.this,AboutActivity.class) ;
		setIndicator2(R.drawable.main_tab_tools_s, 4,intent);
	}
	
	/**
	 * 设置选项卡的图片
	 * @param drawableId 图片标识
	 * @param order 选项卡位置
	 * @param activityId 选项卡内容视图标识
	 */
	private void setIndicator(int drawableId,int order ,int activityId){
		// Inflates a new tab view on every call, because a view can have only one parent and each
		// indicator needs its own.
		View v = LayoutInflater.from(tabHost.getContext()).inflate(R.layout.tab, null);
		ImageView img = (ImageView)v.findViewById(R.id.tab_image);
		img.setBackgroundResource(drawableId);
		String tag=String.valueOf(order)	;
		TabHost.TabSpec tabSpec;
	    tabSpec= tabHost.newTabSpec(tag).setIndicator(v).setContent(activityId);
	    tabHost.addTab(tabSpec);
	}
	
	/**
	 * 设置选项卡的图片
	 * @param drawableId 图片标识
	 * @param order 选项卡位置
	 * @param intent 选项卡启动的Intent
	 */
	private void setIndicator2(int drawableId,int order ,Intent intent){
		View v = LayoutInflater.from(tabHost.getContext()).inflate(R.layout.tab, null);
		ImageView img = (ImageView)v.findViewById(R.id.tab_image);
		img.setBackgroundResource(drawableId);
		String tag=String.valueOf(order)	;
		TabHost.TabSpec tabSpec;
	    // Unlike setIndicator, this tab's content is an Activity started from the intent instead
	    // of a view already in the layout.
	    tabSpec= tabHost.newTabSpec(tag).setIndicator(v).setContent(intent);
	    tabHost.addTab(tabSpec);
	}
		
	/**
	 * 判断网络是否可用
	 * @return
	 */
	public boolean isNetworkAvailable() { 
        // Returns true as soon as any network reports CONNECTED. With no ConnectivityManager it
        // shows the network toast and falls through to false, the same result as when no network
        // is connected.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE); 
        if (cm == null) { 
        	Toast.makeText(BusSearch.this, getString(R.string.checknetinfo), Toast.LENGTH_SHORT).show();
        }                                 
         else { 
             NetworkInfo[] info = cm.getAllNetworkInfo();                   
                if (info != null) {                
                   for (int i = 0; i < info.length; i++) {  
                          if (info[i].getState() == NetworkInfo.State.CONNECTED) { 
                               return true;            
                          }           
                     }           
                }        
          } 
    return false; 
	}
	

	/**
	 * 初始化Activity方法
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView further down, which Android
        // requires; calling it later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try
        {
        	// 数据库查询对象
        	dbAdapter = new BusDbAdapter(this);
        	
        	//默认启动的城市配置情况
        	List<String> citylist = dbAdapter.queryUseCity();
	        
	        //如果为空，配置重置城市
        	if(citylist.size()<2)
        	{
        		// queryUseCity is read as a pair, with index 0 the city id and index 1 the name.
        		// Fewer than two entries means no city is stored, so the defaults pingxiang and 萍乡
        		// are written and read back. The old* copies taken next are what message 15
        		// restores after a failed unzip.
        		dbAdapter.insertuseCityList(cityEn, cityname);
        		citylist = dbAdapter.queryUseCity();
        	}
	        
	        //默认启动的城市名称
	        cityname = citylist.get(1);
	        //默认启动的城市id
	        cityEn = citylist.get(0);
	        //当前城市所属省份
	        provincename = dbAdapter.queryProvinceByCity(cityEn);
	        
	        //默认启动的城市名称
	        oldcityname = citylist.get(1);
	        //默认启动的城市id
	        oldcityEn = citylist.get(0);
	        //当前城市所属省份
	        oldprovincename = dbAdapter.queryProvinceByCity(cityEn);
        	
    		//启动进度对话框
        	pd1 = ProgressDialog.show(this, getString(R.string.dataupdatetitle), getString(R.string.dataupdateinfo));
    		
        	//创建Handler
        	handler = new MyHandler();
        	//启动子线程
    		new Thread(new Runnable() {
    			//检查城市数据文件夹
    			public void run() {
    				//判断手机是否存在指定文件夹
                	String flagresult = Tools.checkSDcardFolder(cityEn, "");
	                // Here a result of "1" only shows the update hint. The data update itself is
	                // started later by the query buttons or at the end of handleMessage, and pd1
	                // is dismissed either way.
	                if (flagresult.equals("1")) {
		                //提示需要更新数据，Toast 须在主线程显示
                		runOnUiThread(new Runnable() {
                			public void run() {
                				Toast.makeText(BusSearch.this, getString(R.string.tips2),
	                					Toast.LENGTH_SHORT).show();
                			}
                		});
                	}
                	
                	//加载进度对话框关闭
            		pd1.dismiss();
    			}
    		}).start();
            
        	// The worker thread started above touches only pd1 and a toast posted to the UI
        	// thread, so the layout can be set after it starts.
        	setContentView(R.layout.entry);
        	// The entry layout must use a CustomTabHost under the standard tabhost id for this
        	// cast to succeed. If it throws, the outer catch skips every setup step below,
        	// including the button listeners.
        	tabHost = (CustomTabHost) findViewById(android.R.id.tabhost);
	        tabWidget = (TabWidget)findViewById(android.R.id.tabs);
	        
	        myTabhost  = this.getTabHost();
	        // Inflates main into the tab content first, so that the widget_layout_* ids that init
	        // passes as tab contents already exist.
	        LayoutInflater.from(this).inflate(R.layout.main, myTabhost.getTabContentView(), true);   
	        //把tab的内容转移到我们定制的布局中
	        init();
	        

	        //线路查询按钮
	        button1 = (Button)findViewById(R.id.widget30);
	        //初始化线路输入框
	        editText = (AutoCompleteTextView)findViewById(R.id.widget34);
	        //初始化起点站输入框
	        editText1 = (AutoCompleteTextView)findViewById(R.id.widget36);
	        //初始化终点站输入框
	        editText2 = (AutoCompleteTextView)findViewById(R.id.widget37);
	        //换乘查询按钮
	        button2 = (Button)findViewById(R.id.widget32);
	        textView3 = (TextView)findViewById(R.id.widget28);
	        editText3 = (AutoCompleteTextView)findViewById(R.id.widget35);
	        button3 = (Button)findViewById(R.id.widget31);
	        
	        //换乘查询
	        ck1 = (CheckBox)findViewById(R.id.onehc);
	        ck2 = (CheckBox)findViewById(R.id.twohc);
	        
	        //底部按钮
	        //back1
	        back1 = (Button) findViewById(R.id.back1);
	        back1.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View v) {
	                //更改状态
	            	resultLayout1.setVisibility(View.GONE);
	            	queryLayout1.setVisibility(View.VISIBLE);

	            }
	        });
	        
	      //back2
	        back2 = (Button) findViewById(R.id.back2);
	        back2.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View v) {
	                //更改状态
	            	resultLayout2.setVisibility(View.GONE);
	            	queryLayout2.setVisibility(View.VISIBLE);
	            }
	        });
	        
	      //back3
	        back3 = (Button) findViewById(R.id.back3);
	        back3.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View v) {
	                //更改状态
	            	resultLayout3.setVisibility(View.GONE);
	            	queryLayout3.setVisibility(View.VISIBLE);
	            }
	        });
	      //广告代码
	        String stopdate = "2013-02-08";
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String date = sdf.format(cal.getTime());
			boolean ad_flag = false;
			// Ads are added only when today's date, formatted yyyy-MM-dd, sorts after stopdate.
			// Plain string comparison works because this zero-padded format orders the same way as
			// the calendar.
			if (stopdate.compareTo(date)<0)
			{
				ad_flag = true;
			}
			if (ad_flag) {
				// Each of the three ad containers gets its own ZhuamobLayout, since one view
				// cannot be added to two parents.
				ZhuamobLayout ad1 = new ZhuamobLayout(this);
	        	((LinearLayout) findViewById(R.id.adsmogoAD)).addView(ad1);
	        	ZhuamobLayout ad2 = new ZhuamobLayout(this);
	        	((LinearLayout) findViewById(R.id.adsmogoAD2)).addView(ad2);
	        	ZhuamobLayout ad3 = new ZhuamobLayout(this);
	        	((LinearLayout) findViewById(R.id.adsmogoAD3)).addView(ad3);
			}
			
	      //查询线路信息按钮和事件处理
	        button1.setOnClickListener(new View.OnClickListener(){  
	        	public void onClick(View v) {  	            
       		        	// Rejects both empty text and the literal "null". String.valueOf also
       		        	// turns a null getText result into "null", so that case is rejected too.
       		        	if (String.valueOf(editText.getText()).equals("") || String.valueOf(editText.getText()).equals("null"))
       		        	{
       		        		Toast.makeText(BusSearch.this, getString(R.string.tips4),
	        					Toast.LENGTH_SHORT).show();
       		        		return;
       		        	}
       		        	try {
     	        			
     	        			
     	        			tempList = new ArrayList();
     	        			
	        	    		//启动进度对话框
     	        			pd1 = ProgressDialog.show(BusSearch.this, getString(R.string.querydatatitle), getString(R.string.querydatainfo));
     	    	        	//定义Handler对象
     	    	        	handler = new MyHandler();
     	    				//启动子线程
     	    				new Thread(new Runnable() {
     	    					//查询匹配的线路
     	    					public void run() {
     	    						try
     	    						{
     	    							BusDBHandle dbhandle = new BusDBHandle();
     	    							// Runs on the worker thread. On success it posts 9, which
     	    							// builds the route chooser; any exception posts 16
     	    							// instead, which only skips the update check at the end of
     	    							// handleMessage.
     	    							tempList =  dbhandle.queryAllRouteLike(cityEn, String.valueOf(editText.getText()).trim());
     	    							
     	    							Message msg = handler.obtainMessage();
     	    							msg.what = 9;
     	    				        	msg.sendToTarget();
     	    							pd1.dismiss();
     	    						}
     	    						catch (Exception e)
     	    						{
     	    							Message msg = handler.obtainMessage();
     	    							msg.what = 16;
     	    				        	msg.sendToTarget();
     	    							pd1.dismiss();
     	    						}
     	    						
     	    					}
     	    				}).start();
	        				
	        			} catch (Exception e) {
	        			}
	        			
	        			//判断是否更新
                    	if(Tools.checkSDcardFolder(cityEn, folder).equals("1"))
                    	{
	    					// This check runs on the main thread right after the query thread is
	    					// started, not after the query finishes.
	    					updateBusSearch();
			                
                    	}
	                }
		    });
	        
	        //换乘查询按钮和事件处理
	        button2.setOnClickListener(new View.OnClickListener(){  
        	// The points gate applies only once canUse is false. For example, with canUse false, a
        	// balance of 3 opens the points dialog, while a balance of 5 lets the query go ahead.
        	public void onClick(View v) {  	        
                	//判断是否可用或积分是否足够
					if (canUse == false && points<5)
					{			
						//积分不足提示对话框
				        Dialog dialog = new AlertDialog.Builder(thisApp)  
					    .setIcon(android.R.drawable.btn_star)  
					    .setTitle("积分不足")  
					    .setMessage("去免费加积分?(建议去安装并打开一次)")  
					    .setPositiveButton("是", new IsPositiveButton(  
					    thisApp))  
					    .setNegativeButton("否", new IsNegativeButton())  
					    .create();
				        dialog.show();
					}
					else if (String.valueOf(editText1.getText()).equals("") || String.valueOf(editText1.getText()).equals("null")
							|| String.valueOf(editText2.getText()).equals("") || String.valueOf(editText2.getText()).equals("null"))
                	{
                		Toast.makeText(BusSearch.this, getString(R.string.tips5),
        						Toast.LENGTH_SHORT).show();
                	}
                	else
                	{
                		// The checked boxes pick the mode: ck1 alone sets "2", ck2 alone sets "3"
                		// and both set "1". With neither checked no query starts.
                		if (ck1.isChecked() && ck2.isChecked())
                		{
                			hcflag = "1";
                		}
                		if (ck1.isChecked() && (!ck2.isChecked()))
    					{
    						hcflag = "2";
    					}
    					if ((!ck1.isChecked()) && ck2.isChecked())
    					{
    						hcflag = "3";
    					}
                		if ((!ck1.isChecked()) && (!ck2.isChecked()))
                		{
                			Toast.makeText(BusSearch.this, getString(R.string.tips6),
    	    						Toast.LENGTH_SHORT).show();
                		}
                		else
                		{
	    					// The transfer flow has three steps: start-stop candidates (message
	    					// 8), then end-stop candidates (message 11), then QueryByStopToStop
	    					// with hcflag (message 4).
	    					tempList = new ArrayList();
                			//启动进度对话框
		        			pd1 = ProgressDialog.show(BusSearch.this, getString(R.string.querydatatitle), getString(R.string.querydatainfo));
		    	        	//定义Handler对象
		    	        	handler = new MyHandler();
		    				//启动子线程
		    				new Thread(new Runnable() {
		    					//查询匹配的起点站
		    					public void run() {
		    						BusDBHandle dbhandle = new BusDBHandle();
		    						try
		    						{
		    							// queryAllStopLike2 is tried first. If it throws,
		    							// queryAllStopLike refills tempList and message 16 is
		    							// posted, so no start-stop chooser appears and canUse
		    							// stays unchanged.
		    							tempList =  dbhandle.queryAllStopLike2(cityEn, String.valueOf(editText1.getText()).trim());
		    							
		    							Message msg = handler.obtainMessage();
		    							msg.what = 8;
		    				        	msg.sendToTarget();
		    							pd1.dismiss();
		    							// canUse turns false only after a successful lookup, so
		    							// every later transfer query needs a balance of at least 5
		    							// points.
		    							canUse = false;
		    						}
		    						catch (Exception e)
		    						{
		    							tempList =  dbhandle.queryAllStopLike(cityEn, String.valueOf(editText1.getText()).trim());
		    							
		    							Message msg = handler.obtainMessage();
		    							msg.what = 16;
		    				        	msg.sendToTarget();
		    							pd1.dismiss();
		    						}
		    							
		    					}
		    				}).start();
		    				//扣除本次查询的积分
		    				new Thread(new Runnable() {
		        		         @Override
		        		         public void run() {
		        		            // Looper.prepare gives this worker a message loop before the
		        		            // platform call, and Looper.loop keeps the thread serving that
		        		            // loop so callbacks posted to it can run.
		        		            Looper.prepare();
		        		            // Deducts 5 points for each transfer query, the same amount
		        		            // the gate at the top of this listener checks. The response is
		        		            // ignored and points is not lowered locally, so the stored
		        		            // balance only changes through the getBalance call in
		        		            // onCreate.
		        		            DianJinPlatform.consume(BusSearch.this, 5f, new WebServiceListener<Integer>() {
		        		                @Override
		        		                public void onResponse(int responseCode, Integer result) {
		        		                }
		        		            });
		        		            Looper.loop();
		        		         }
		        		     }).start();
                		}
                	}
                	
	                }
	        	});
	        
	              //查询某站点所有线路按钮和事件处理
	                button3.setOnClickListener(new View.OnClickListener(){  
                	public void onClick(View v) {  	            
			                	// Same empty and "null" rule as the route button, using the tips5
			                	// hint.
			                	if (String.valueOf(editText3.getText()).equals("") || String.valueOf(editText3.getText()).equals("null"))
			                	{
			                		Toast.makeText(BusSearch.this, getString(R.string.tips5),
	        	    						Toast.LENGTH_SHORT).show();
			                		return;
			                	}
			                	try {
	     	        			
	     	        			
	     	        			tempList = new ArrayList();
	     	        			
			        			//启动进度对话框
			        			pd1 = ProgressDialog.show(BusSearch.this, getString(R.string.querydatatitle), getString(R.string.querydatainfo));
			    	        	//定义Handler对象
			    	        	handler = new MyHandler();
			    				//启动子线程
			    				new Thread(new Runnable() {
			    					//查询匹配的站点
			    					public void run() {
			    						BusDBHandle dbhandle = new BusDBHandle();
			    						try
			    						{
			    							// On success it posts 10, which opens the stop
			    							// chooser; the fallback query posts 16, so no chooser
			    							// opens.
			    							tempList =  dbhandle.queryAllStopLike2(cityEn, String.valueOf(editText3.getText()).trim());
			    							
			    							Message msg = handler.obtainMessage();
			    							msg.what = 10;
			    				        	msg.sendToTarget();
			    							pd1.dismiss();
			    						}
			    						catch (Exception e)
			    						{
			    							tempList =  dbhandle.queryAllStopLike(cityEn, String.valueOf(editText3.getText()).trim());
			    							
			    							Message msg = handler.obtainMessage();
			    							msg.what = 16;
			    				        	msg.sendToTarget();
			    							pd1.dismiss();
			    						}
			    						
			    					}
			    				}).start();
                	
		        			} catch (Exception e) {
		        				// This catch sees only exceptions thrown while showing the dialog
		        				// or starting the thread. It shows the update hint when the folder
		        				// check returns "1", then calls updateBusSearch whatever the check
		        				// returned.
		        				String s = Tools.checkSDcardFolder(cityEn, folder);
		        				if(s.equals("1"))
		        				{
		        				Toast.makeText(BusSearch.this, getString(R.string.tips2),
		        						Toast.LENGTH_SHORT).show();
		        				}
		        				updateBusSearch();
		        			}
			    		}
			    });
	        
			//配置点金积分的参数
			DianJinPlatform.initialize(this, 0,  
		            "YOUR_DIANJIN_APP_KEY");			
			
			//设置offerwall开启和关闭的监听
			DianJinPlatform.setOfferWallStateListener(new OfferWallStateListener() {

		        // State 1 toasts that the offer wall opened and state 0 that it closed; any other
		        // state is ignored.
		        @Override
		        public void onOfferWallState(int state) {
		            switch (state) {
		            case 0:		                
		                Toast.makeText(BusSearch.this, "获取积分墙结束", Toast.LENGTH_SHORT).show(); 
		                break;
		            case 1:		               
		                Toast.makeText(BusSearch.this, "获取积分墙开始", Toast.LENGTH_SHORT).show();
		                break;

		            default:
		                break;

		            }
		        }
		    });
			
			
			DianJinPlatform.setAppActivatedListener(new AppActivatedListener() {

		        @Override
		        public void onAppActivatedResponse(int responseCode, Float pointsEarn) {
		            // Code 7 toasts the points earned, code 8 toasts zero, and any other code
		            // toasts an error. None of these codes changes the points field.
		            switch (responseCode) {
		            case 7:	

		            	Toast.makeText(BusSearch.this, "奖励积分:" + pointsEarn, Toast.LENGTH_SHORT).show();
		                break;
		            case 8:

		                Toast.makeText(BusSearch.this, "奖励积分:0", Toast.LENGTH_SHORT).show();
		                break;

		            default:
		                Toast.makeText(BusSearch.this, "奖励积分:ERROR", Toast.LENGTH_SHORT).show();
		                break;
		            }
		        }
		    });
			
			//获取用户的当前积分
			DianJinPlatform.getBalance(this, new WebServiceListener<Float>() {

		        @Override
		        public void onResponse(int responseCode, Float result) {
		            // -1 reports failure; 0 toasts the balance and stores it in points, which the
		            // transfer gate reads. Any other code leaves points at its previous value.
		            switch (responseCode) {
		            case -1:
		                Toast.makeText(BusSearch.this, "获取积分失败", Toast.LENGTH_SHORT).show();
		                break;
		            case 0:
		            	
		            	Toast.makeText(BusSearch.this, "当前积分：" + result, Toast.LENGTH_SHORT).show();
		            	points= result;
		                break;

		            default:
		                break;

		            }
		        }
		    });
                   
          } catch (Exception e) {
          	
          }
	        
    }
	
	/**
	 * Back键更改返回处理
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always opens the exit dialog instead of finishing directly. Returning true consumes
		// every key, including the ones passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {			
			showExitDialog(BusSearch.this);
		} else {
			super.onKeyDown(keyCode, event);
		}

		return true;
	}
	
	/**
	 * 显示是否退出对话框
	 * @param context
	 */
	private void showExitDialog(Context context) {
		// Only the positive button finishes the Activity; the negative button just closes the
		// dialog.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(getString(R.string.app_name));
		alertDialog.setMessage("您确定要退出吗？");
		alertDialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

		alertDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alertDialog.setIcon(R.drawable.icon);
		alertDialog.show();
	}
	
	
	@Override
    public void onPause(){
    	super.onPause();
    }
    
    @Override
    public void onResume() {
              
    	super.onResume();
    }
    
    /**
	 * 自定义的MyHandler
	 */
	public class MyHandler extends Handler
	{
		/**
		 * Has no Looper argument, so the handler binds to the looper of the thread that creates
		 * it. Every creation in this class runs on the main thread, in onCreate or in a click
		 * listener.
		 */
		MyHandler() {
		}
	        
	        /**
	         * Dispatches on msg.what through separate if blocks rather than else-if. After any
	         * branch, every code except 16 ends with the folder check and a possible
	         * updateBusSearch, and that includes codes with no branch of their own.
	         */
	        @Override
		public void handleMessage(Message msg)
		{
			//handler
			if (msg.what == 2)
			{
				//定义ListAdapter
		    	SimpleAdapter listAdapter = buildSimpleAdapter();
		    	//成功显示结果信息
		        resultLayout1 = (LinearLayout)findViewById(R.id.resultlayout1);
		        queryLayout1 = (LinearLayout)findViewById(R.id.querylayout1);
		        // Showing the result layout and hiding the query layout here is what back1 later
		        // reverses.
		        resultLayout1.setVisibility(View.VISIBLE);
		        queryLayout1.setVisibility(View.GONE);
		        ListView result = (ListView)findViewById(R.id.result_info1);
		        result.setAdapter(listAdapter);
		    	//复制文本到剪贴板
		        AdapterView.OnItemClickListener listener_lv1 = new AdapterView.OnItemClickListener()
		    	{
		    		// arg2 is the clicked position and indexes stopChangeList, which is the same
		    		// list the adapter shows, so the copied text matches the row.
		    		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
		    				long arg3)
		    		{
		    			//转换成String类型
		    			String temp = String.valueOf(((HashMap) stopChangeList.get(arg2)).get("route"));
		    			//复制
						ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
		    			cmb.setText(temp);
		    			Toast.makeText(BusSearch.this, getString(R.string.copy), Toast.LENGTH_SHORT).show();

		    		}
		        };
		        result.setOnItemClickListener(listener_lv1);
			}
			super.handleMessage(msg);
			if (msg.what == 1)
			{
				// Adapters are built only when either suggestion list is empty. One stop adapter
				// is shared by the three stop fields, and the route adapter goes to editText.
				if (allStopList.size() <= 0 || allRouteList.size() <= 0)
				{
					ArrayAdapter adapter = new ArrayAdapter(BusSearch.this, android.R.layout.simple_dropdown_item_1line, allStopList);
					ArrayAdapter adapter1 = new ArrayAdapter(BusSearch.this, android.R.layout.simple_dropdown_item_1line, allRouteList);
					editText3.setAdapter(adapter);
					editText1.setAdapter(adapter);
					editText2.setAdapter(adapter);
					editText.setAdapter(adapter1);
				}
			}
			if (msg.what == 3)
			{
				//定义ListAdapter
				SimpleAdapter listAdapter = buildSimpleAdapter();

	            LayoutInflater layoutInflater = LayoutInflater.from(BusSearch.this);
	            final View textEntryView = layoutInflater.inflate(R.layout.resultdialog, null);
	        	    
				// Message 3 shows the routes through the chosen stop in a dialog instead of in a
				// tab layout.
				ListView result = (ListView)textEntryView.findViewById(R.id.route_info);
				result.setAdapter(listAdapter);	                
	            AlertDialog.Builder ab = new AlertDialog.Builder(BusSearch.this).setView(textEntryView);
				ab.setIcon(R.drawable.icon);
				ab.setTitle("【" + editText3.getText() +  "】" + "站点的公交线路");
				final AlertDialog alertDialog = ab.show();
	        
	            //监听ListView的item点击事件
		        AdapterView.OnItemClickListener listListener = new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						//转换成String类型
						String temp = String.valueOf(((HashMap) stopChangeList.get(arg2)).get("route"));
						
					  	// 正则表达式过滤空格
						Pattern p = Pattern.compile("\\s*|\t|\r|\n");
				        // The pattern strips all whitespace; \s* also matches empty spans, which
				        // replaceAll replaces with nothing. For example, " 3 路 " becomes "3路"
				        // before it is used as zhandian.
				        Matcher m = p.matcher(temp);
				        zhandian = m.replaceAll("");
				        //启动进度条
				        pd1 = ProgressDialog.show(BusSearch.this, getString(R.string.querydatatitle), getString(R.string.querydatainfo));
				        //创建Handler
			        	handler = new MyHandler();
			        	// QueryByRoute1 queries the chosen route and posts 6, which shows it in
			        	// the second result layout. The dialog is closed after the thread has
			        	// started.
			        	new QueryByRoute1().start();
			        	alertDialog.dismiss();
	            	}
		        };
		        result.setOnItemClickListener(listListener);
			}
			if (msg.what == 4)
			{
				//定义ListAdapter
		    	SimpleAdapter listAdapter = buildSimpleAdapter();
		    	//成功显示结果信息
		    	if (!listAdapter.isEmpty())
		    	{
		        resultLayout3 = (LinearLayout)findViewById(R.id.resultlayout3);
		        queryLayout3 = (LinearLayout)findViewById(R.id.querylayout3);
		        resultLayout3.setVisibility(View.VISIBLE);
		        queryLayout3.setVisibility(View.GONE);
		        ListView result = (ListView)findViewById(R.id.result_info3);
		        result.setAdapter(listAdapter);
		    	//复制文本到剪贴板
		        AdapterView.OnItemClickListener listener_lv3 = new AdapterView.OnItemClickListener()
		    	{
		    		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
		    				long arg3)
		    		{
		    			//转换成String类型
		    			String temp = String.valueOf(((HashMap) stopChangeList.get(arg2)).get("route"));
		    			//复制
						ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
		    			cmb.setText(temp);
		    			Toast.makeText(BusSearch.this, getString(R.string.copy), Toast.LENGTH_SHORT).show();

		    		}
		        };
		        result.setOnItemClickListener(listener_lv3);
		    	}
		        Toast.makeText(BusSearch.this, getString(R.string.tips8),
						Toast.LENGTH_SHORT).show();
			}
			
			if (msg.what == 5)
			{
				Toast.makeText(BusSearch.this, getString(R.string.checknetinfo),
						Toast.LENGTH_SHORT).show();
			}
			
			if (msg.what == 6)
			{
				//定义ListAdapter
		    	SimpleAdapter listAdapter = buildSimpleAdapter();
		    	//成功显示结果信息
		        resultLayout2 = (LinearLayout)findViewById(R.id.resultlayout2);
		        queryLayout2 = (LinearLayout)findViewById(R.id.querylayout2);
		        resultLayout2.setVisibility(View.VISIBLE);
		        queryLayout2.setVisibility(View.GONE);
		        ListView result = (ListView)findViewById(R.id.result_info2);
		        result.setAdapter(listAdapter);
		    	//复制文本到剪贴板
		        AdapterView.OnItemClickListener listener_lv2 = new AdapterView.OnItemClickListener()
		    	{
		    		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
		    				long arg3)
		    		{
		    			//转换成String类型
		    			String temp = String.valueOf(((HashMap) stopChangeList.get(arg2)).get("route"));
		    			//复制
						ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
		    			cmb.setText(temp);
		    			Toast.makeText(BusSearch.this, getString(R.string.copy), Toast.LENGTH_SHORT).show();

		    		}
		        };
		        result.setOnItemClickListener(listener_lv2);
			}
			if (msg.what == 10)
			{
				// 定义AlertDialog
	        	AlertDialog.Builder builder = new AlertDialog.Builder(BusSearch.this);
	        	builder.setTitle(getString(R.string.chosexianlu));
	        	// An empty list only adds a toast; the chooser dialog still opens, with no items.
	        	if (tempList.size() <= 0)
	        	{
	        		Toast.makeText(BusSearch.this, getString(R.string.tips3),
							Toast.LENGTH_SHORT).show();
	        	}
	        	CharSequence[] items1 = new CharSequence[tempList.size()];
	        	// toArray into a CharSequence array requires every element of tempList to be a
	        	// CharSequence, or it throws ArrayStoreException.
	        	items1 = (CharSequence[]) tempList.toArray(items1);
	        	//监听按下事件
	        	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
	        	{                          	
	        		public void onClick(DialogInterface dialog, int which) //点击每个item后处理
	        		{
	        			
	        			pd1 = ProgressDialog.show(BusSearch.this, getString(R.string.querydatatitle), getString(R.string.querydatainfo));
	    	        	//定义Handler对象
	    	        	handler = new MyHandler();
	    	        	// which is the index of the tapped item, the same index in tempList that
	    	        	// items1 was built from.
	    	        	zhandian = tempList.get(which).toString();
	    	        	new QueryByStop().start();
	    				dialog.dismiss();
	    				
	                   
	        		}
	        	};   
	        	//共三个参数
	        	//items是条目内容
	        	//checkItem是被选中条目的索引，表示默认条目 
	            //最后一个即为处理函数了 
	            //利用这些东西即可生成dialog     
	          //最后show
	        	builder.setSingleChoiceItems(items1, -1, listener);               		                
	        	builder.show();
			}
			
			if (msg.what == 9)
			{
				//AlertDialog
				AlertDialog.Builder builder = new AlertDialog.Builder(BusSearch.this);
				builder.setTitle(getString(R.string.chosexianlu));
				
				BusDBHandle dbhandle = new BusDBHandle();
				// Message 9 runs queryAllRouteLike again on the main thread with the current text
				// instead of reading tempList. route1 is final so the click listener can index it.
				final List route1 =  dbhandle.queryAllRouteLike(cityEn, String.valueOf(editText.getText()).trim());
				
				CharSequence[] items = new CharSequence[route1.size()];
	        	items = (CharSequence[]) route1.toArray(items);
	        	
	        	//监听按下事件
	        	DialogInterface.OnClickListener listener_items = new DialogInterface.OnClickListener()
	        	{                          	
	        		public void onClick(DialogInterface dialog, int which) //点击每个item后处理
	        		{
	        			//显示进度条
	        			pd1 = ProgressDialog.show(BusSearch.this, getString(R.string.querydatatitle), getString(R.string.querydatainfo));
	    	        	//定义Handler对象
	    	        	handler = new MyHandler();
	    	        	zhandian = route1.get(which).toString();
	    	        	new QueryByRoute().start();
	    				dialog.dismiss();
	    				
	                   
	        		}
	        	};   
	        	//共三个参数
	        	//items是条目内容
	        	//checkItem是被选中条目的索引，表示默认条目 
	            //最后一个即为处理函数了 
	            //利用这些东西即可生成dialog     
	          //最后show
				builder.setSingleChoiceItems(items, -1, listener_items);               		                
	            builder.show();
			}
			//message 8
			if (msg.what == 8)
			{
				// 定义AlertDialog
	        	AlertDialog.Builder builder = new AlertDialog.Builder(BusSearch.this);
	        	builder.setTitle(getString(R.string.chosexianlu));
	        	
	        	if (tempList.size() <= 0)
	        	{
	        		Toast.makeText(BusSearch.this, getString(R.string.tips3),
							Toast.LENGTH_SHORT).show();
	        	}
	        	CharSequence[] items1 = new CharSequence[tempList.size()];
	        	items1 = (CharSequence[]) tempList.toArray(items1);
	        	//监听按下事件
	        	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
	        	{                          	
	        		public void onClick(DialogInterface dialog, int which) //点击每个item后处理
	        		{
	        			// The start stop is saved before tempList is replaced. The end-stop lookup
	        			// then refills tempList, and message 11 reads the new contents.
	        			hczhandian1 = tempList.get(which).toString();
	        			tempList = new ArrayList();
			        	pd1 = ProgressDialog.show(BusSearch.this, getString(R.string.querydatatitle), getString(R.string.querydatainfo));
		    	        //定义Handler对象
		    	    handler = new MyHandler();
		    			dialog.dismiss();
		    			new Thread(new Runnable() {
		    				public void run() 
		    				{
		    					BusDBHandle dbhandle = new BusDBHandle();
		    					try
		    					{
		    						// Same fallback as the start-stop step: success posts 11, and
		    						// an exception posts 16, so the flow stops there.
		    						tempList =  dbhandle.queryAllStopLike2(cityEn, String.valueOf(editText2.getText()).trim());
		    									
		    						Message msg = handler.obtainMessage();
		    						msg.what = 11;
		    				      	msg.sendToTarget();
		    						pd1.dismiss();
		    					}
		    					catch (Exception e)
		    					{
		    						tempList =  dbhandle.queryAllStopLike(cityEn, String.valueOf(editText2.getText()).trim());
		    									
		    						Message msg = handler.obtainMessage();
		    						msg.what = 16;
		    				      	msg.sendToTarget();
		    						pd1.dismiss();
		    					}
		    							
		    				}
		    			}).start();
	        		}
	        	};   
	        	//共三个参数
	        	//items是条目内容
	        	//checkItem是被选中条目的索引，表示默认条目 
	            //最后一个即为处理函数了 
	            //利用这些东西即可生成dialog     
	          //最后show
	        	builder.setSingleChoiceItems(items1, -1, listener);               		                
	            builder.show();
			}
			//11
			if (msg.what == 11)
			{
				// 定义AlertDialog
	        	AlertDialog.Builder builder = new AlertDialog.Builder(BusSearch.this);
	        	builder.setTitle(getString(R.string.chosexianlu));
	        	if (tempList.size() <= 0)
	        	{
	        		Toast.makeText(BusSearch.this, getString(R.string.tips3),
							Toast.LENGTH_SHORT).show();
	        	}
	        	CharSequence[] items1 = new CharSequence[tempList.size()];
	        	items1 = (CharSequence[]) tempList.toArray(items1);
	        	
	        	//监听按下事件
	        	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
	        	{                          	
	        		public void onClick(DialogInterface dialog, int which) //点击每个item后处理
	        		{
	        			//显示进度条
	        			pd1 = ProgressDialog.show(BusSearch.this, getString(R.string.querydatatitle), getString(R.string.querydatainfo));
	    	        	//定义Handler对象
	    	        	handler = new MyHandler();
	    	        	// Both stops and hcflag are now set, and QueryByStopToStop reads all three
	    	        	// from the fields.
	    	        	hczhandian2 = tempList.get(which).toString();
	    	        	new QueryByStopToStop().start();
	    				dialog.dismiss();
	    				
	                   
	        		}
	        	};   
	        	//共三个参数
	        	//items是条目内容
	        	//checkItem是被选中条目的索引，表示默认条目 
	            //最后一个即为处理函数了 
	            //利用这些东西即可生成dialog     
	          //最后show
	        	builder.setSingleChoiceItems(items1, -1, listener);               		                
	            builder.show();
			}
			
			//15
			if (msg.what == 15)
			{
				//还原倒旧的状态
				cityEn = oldcityEn;
				// Message 15 comes from a failed unzip in updateBusSearch. It restores the
				// pre-update city id, province and name and writes them back as the city in use.
				provincename = oldprovincename;
				cityname = oldcityname;
				dbAdapter.insertuseCityList(cityEn, cityname);
				Toast.makeText(BusSearch.this, getString(R.string.tips2),
						Toast.LENGTH_SHORT).show();
			}
			
			//判断手机是否存在指定文件夹，需要时更新数据
			if (msg.what != 16 && Tools.checkSDcardFolder(cityEn, folder).equals("1")){
	                // Code 16 is excluded so that a failed lookup does not start an update. Every
	                // other code, 15 included, reaches this check.
	                updateBusSearch();
		        	Toast.makeText(BusSearch.this, getString(R.string.tips2),
							Toast.LENGTH_SHORT).show();
	        		
			}
}
	}

	 /**
	  * Reads cityEn and the zhandian chosen in the message 9 dialog, replaces stopChangeList and
	  * posts 2 for the first result layout. The caller must assign handler before start, because
	  * obtainMessage reads the field when the query ends.
	  */
	 private class QueryByRoute extends Thread
	     {
	     	public void run()
	     	{
	     		BusDBHandle dbhandle = new BusDBHandle();
		 		//查询内容
		 		stopChangeList = dbhandle.queryByBusSearch2(cityEn, zhandian);
		 		//通知主线程
		 		Message msg = handler.obtainMessage();
	        	msg.what = 2;
	        	msg.sendToTarget();
	        			pd1.dismiss();
		 			
	     	}
	     	
	     }
	 /**
	  * Same query as QueryByRoute, but the zhandian comes from the message 3 dialog and it posts
	  * 6, so the rows appear in the second result layout.
	  */
	 private class QueryByRoute1 extends Thread
     {
     	public void run()
     	{
     		BusDBHandle dbhandle = new BusDBHandle();
	 		//查询内容
	 		stopChangeList = dbhandle.queryByBusSearch2(cityEn, zhandian);
	 		//通知主线程
	 		Message msg = handler.obtainMessage();
        	msg.what = 6;
        	msg.sendToTarget();
        			pd1.dismiss();
     	}
     	
     }
	 /**
	  * Lists every route through the stop chosen in the message 10 dialog and posts 3, which shows
	  * them in a dialog.
	  */
	 private class QueryByStop extends Thread
     {
     	public void run()
     	{
     		BusDBHandle dbhandle = new BusDBHandle();
	 		//查询内容
			stopChangeList = dbhandle.queryAllRouteByStop2(cityEn, String.valueOf(zhandian));
			//通知主线程
			Message msg = handler.obtainMessage();
			msg.what = 3;
			msg.sendToTarget();
			pd1.dismiss();
     	}
     	
     }
	 /**
	  * Queries a trip from hczhandian1 to hczhandian2 with hcflag as the transfer mode and posts 4
	  * for the third result layout.
	  */
	 private class QueryByStopToStop extends Thread
     {
     	public void run()
     	{
     		BusDBHandle dbhandle = new BusDBHandle();
	 		//查询内容
			stopChangeList = dbhandle.queryByStopToStop2(cityEn, hczhandian1, hczhandian2, hcflag);
			//通知主线程
			Message msg = handler.obtainMessage();
			msg.what = 4;
			msg.sendToTarget();
			pd1.dismiss();
     	}
     	
     }
	 
	/**
	* 解压SD卡中的城市数据包以更新公交数据
	*/
	public void updateBusSearch(){
		
				// Extracts DATABASE_PATH + cityEn + ".zip" into DATABASE_PATH on a worker thread.
				// For example, with cityEn "pingxiang" it reads pingxiang.zip inside the cyvolor
				// folder at the external storage root.
				try
				{
					//显示进度条
					pd1 = ProgressDialog.show(BusSearch.this, getString(R.string.updatedatatitle), getString(R.string.updatedatainfo));
				    new Thread() {
						public void run() {
							super.run();
							try{
								FileUtil fu = new FileUtil();
				            	fu.Ectract(DATABASE_PATH + cityEn + ".zip", DATABASE_PATH);
							}catch (Exception e) {
								// A failed extraction posts 15, which rolls the city back to the
								// old* values.
								Message msg = handler.obtainMessage();
					        	msg.what = 15;
					        	msg.sendToTarget();
					        	pd1.dismiss();
							}
							finally{
								// pd1 is dismissed here whether or not the extraction succeeded.
								pd1.dismiss();
								
							}
						}
					}.start();
				}catch (Exception e){
					
				}	

		
	}
	
	/**
	 * Evaluated once, when the class is initialized, so it keeps the external storage path found
	 * at that moment. The folder field passes the same name, "cyvolor", to checkSDcardFolder.
	 */
	private static final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cyvolor/";
	
}
