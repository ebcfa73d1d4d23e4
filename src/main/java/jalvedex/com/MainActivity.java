/*
 * Runs the app's main screen: a bottom RadioGroup of five tabs (home, cart, orders, 我的, settings)
 * swaps one hand-built view tree at a time into fragmentContainer. onCreate registers a
 * connectivity receiver, starts a one-shot AMap location request, builds the image-loader options,
 * fills the static URL list and calls initView, which builds the home tab first. Each initX method
 * clears the container and inflates its layout again, so per-tab state such as the cart count, the
 * order sub-tab and the 我的 views is rebuilt on every switch. The avatar flow goes from the popup
 * to the camera or gallery, then to ClipActivity, then into onActivityResult, and a Handler-driven
 * runnable auto-scrolls the home banner until onDestroy removes it.
 */
package jalvedex.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.byl.clipheadphoto.ClipActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zxing.android.CaptureActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jalvedex.com.activity.Collection;
import jalvedex.com.activity.DetailGoods;
import jalvedex.com.activity.DetailOrder;
import jalvedex.com.activity.FeedBack;
import jalvedex.com.activity.FruitActivity;
import jalvedex.com.activity.LoginActivity;
import jalvedex.com.activity.Medicine;
import jalvedex.com.activity.Messages;
import jalvedex.com.activity.OrderListDetail;
import jalvedex.com.activity.Personal;
import jalvedex.com.activity.PublicWelfare;
import jalvedex.com.activity.RegActivity;
import jalvedex.com.activity.SearchActivity;
import jalvedex.com.activity.SetNext;
import jalvedex.com.activity.SetPass;
import jalvedex.com.activity.Specialty;
import jalvedex.com.activity.SuperMarket;
import jalvedex.com.activity.Vegetables;
import jalvedex.com.activity.Wallet;
import jalvedex.com.activity.WaterStations;
import jalvedex.com.adapter.Activity1Adapter;
import jalvedex.com.adapter.Activity2Adapter;
import jalvedex.com.adapter.Activity3Adapter;
import jalvedex.com.adapter.ViewPagerAdapter;
import jalvedex.com.education.EduMainActivity;
import jalvedex.com.pojo.Goods;
import jalvedex.com.pojo.ListCar;
import jalvedex.com.receiver.NetReceiver;
import jalvedex.com.tool.FileSizeUtil;
import jalvedex.com.tool.LoadPickDialog;
import jalvedex.com.tool.MIUIUtils;
import jalvedex.com.tool.Mconfig;
import jalvedex.com.tool.ToastUtils;
import jalvedex.com.tool.Tool;
import jalvedex.com.view.CircleImageView;
import jalvedex.com.view.MGridView;
import jalvedex.com.view.RefreshListView;

/**
 * Serves as its own listener for tab changes, pull-to-refresh and load-more on the home list,
 * location results, and one shared onClick switch for every view wired with
 * setOnClickListener(this).
 */
public class MainActivity extends Activity implements RadioGroup.OnCheckedChangeListener,
		RefreshListView.IOnRefreshListener, AMapLocationListener, OnClickListener,
		RefreshListView.IOnLoadMoreListener {
	/**
	 * Rounded-corner display options (corner radius 20), built in onCreate.
	 */
	private DisplayImageOptions options;
	/**
	 * Same loading, empty and fail placeholders and caching as options but without rounding; used
	 * for the cart item images.
	 */
	private DisplayImageOptions options2;
	/**
	 * Bottom tab bar; its check changes arrive in onCheckedChanged.
	 */
	RadioGroup mTabMenu;
	/**
	 * "config_kd" preferences holding the "city" key, which initHome shows and the location dialog
	 * writes.
	 */
	SharedPreferences configPrefs;
	/**
	 * The tag values are stored in mLastFragmentTag; note the pairing by tab: INDEX_TAG goes with
	 * the R.id.shop button (home), SHOP_TAG with R.id.index (orders), CATEGORY_TAG with the cart.
	 */
	public static final String INDEX_TAG = "index";
	public static final String CATEGORY_TAG = "category";
	public static final String SHOP_TAG = "shop";
	public static final String MORE_TAG = "more";
	public static final String ME_TAG = "me";
	/**
	 * Loading dialog shared by the 3-second start-up delay and the 3-second cache-clearing delay
	 * in initSet.
	 */
	LoadPickDialog dialog = null;
	// 高德地图
	private AMapLocationClient locationClient = null;
	/**
	 * Kept as a field so onDestroy can drop it together with the client.
	 */
	private AMapLocationClientOption locationOption = null;

	/**
	 * City label in the home header; reassigned every time initHome inflates a new home view.
	 */
	private TextView tv_city = null;
	private ImageLoader loader;
	/**
	 * The single host whose children each initX method removes and replaces.
	 */
	private LinearLayout fragmentContainer;
	/**
	 * Starts null, and initView builds home without setting it, so it only guards against
	 * rebuilding once a tab change has happened.
	 */
	String mLastFragmentTag;
	/**
	 * Set to this inside initHome; the location dialog, the banner dots and MyListViewAdapter all
	 * read it, so initHome has to run before they do.
	 */
	private Context mContext;
	// 首页---listview
	private RefreshListView mlistview;
	/**
	 * Each refresh or load-more creates a new task; AsyncTask instances cannot be executed twice.
	 */
	private RefreshDataAsynTask mRefreshAsynTask;
	private LoadMoreDataAsynTask mLoadMoreAsynTask;
	// 首页---gridview
	private MGridView grid1;
	// 首页-----本周疯抢
	private MGridView gridview2;
	// 首页-----最新商品
	private MGridView gridview3;
	// viewpager图片
	public static int[] pics = { R.drawable.ad_nemo, R.drawable.ad_toystory,
			R.drawable.ad_wall, R.drawable.ad_up };
	// 标签循环
	List<ImageView> listImageC = null;

	/**
	 * rb1 is R.id.shop (home), rb2 category (cart), rb3 index (orders), rb4 me and rb5 more
	 * (settings), as bound in initView.
	 */
	private RadioButton rb1, rb2, rb3, rb4, rb5;
	ViewPager viewpager;
	/**
	 * Backing list for MyListViewAdapter; initHome replaces it with an empty list on each home
	 * build, so the row count is 0 until items are added.
	 */
	List<String> list;

	/**
	 * 购物车相关
	 */
	private float totalPrice;
	/**
	 * Number of checked cart rows; initCar resets it to 0 and the row checkboxes move it up and
	 * down without going below 0.
	 */
	private int totalNum;// 总件数
	/**
	 * Built by initlist; each entry becomes one group of rows in initCar.
	 */
	private List<ListCar> list_car = null;

	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	NetReceiver mReceiver = new NetReceiver();
	IntentFilter mFilter = new IntentFilter();

	/**
	 * Static and replaced by a new Handler on each initHome; the banner runnable reads this field
	 * each time it reposts itself.
	 */
	private static Handler handler;
	/**
	 * Delay in milliseconds between banner advances, used for both the first post and every
	 * repost.
	 */
	private int TIME = 2500;
	/**
	 * Incremented by LoadMoreDataAsynTask on its background thread.
	 */
	private int pos = 0;
	/**
	 * Created once by initRunnable; because it reads the viewpager field on each run, later
	 * initHome calls are served by the same runnable on the newest pager.
	 */
	private Runnable viewpagerRunnable;

	/**
	 * Static URL list shared with Activity2Adapter and Activity3Adapter; it survives activity
	 * recreation, hence the isEmpty guard in onCreate.
	 */
	public static List<String> arrt = new ArrayList<String>();

	/**
	 * True while the cart's bottom bar is visible; initCar resets it and the row checkboxes and
	 * the layout tap toggle it.
	 */
	boolean layoutStaus = false;

	/**
	 * Obtained in initMe; showPopupWindow inflates with it, so the popup can only be built after
	 * the 我的 tab has been shown, which holds because only that tab's head view opens it.
	 */
	private LayoutInflater layoutInflater;
	/**
	 * Request codes passed to startActivityForResult and switched on in onActivityResult;
	 * CROPREQCODE's branch does nothing.
	 */
	public static final int PHOTOZOOM = 0; // 相册
	public static final int PHOTOTAKE = 1; // 拍照
	public static final int IMAGE_COMPLETE = 2; // 结果
	public static final int CROPREQCODE = 3; // 调用截图功能后的结果
	/**
	 * "kudian" preferences; onResume reads "islogin" and "login_name" from it.
	 */
	private SharedPreferences appPrefs;
	/**
	 * Order sub-tab buttons in display order; position i is the button for order_index i.
	 */
	List<RadioButton> rbList = new ArrayList<RadioButton>();
	/**
	 * 拍照的照片存储位置
	 */

	private String photoSavePath;
	/**
	 * Millisecond timestamp plus ".png"; renewed by initMe and by each camera tap, and saved
	 * across recreation so the camera result can find its file.
	 */
	private String photoSaveName;

	/**
	 * Image path handed to ClipActivity; set from the gallery lookup or the camera file.
	 */
	private String path;
	/**
	 * Created lazily on the first avatar tap and reused afterwards; its listeners are attached
	 * once by initPop.
	 */
	private PopupWindow popWindow;
	private TextView photograph, albums;
	private LinearLayout cancel;
	/**
	 * Avatar view; set in initMe and given the cropped bitmap on IMAGE_COMPLETE.
	 */
	CircleImageView head;
	private TextView tv_name;
	private TextView tv_reg;
	private TextView tv_login;
	/**
	 * user_name, tv_login and tv_reg stay null until initMe runs, which is why onResume checks
	 * them.
	 */
	private TextView user_name;

	/**
	 * The order is load-bearing: configPrefs and the image loader must exist before initView,
	 * because initHome reads the saved city and initCar loads images.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the window first gets focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_main);
		// The same action string as ConnectivityManager.CONNECTIVITY_ACTION, delivered to
		// NetReceiver.
		mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(mReceiver, mFilter);
		appPrefs = getSharedPreferences("kudian",Activity.MODE_PRIVATE);
		//设置透明 ，沉浸式状态栏
		new Tool().setTranslucentStatus(this,R.id.main_top,R.color.top_blue);
		// Must be assigned before initView, since initHome reads "city" from it.
		configPrefs = getSharedPreferences("config_kd",
				Context.MODE_PRIVATE);
		locationClient = new AMapLocationClient(this.getApplicationContext());
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为低功耗模式
		locationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		// 设置定位监听
		locationClient.setLocationListener(this);
		// 设置一次定位
		locationOption.setOnceLocation(true);
		locationOption.setNeedAddress(true);
		// The option is applied before startLocation so that the first request already uses it.
		locationClient.setLocationOption(locationOption);
		locationClient.startLocation();
		loader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_launcher) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_launcher) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.displayer(new RoundedBitmapDisplayer(20))// 是否设置为圆角，弧度为多少
				.build();// 构建完成
		options2 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_launcher) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_launcher) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.build();// 构建完成

		// Shown at launch and dismissed after a fixed 3000 ms, whether or not anything has
		// finished loading.
		dialog = new LoadPickDialog(this);
		dialog.show();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 3000);
		// arrt is static: fill it once, not again when the activity is recreated.
		if (arrt.isEmpty()) {
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201410/apic6568.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201411/apic7677.jpg");
		arrt.add("http://pic1.sc.chinaz.com/files/pic/pic9/201410/apic6867.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201411/apic7788.jpg");
		arrt.add("http://pic2.sc.chinaz.com/files/pic/pic9/201411/apic7776.jpg");
		arrt.add("http://pic1.sc.chinaz.com/files/pic/pic9/201410/apic7203.jpg");
		arrt.add("http://pic2.sc.chinaz.com/files/pic/pic9/201410/apic7238.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201408/apic5360.jpg");
		arrt.add("http://pic1.sc.chinaz.com/files/pic/pic9/201407/apic5280.jpg");
		arrt.add("http://pic1.sc.chinaz.com/files/pic/pic9/201406/apic4599.jpg");
		arrt.add("http://pic2.sc.chinaz.com/files/pic/pic9/201406/apic4221.jpg");
		arrt.add("http://pic1.sc.chinaz.com/files/pic/pic9/201405/apic3974.jpg");
		arrt.add("http://pic2.sc.chinaz.com/files/pic/pic9/201405/apic3859.jpg");
		arrt.add("http://pic2.sc.chinaz.com/files/pic/pic9/201404/apic195.jpg");
		arrt.add("http://pic1.sc.chinaz.com/files/pic/pic9/201403/apic669.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic603.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic331.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic306.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic307.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic308.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic309.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic310.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic311.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic312.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic313.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic314.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic315.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic316.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic317.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic318.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic319.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic320.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic321.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic322.jpg");
		arrt.add("http://pic.sc.chinaz.com/files/pic/pic9/201403/apic323.jpg");
		}

		// Builds the tab bar and the home tab last, after every field it reads has been set.
		initView();
	}

	/**
	 * initlist runs before initHome so that list_car is ready when the user first opens the cart.
	 */
	private void initView() {
		mTabMenu = (RadioGroup) findViewById(R.id.tab_menu);
		rb1 = (RadioButton) findViewById(R.id.shop);
		rb2 = (RadioButton) findViewById(R.id.category);
		rb3 = (RadioButton) findViewById(R.id.index);
		rb4 = (RadioButton) findViewById(R.id.me);
		rb5 = (RadioButton) findViewById(R.id.more);
		mTabMenu.setOnCheckedChangeListener(this);
		fragmentContainer = (LinearLayout) findViewById(R.id.fragment_container);
		initlist();
		initHome();
	}

	/**
	 * Builds one ListCar with six blank Goods and adds that same instance twice, so initCar draws
	 * two groups of six rows, 12 rows in all.
	 */
	private void initlist() {
		list_car = new ArrayList<ListCar>();
		ListCar listCar = new ListCar();
		listCar.getListGoods().add(new Goods());
		listCar.getListGoods().add(new Goods());
		listCar.getListGoods().add(new Goods());
		listCar.getListGoods().add(new Goods());
		listCar.getListGoods().add(new Goods());
		listCar.getListGoods().add(new Goods());
		list_car.add(listCar);
		list_car.add(listCar);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		// 首页
		case R.id.shop:
			if (!INDEX_TAG.equals(mLastFragmentTag)) {
				initHome();
				mLastFragmentTag = INDEX_TAG;
				rb1.setTextColor(getResources().getColor(
						R.color.top_blue));
				rb2.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				rb3.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				rb4.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				rb5.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
			}
			break;
		// 购物车
		case R.id.category:
			if (!CATEGORY_TAG.equals(mLastFragmentTag)) {
				initCar();
				mLastFragmentTag = CATEGORY_TAG;
				rb2.setTextColor(getResources().getColor(
						R.color.top_blue));

				rb1.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				rb3.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				rb4.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				rb5.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
			}

			break;
		// 订单
		case R.id.index:
			// The orders button is tracked under SHOP_TAG.
			if (!SHOP_TAG.equals(mLastFragmentTag)) {
				initOrder();
				rb3.setTextColor(getResources().getColor(
						R.color.top_blue));
				rb2.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				rb1.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				rb4.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				rb5.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				mLastFragmentTag = SHOP_TAG;
			}
			break;
		// 我的
		case R.id.me:
			if (!ME_TAG.equals(mLastFragmentTag)) {
				initMe();
				mLastFragmentTag = ME_TAG;
				rb4.setTextColor(getResources().getColor(
						R.color.top_blue));
				rb2.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				rb3.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				rb1.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				rb5.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
			}

			break;
		// 设置
		case R.id.more:
			if (!MORE_TAG.equals(mLastFragmentTag)) {
				initSet();
				mLastFragmentTag = MORE_TAG;
				rb5.setTextColor(getResources().getColor(
						R.color.top_blue));
				rb2.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				rb3.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				rb4.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
				rb1.setTextColor(getResources().getColor(
						R.color.textcolcor_434343));
			}

			break;
		default:
			break;
		}
	}

	/**
	 * The null guard keeps a single self-reposting chain; without it each initHome would start
	 * another chain and the banner would advance faster with every visit to home.
	 */
	protected void initRunnable() {
		if (viewpagerRunnable == null) {
			viewpagerRunnable = new Runnable() {

				@Override
				public void run() {
					// Example with the four pics: on page 3, 3 + 1 >= 4, so the pager wraps to
					// page 0 and dot 0 is lit; otherwise it moves one page forward.
					int nowIndex = viewpager.getCurrentItem();
					int count = viewpager.getAdapter().getCount();

					if (nowIndex + 1 >= count) {
						viewpager.setCurrentItem(0);
						setC(0);
					} else {
						viewpager.setCurrentItem(nowIndex + 1);
						setC(nowIndex + 1);
					}

					// Reposts itself every TIME ms until onDestroy removes it.
					handler.postDelayed(viewpagerRunnable, TIME);
				}
			};
			handler.postDelayed(viewpagerRunnable, TIME);
		}
	}

	/**
	 * Lights dot i with yuan_03 and sets every other dot to yuan_05; an i outside 0..pics.length-1
	 * leaves every dot unlit.
	 */
	private void setC(int i) {
		for (int j = 0; j < pics.length; j++) {
			if (i == j) {
				listImageC.get(j).setImageResource(R.drawable.yuan_03);
			} else {
				listImageC.get(j).setImageResource(R.drawable.yuan_05);
			}
		}
	}

	/**
	 * 首页刷新
	 */
	public void OnRefresh() {
		mRefreshAsynTask = new RefreshDataAsynTask();
		mRefreshAsynTask.execute();
	}

	/**
	 * Sleeps on a background thread so the refresh header stays visible for about 2 seconds.
	 */
	class RefreshDataAsynTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread, which is where the list view may be touched.
			mlistview.onRefreshComplete();
		}
	}

	/**
	 * Sleeps 2 seconds and then bumps pos on the worker thread; onPostExecute is empty, so no view
	 * is updated.
	 */
	class LoadMoreDataAsynTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			pos += 1;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
		}
	}

	/**
	 * Called by RefreshListView when the user scrolls to the end.
	 */
	public void OnLoadMore() {
		mLoadMoreAsynTask = new LoadMoreDataAsynTask();
		mLoadMoreAsynTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
		// The banner runnable reposts itself; removing it lets this activity and its pager go.
		if (handler != null && viewpagerRunnable != null) {
			handler.removeCallbacks(viewpagerRunnable);
		}
		// 停止定位
		if (locationClient != null) {
			// Releases the location client; nulling both fields keeps a second pass from using the
			// destroyed client.
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}

	@Override
	public void onLocationChanged(final AMapLocation location) {
		if (location != null) {
			// mContext is set in initHome, so the dialog depends on the home tab having been
			// built.
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle("所在城市为：" + location.getCity());
			builder.setMessage("是否切换到当前城市？");
			builder.setPositiveButton("切换",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// tv_city is the label of the most recent home view; even if another
							// tab is showing, the saved preference is what the next initHome
							// displays.
							tv_city.setText(location.getCity());
							Editor edit = configPrefs.edit();
							edit.putString("city", location.getCity());
							edit.commit();
						}
					});
			builder.setNegativeButton("否",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			if (!"".equals(location.getCity())
					&& !location.getCity().equals(
							configPrefs.getString("city", ""))) {
				builder.show();
			}
		}
	}

	/**
	 * Builds the home tab: the header with city, search and scan, then a RefreshListView whose
	 * header views stack in this order: banner pager, category grid, a static image, grid 2, a
	 * text strip and grid 3.
	 */
	private void initHome() {
		if (fragmentContainer != null) {
			fragmentContainer.removeAllViews();

		}

		View homeView = getLayoutInflater().inflate(R.layout.homefragment, null);
		tv_city = (TextView) homeView.findViewById(R.id.top_adds);
		homeView.findViewById(R.id.top_edit).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(MainActivity.this,
								SearchActivity.class);
						startActivity(intent);
					}
				});
		// Assigned here because the location dialog, the dots below and MyListViewAdapter all
		// depend on it.
		mContext = this;
		// Shows the saved city, or 北京 when none has been saved yet.
		tv_city.setText(configPrefs.getString("city", "北京"));
		mlistview = (RefreshListView) homeView.findViewById(R.id.index_listview);
		mlistview.setOnRefreshListener(this);
		mlistview.setOnLoadMoreListener(this);
		list = new ArrayList<String>();

		// A fresh Handler on every home build; the banner runnable picks it up through the field.
		handler = new Handler();
		// One page and one dot per drawable in pics, so the two loops below stay the same length.
		final int len = pics.length;
		List<View> lists = new ArrayList<View>();
		for (int i = 0; i < len; i++) {
			View view1 = getLayoutInflater().inflate(
					R.layout.imageview_layout, null);
			ImageView imageview = (ImageView) view1
					.findViewById(R.id.imageview);
			imageview.setBackgroundResource(pics[i]);
			lists.add(view1);
		}

		View viewpagerlayout = getLayoutInflater().inflate(
				R.layout.home_top_viewpager, null);
		LinearLayout viewlayout = (LinearLayout) viewpagerlayout
				.findViewById(R.id.viewpager_cr);
		// A new dot list for each home build, so setC always works on the dots that are currently
		// shown.
		listImageC = new ArrayList<ImageView>();
		for (int i = 0; i < len; i++) {
			ImageView dot = new ImageView(mContext);
			listImageC.add(dot);
			// Dot 0 starts lit to match page 0, the pager's starting page.
			if (i == 0) {
				viewlayout.addView(dot);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(10, 0, 0, 0);
				// The second setMargins replaces the first, so every dot ends with left 10, top 0,
				// right 10 and bottom 10 pixels.
				layoutParams.setMargins(10, 0, 10, 10);
				dot.setLayoutParams(layoutParams);
				dot.setImageResource(R.drawable.yuan_03);

			} else {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(10, 0, 0, 0);
				layoutParams.setMargins(10, 0, 10, 10);
				dot.setLayoutParams(layoutParams);
				dot.setImageResource(R.drawable.yuan_05);
				viewlayout.addView(dot);
			}
		}

		viewpager = (ViewPager) viewpagerlayout.findViewById(R.id.viewpager);
		viewpager.setAdapter(new ViewPagerAdapter(lists));
		// Keeps the dots in step with manual swipes as well as with the runnable's automatic
		// moves.
		viewpager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int nowIndex) {
				setC(nowIndex);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// Starts the auto-scroll only on the first home build; later builds reuse the running
		// chain.
		initRunnable();
		// The adapter reads mContext in its field initializer, which is already set at this point.
		mlistview.setAdapter(new MyListViewAdapter());
		mlistview.setOnRefreshListener(this);
		mlistview.addHeaderView(viewpagerlayout);

		View viewgridlayout = getLayoutInflater().inflate(
				R.layout.home_gridview1, null);
		// 快点优选图标布局
		grid1 = (MGridView) viewgridlayout.findViewById(R.id.home_grid1);
		grid1.setAdapter(new Activity1Adapter(this));
		grid1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent;
				// Grid positions map to screens by index, as Activity1Adapter labels them.
				switch (position) {
				case 0:
					intent = new Intent(mContext, FruitActivity.class);
					startActivity(intent);
					break;
				case 1:
					intent = new Intent(mContext, Vegetables.class);
					startActivity(intent);
					break;
				case 2:
					intent = new Intent(mContext, SuperMarket.class);
					startActivity(intent);
					break;
				 
				case 3://教育
					intent = new Intent(mContext, EduMainActivity.class);
					startActivity(intent);
					break;
				case 4:
					intent = new Intent(mContext, WaterStations.class);
					startActivity(intent);
					break;
				case 5:
					intent = new Intent(mContext, Medicine.class);
					startActivity(intent);
					break;
				case 6:
					intent = new Intent(mContext, Specialty.class);
					startActivity(intent);
					break;
				case 7:
					intent = new Intent(mContext, PublicWelfare.class);
					startActivity(intent);
					break;
				default:
					break;
				}
			}
		});
		mlistview.addHeaderView(viewgridlayout);
		ImageView headerImage = new ImageView(this);
		headerImage.setImageResource(R.drawable.tu_27);
		mlistview.addHeaderView(headerImage);

		View viewgrid2layout = getLayoutInflater().inflate(
				R.layout.home_gridview2, null);
		gridview2 = (MGridView) viewgrid2layout.findViewById(R.id.home_gridview2);
		// Grids 2 and 3 both receive the static URL list filled in onCreate.
		gridview2.setAdapter(new Activity2Adapter(this, arrt));
		mlistview.addHeaderView(viewgrid2layout);
		View inflateText = getLayoutInflater().inflate(
				R.layout.home_text, null);
		mlistview.addHeaderView(inflateText);
		View viewgrid3layout = getLayoutInflater().inflate(
				R.layout.home_gridview3, null);
		gridview3 = (MGridView) viewgrid3layout.findViewById(R.id.home_gridview3);
		gridview3.setAdapter(new Activity3Adapter(this, arrt));
		// Every item in grid 3 opens DetailGoods without any extras, whichever position is tapped.
		gridview3.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getApplicationContext(),
						DetailGoods.class);
				startActivity(intent);
			}
		});
		mlistview.addHeaderView(viewgrid3layout);
		 
		// The scan icon launches the barcode CaptureActivity.
		ImageView img_saoyisao = (ImageView) homeView
				.findViewById(R.id.top_saoyisao);
		img_saoyisao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						CaptureActivity.class);
				startActivity(intent);
				
			}
		});
		// The container gets the new home view only after all of its parts are wired.
		fragmentContainer.addView(homeView);

	}

	/**
	 * Builds the cart tab: one group per list_car entry with one row per Goods. Each row has a
	 * checkbox that counts toward totalNum and the bottom bar, plus/minus buttons for the quantity
	 * label, and a delete link behind a confirmation dialog.
	 */
	public void initCar() {
		// The bottom bar starts hidden with each rebuild, so the flag is reset to match.
		layoutStaus = false;
		if (fragmentContainer != null) {
			fragmentContainer.removeAllViews();
			// Checks do not survive a rebuild, so the count starts again from 0.
			totalNum = 0;
		}

		View carView = getLayoutInflater().inflate(R.layout.carfragment, null);
		final TextView tv_carNum = (TextView) carView
				.findViewById(R.id.carfragment_carnum);
		ImageView imgBtn = (ImageView) carView.findViewById(R.id.title_right);
		imgBtn.setVisibility(View.VISIBLE);
		Button btn_c = (Button) carView.findViewById(R.id.shop_btn_count);
		btn_c.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),OrderListDetail.class);
				startActivity(intent);
			}
		});
		imgBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SearchActivity.class);
				startActivity(intent);
			}
		});
		TextView titlebar_title = (TextView) carView
				.findViewById(R.id.titlebar_title);
		titlebar_title.setText("购物车");
		RelativeLayout relativeLayout = (RelativeLayout) carView
				.findViewById(R.id.car_fragment_layout);
		final RelativeLayout carfragment_bottom = (RelativeLayout) carView
				.findViewById(R.id.carfragment_bottom);
		// Tapping the cart area toggles the bottom bar and keeps layoutStaus in step with it.
		relativeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (layoutStaus) {
					carfragment_bottom.setVisibility(View.GONE);
					layoutStaus = false;
				} else {
					carfragment_bottom.setVisibility(View.VISIBLE);
					layoutStaus = true;
				}
			}
		});

		final LinearLayout layout_car = (LinearLayout) carView
				.findViewById(R.id.carfragment_content);
		// The bottom padding is 50 pixels.
		layout_car.setPadding(0, 0, 0, 50);
		for (int i = 0; i < list_car.size(); i++) {
			View item_item_view = getLayoutInflater().inflate(
					R.layout.item_car_list, null);
			LinearLayout layout_view = (LinearLayout) item_item_view
					.findViewById(R.id.item_item_carlist);
			for (int j = 0; j < list_car.get(i).getListGoods().size(); j++) {
				View item3_view = getLayoutInflater().inflate(
						R.layout.item_car_item, null);
				LinearLayout layout_main = (LinearLayout) item3_view
						.findViewById(R.id.car_main_layout);
				layout_main.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),
								DetailGoods.class);
						startActivity(intent);
					}
				});

				TextView tv_delete = (TextView) item3_view
						.findViewById(R.id.tv_delete);

				ImageView img = (ImageView) item3_view
						.findViewById(R.id.car_imageview);
				// Every row loads the same fixed image URL with the unrounded options2.
				loader.displayImage(
						"http://pic.sc.chinaz.com/files/pic/pic9/201410/apic6568.jpg",
						img, options2);

				Button btn_add = (Button) item3_view
						.findViewById(R.id.add_button);
				Button btn_sub = (Button) item3_view
						.findViewById(R.id.sub_button);
				final TextView tv_num = (TextView) item3_view
						.findViewById(R.id.num);
				CheckBox check = (CheckBox) item3_view
						.findViewById(R.id.item_car_checkbox);
				check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Example: checking two rows gives totalNum 2 and shows the bar;
						// unchecking both drops it to 0, shows the "nothing to settle" toast and
						// hides the bar.
						if (isChecked) {
							totalNum++;
							// The label combines the running count with totalPrice as it currently
							// stands; nothing here adds the row's price.
							tv_carNum.setText(totalNum + "件商品共" + totalPrice
									+ "元");

							if (!layoutStaus) {
								carfragment_bottom.setVisibility(View.VISIBLE);
								layoutStaus = true;
							}
						} else {

							// The guard keeps the count from going below 0.
							if (totalNum - 1 >= 0) {
								totalNum--;
								tv_carNum.setText(totalNum + "件商品共" + totalPrice
										+ "元");
								if (totalNum == 0) {
									ToastUtils.showToast(
											getApplicationContext(), "没有任何要结算的物品");
									carfragment_bottom.setVisibility(View.GONE);
									layoutStaus = false;
								}
							}
						}
					}
				});

				btn_sub.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Quantity lives only in the label text. Example: "1" becomes "0"; a
						// further tap at "0" fails the f - 1 >= 0 test and shows the toast, so 0
						// is the floor.
						float f = Float.parseFloat(tv_num.getText().toString()
								.trim());
						if ((f - 1) >= 0) {
							f -= 1;
							tv_num.setText(String.valueOf((int) f));
						} else {
							ToastUtils.showToast(getApplicationContext(),
									"不能再少啦！");
						}
					}
				});

				btn_add.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Adds one with no upper limit; the float is cast back to int for display.
						float f = Float.parseFloat(tv_num.getText().toString()
								.trim());
						f += 1;
						tv_num.setText(String.valueOf((int) f));
					}
				});

				tv_delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								mContext);
						builder.setTitle("删除");
						builder.setPositiveButton("删除",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// 先取消勾选，让底部栏不再计入这一行
										check.setChecked(false);
										// Removes only this row; the group's container stays even
										// when its last row is gone.
										layout_view.removeView(item3_view);
									}
								});
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						builder.show();
					}
				});
				// Rows go into their group's layout, and the finished group is added to the cart
				// content in the next step.
				layout_view.addView(item3_view);
			}// 循环添加条目
			layout_car.addView(item_item_view);
		}
		fragmentContainer.addView(carView);
	}

	/**
	 * 订单
	 */
	public void initOrder() {
		if (fragmentContainer != null) {
			fragmentContainer.removeAllViews();
			// Clears the list of old buttons; without this each rebuild would append three more
			// and changRadioButton would color the buttons of views no longer shown.
			rbList.removeAll(rbList);
			// Sub-tab 0 is the content filled below, so the index starts there.
			order_index = 0;
		}
		View orderView = getLayoutInflater().inflate(R.layout.orderfragment,
				null);
		final RadioGroup mRadioGroup = (RadioGroup) orderView
				.findViewById(R.id.tab_menue);

		ImageView imgBtn = (ImageView) orderView.findViewById(R.id.title_right);
		imgBtn.setVisibility(View.VISIBLE);
		imgBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SearchActivity.class);
				startActivity(intent);
			}
		});
		TextView titlebar_title = (TextView) orderView
				.findViewById(R.id.titlebar_title);
		titlebar_title.setText("订单");
		final LinearLayout layout_order = (LinearLayout) orderView
				.findViewById(R.id.order_layout);
		RadioButton rb1 = (RadioButton) orderView.findViewById(R.id.order_rb1);
		rbList.add(rb1);
		rb1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the sub-tab that is already selected keeps the current rows and does not
				// rebuild them.
				if (order_index == 0)
					return;

				order_index = 0;
				changRadioButton();
				if (layout_order != null)
					layout_order.removeAllViews();
				mRadioGroup.setBackgroundResource(R.drawable.dingbucaozi_02);
				for (int i = 0; i < 2; i++) {
					View order_1 = getLayoutInflater().inflate(
							R.layout.item_expandablelist1, null);
					layout_order.addView(order_1);
					for (int j = 0; j < 2; j++) {
						View order_2 = getLayoutInflater().inflate(
								R.layout.item_expandablelistview2, null);
						TextView textView = (TextView) order_2
								.findViewById(R.id.item_delete);
						// Only sub-tab 0's rows get a delete link, and it only shows a toast.
						textView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								ToastUtils.showToast(getApplicationContext(),
										"删除");
							}
						});
						RelativeLayout oe = (RelativeLayout) order_2
								.findViewById(R.id.oe2);
						oe.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(
										getApplicationContext(),
										DetailOrder.class);
								startActivity(intent);
							}
						});

						layout_order.addView(order_2);
					}
				}

			}
		});

		RadioButton rb2 = (RadioButton) orderView.findViewById(R.id.order_rb2);
		rbList.add(rb2);
		rb2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (order_index == 1)
					return;
				order_index = 1;
				changRadioButton();
				if (layout_order != null)
					layout_order.removeAllViews();
				mRadioGroup.setBackgroundResource(R.drawable.dingbuvcaozui_02);
				for (int i = 0; i < 2; i++) {
					View order_1 = getLayoutInflater().inflate(
							R.layout.item_expandablelist1, null);
					layout_order.addView(order_1);
					for (int j = 0; j < 2; j++) {
						View order_2 = getLayoutInflater().inflate(
								R.layout.item_expandablelistview3, null);
						RelativeLayout oe = (RelativeLayout) order_2
								.findViewById(R.id.oe3);
						oe.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(
										getApplicationContext(),
										DetailOrder.class);
								startActivity(intent);
							}
						});

						layout_order.addView(order_2);
					}
				}

			}
		});

		RadioButton rb3 = (RadioButton) orderView.findViewById(R.id.order_rb3);
		rbList.add(rb3);
		rb3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (order_index == 2)
					return;
				order_index = 2;
				changRadioButton();
				if (layout_order != null)
					layout_order.removeAllViews();
				mRadioGroup.setBackgroundResource(R.drawable.dingbucaozuo_02);
				for (int i = 0; i < 2; i++) {
					View order_1 = getLayoutInflater().inflate(
							R.layout.item_expandablelist1, null);
					layout_order.addView(order_1);
					for (int j = 0; j < 2; j++) {
						View order_2 = getLayoutInflater().inflate(
								R.layout.item_expandablelistview4, null);
						RelativeLayout oe = (RelativeLayout) order_2
								.findViewById(R.id.oe4);
						oe.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(
										getApplicationContext(),
										DetailOrder.class);
								startActivity(intent);
							}
						});

						layout_order.addView(order_2);
					}
				}

			}
		});

		// Initial content matches sub-tab 0's background and rows; a change to sub-tab 0's click
		// handler has to be mirrored here.
		mRadioGroup.setBackgroundResource(R.drawable.dingbucaozi_02);
		for (int i = 0; i < 2; i++) {
			View order_1 = getLayoutInflater().inflate(
					R.layout.item_expandablelist1, null);
			layout_order.addView(order_1);
			for (int j = 0; j < 2; j++) {
				View order_2 = getLayoutInflater().inflate(
						R.layout.item_expandablelistview2, null);
				RelativeLayout oe = (RelativeLayout) order_2
						.findViewById(R.id.oe2);
				TextView textView = (TextView) order_2
						.findViewById(R.id.item_delete);
				textView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ToastUtils.showToast(getApplicationContext(), "删除");
					}
				});
				oe.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),
								DetailOrder.class);
						startActivity(intent);
					}
				});

				layout_order.addView(order_2);
			}
		}
		// Runs after all three buttons are in rbList, so index 0 is colored as selected.
		changRadioButton();
		fragmentContainer.addView(orderView);
	}

	/**
	 * Selected order sub-tab, 0 to 2, used as an index into rbList.
	 */
	int order_index = 0;

	/**
	 * Colors rbList[order_index] top_blue and the others 434343; with an empty rbList it does
	 * nothing.
	 */
	private void changRadioButton() {
		for (int i = 0; i < rbList.size(); i++) {
			if (i == order_index) {
				rbList.get(i).setTextColor(
						getResources().getColor(R.color.top_blue));
			} else {
				rbList.get(i).setTextColor(
						getResources().getColor(R.color.textcolcor_434343));
			}
		}

	}

	/**
	 * 我的
	 */
	public void initMe() {
		if (fragmentContainer != null) {
			fragmentContainer.removeAllViews();
		}
		View meView = getLayoutInflater().inflate(R.layout.mefragment, null);
		meView.findViewById(R.id.updatepass).setOnClickListener(this);
		TextView titlebar_title = (TextView) meView
				.findViewById(R.id.titlebar_title);
		titlebar_title.setText("我的");

		tv_login = (TextView) meView.findViewById(R.id.tv_login);
		tv_reg = (TextView) meView.findViewById(R.id.tv_reg);
		user_name = (TextView) meView.findViewById(R.id.user_name);
		tv_login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, LoginActivity.class);
				startActivity(intent);
			}
		});
		tv_reg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, RegActivity.class);
				startActivity(intent);
			}
		});

		TextView tv_message = (TextView) meView
				.findViewById(R.id.mefragment_message);
		// The count shown in the message label is fixed text.
		String str = "消息（3）";
		// Example: in "消息（3）" the marker starts at index 2 and has length 3, so the red span
		// covers indexes 2 to 5, to the end of the text; SPAN_EXCLUSIVE_INCLUSIVE would also color
		// text appended at the end.
		int fstart = str.indexOf("（3）");
		int fend = fstart + "（3）".length();

		SpannableStringBuilder style = new SpannableStringBuilder(str);
		style.setSpan(new ForegroundColorSpan(Color.RED), fstart, fend,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv_message.setText(style);

		LinearLayout wallet_layout = (LinearLayout) meView
				.findViewById(R.id.me_wallet_layout);
		wallet_layout.setOnClickListener(this);

		final LinearLayout me_personal_layout = (LinearLayout) meView
				.findViewById(R.id.me_personal_layout);
		me_personal_layout.setOnClickListener(this);

		user_name.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The name label reuses the personal row's branch in onClick and so opens
				// Personal.
				MainActivity.this.onClick(me_personal_layout);
			}
		});

		LinearLayout mefragment_message_layout = (LinearLayout) meView
				.findViewById(R.id.mefragment_message_layout);
		mefragment_message_layout.setOnClickListener(this);

		RelativeLayout mefrag_coll = (RelativeLayout) meView
				.findViewById(R.id.mefrag_coll);
		mefrag_coll.setOnClickListener(this);

		// showPopupWindow depends on this being set.
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		File file = new File(Environment.getExternalStorageDirectory(),
				"KuDian/Cache");
		/**
		 * 判断存放图片的文件夹是否存在，没有则创建文件夹
		 */
		if (!file.exists()) {
			// The camera writes into this folder, so it has to exist before any capture.
			file.mkdirs();// 创建文件夹
		}
		// The trailing slash matters: onActivityResult builds the file path by plain concatenation
		// with photoSaveName.
		photoSavePath = Environment.getExternalStorageDirectory()
				+ "/KuDian/Cache/";// 保存路径
		photoSaveName = System.currentTimeMillis() + ".png";// 图片名
		head = (CircleImageView) meView.findViewById(R.id.head);
		head.setOnClickListener(this);

		fragmentContainer.addView(meView);
	}

	/**
	 * 设置
	 */
	public void initSet() {
		if (fragmentContainer != null) {
			fragmentContainer.removeAllViews();
		}
		View setView = getLayoutInflater().inflate(R.layout.setfragment, null);
		ImageView imageView = (ImageView) setView.findViewById(R.id.title_right);
		imageView.setVisibility(View.GONE);
		TextView titlebar_title = (TextView) setView
				.findViewById(R.id.titlebar_title);
		titlebar_title.setText("设置");
		final TextView tv_sice = (TextView) setView.findViewById(R.id.load_cache_sice);
		String autoFileOrFilesSize = FileSizeUtil.getAutoFileOrFilesSize(Environment
				.getExternalStorageDirectory().getPath()
				+ "/KuDian/Cache");
		tv_sice.setText(autoFileOrFilesSize);

		RelativeLayout layout_clearCache = (RelativeLayout) setView
				.findViewById(R.id.clear_cache);
		RelativeLayout set_share = (RelativeLayout) setView.findViewById(R.id.set_share);
		set_share.setOnClickListener(this);
		layout_clearCache.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reuses the start-up dialog; after a fixed 3 seconds it is dismissed and the
				// folder size is read again.
				dialog.show();
				onClearMemoryClick(v);
				onClearDiskClick(v);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						String autoFileOrFilesSize = FileSizeUtil
								.getAutoFileOrFilesSize(Environment
										.getExternalStorageDirectory()
										.getPath() + "/KuDian/Cache");
						tv_sice.setText(autoFileOrFilesSize);
					}
				}, 3000);
			}
		});

		RelativeLayout feedback_raletive = (RelativeLayout) setView
				.findViewById(R.id.feedback_raletive);
		feedback_raletive.setOnClickListener(this);

		RelativeLayout setfragment_set = (RelativeLayout) setView
				.findViewById(R.id.setfragment_set);
		setfragment_set.setOnClickListener(this);

		fragmentContainer.addView(setView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head:
			// Anchored to the avatar; the popup covers the whole window and is centered.
			showPopupWindow(head); 
			break;
		case R.id.me_personal_layout:
			Intent intent_per = new Intent(getApplicationContext(),
					Personal.class);
			startActivity(intent_per);
			break;
		case R.id.me_wallet_layout:
			Intent intent_wall = new Intent(getApplicationContext(),
					Wallet.class);
			startActivity(intent_wall);
			break;
		case R.id.mefragment_message_layout:
			Intent intent_mes = new Intent(getApplicationContext(),
					Messages.class);
			startActivity(intent_mes);
			break;
		case R.id.mefrag_coll:
			Intent intent_coll = new Intent(getApplicationContext(),
					Collection.class);
			startActivity(intent_coll);
			break;
		case R.id.updatepass:
			Intent intent_setpass = new Intent(getApplicationContext(),
					SetPass.class);
			startActivity(intent_setpass);
			break;
		case R.id.setfragment_set:
			Intent intent_set = new Intent(getApplicationContext(),
					SetNext.class);
			startActivity(intent_set);
			break;
		case R.id.feedback_raletive:
			Intent intent = new Intent(getApplicationContext(),
					FeedBack.class);
			startActivity(intent);
			break;
		case R.id.set_share:
			showShare();
			break;
		default:
			break;
		}
	}

	/**
	 * Clears the ImageLoader singleton's memory cache.
	 */
	public void onClearMemoryClick(View view) {
		ImageLoader.getInstance().clearMemoryCache();
	}

	/**
	 * Clears the ImageLoader singleton's disk cache.
	 */
	public void onClearDiskClick(View view) {
		ImageLoader.getInstance().clearDiskCache();
	}

	/**
	 * Home list adapter whose size follows list; each row is home_list_item, inflated once and
	 * then reused through the ViewHold tag.
	 */
	class MyListViewAdapter extends BaseAdapter {
		/**
		 * The inflater is taken from mContext when the adapter is created, so the adapter must be
		 * built after initHome has set it.
		 */
		private LayoutInflater inflater = LayoutInflater.from(mContext);
		Bitmap bitmap;

		public MyListViewAdapter() {
		}

		@Override
		public int getCount() {
			return list.size();
		}

		public void refreshData() {
			notifyDataSetChanged();
		}

		@Override
		public Object getItem(int position) {

			return list.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		// 重写getView方法返回item视图
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold hold;
			if (convertView == null) {
				hold = new ViewHold();
				// 加载一个列表布局
				convertView = inflater.inflate(R.layout.home_list_item, null);
				// 将VIEW 的控件进行绑定

				hold.tv_name = (TextView) convertView
						.findViewById(R.id.load_more_tv);
				// 标签保存
				convertView.setTag(hold);
			} else {
				// getTag()返回的是一个Object，需要强转回ViewHold
				hold = (ViewHold) convertView.getTag();
			}
			return convertView;
		}

		// 绑定控件
		class ViewHold {
			/**
			 * Only tv_name is looked up in getView; the other holder fields are not set.
			 */
			public ImageView imageView;
			TextView tv_name;
			TextView tv_price;
			TextView tv_buyNum;
		}
	}

	// 弹出图片选择窗口
	private void showPopupWindow(View parent) {
		// Built on the first call only; later calls show the same window again.
		if (popWindow == null) {
			View view = layoutInflater.inflate(R.layout.pop_select_photo, null);
			popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			initPop(view);
		}
		popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		// 使其聚集
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		// 这个是为了点击“返回Back”也能使其消失，
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Centered over the parent's window rather than placed next to the anchor view.
		popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Wires the popup's three entries: the camera, the gallery and cancel. Each one dismisses the
	 * popup first.
	 */
	public void initPop(View view) {
		photograph = (TextView) view.findViewById(R.id.photograph);
		albums = (TextView) view.findViewById(R.id.albums);
		cancel = (LinearLayout) view.findViewById(R.id.cancel);

		photograph.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
				// A new timestamped name for each shot, so earlier photos in the folder are not
				// overwritten.
				photoSaveName = System.currentTimeMillis() + ".png";
				Intent openCameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				Uri imageUri = Uri.fromFile(new File(photoSavePath,
						photoSaveName));
				openCameraIntent.putExtra("orientation", 0);
				// The camera writes the full image to this file instead of returning it in the
				// result intent; the PHOTOTAKE branch reads it back from the same path.
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(openCameraIntent, PHOTOTAKE);
			}
		});

		albums.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
				Intent openAlbumIntent = new Intent(
						Intent.ACTION_GET_CONTENT);
				openAlbumIntent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				// The gallery result comes back as a content Uri in data, which the PHOTOZOOM
				// branch turns into a file path.
				startActivityForResult(openAlbumIntent, PHOTOZOOM);
			}
		});

		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera's target name in case the activity is recreated while the camera is
		// open.
		outState.putString("photoSaveName", photoSaveName);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restoring the 我的 tab runs initMe, which names a new file; the camera wrote the saved one.
		photoSaveName = savedInstanceState.getString("photoSaveName");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result skips every branch and also skips the super call at the end.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTOZOOM:
				// A gallery result without data returns here without any further step.
				if(data!=null){
					if (MIUIUtils.isMIUI()) {
						// On MIUI the Uri string itself is used as the path.
						path = data.getData().toString();
					} else {
						Uri uri = data.getData();
						String[] proj = { MediaStore.Images.Media.DATA };
						// Looks up the file path through the DATA column; managedQuery leaves the
						// cursor to the activity's lifecycle.
						Cursor cursor = managedQuery(uri, proj, null, null, null);
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						path = cursor.getString(column_index);
					}
					Intent clipIntent = new Intent(this, ClipActivity.class);
					clipIntent.putExtra("path", path);
					startActivityForResult(clipIntent, IMAGE_COMPLETE);
					break;
				}
				return;
			case PHOTOTAKE:
				 // Rebuilt from the folder and the saved name, which is why onRestoreInstanceState
				 // restores photoSaveName.
				 path = photoSavePath+photoSaveName;
				Intent clipIntent = new Intent(this, ClipActivity.class);
				clipIntent.putExtra("path", path);
				startActivityForResult(clipIntent, IMAGE_COMPLETE);
				break;
			case CROPREQCODE:
				break;
			case IMAGE_COMPLETE:
				// ClipActivity returns the cropped file's location in the "path" extra.
				String temppath=data.getStringExtra("path");
				head.setImageBitmap(getLoacalBitmap(temppath));
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 从本地路径加载图片
	 * 
	 * @param url
	 * @return
	 */
	public static Bitmap getLoacalBitmap(String url) {
		Bitmap bitmap = null;
		try {
			FileInputStream fis = new FileInputStream(url);
			bitmap = BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}


	/**
	 * 第三方分享
	 */
	private void showShare() {
		// Initializes ShareSDK on every call, then fills in the OnekeyShare fields and opens its
		// share UI.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle("酷点帮帮");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://www.baidu.com");
		// text是分享文本
		oks.setText("让酷点帮你");
		// url 跳转到哪
		oks.setUrl("http://www.baidu.com");
		// comment是我对这条分享的评论
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.baidu.com");
		
		// 启动分享GUI
		oks.show(this);
	}
	/**
	 * Exit-dialog handler: the positive button finishes the activity and the negative one does
	 * nothing, so the dialog just closes.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:// "确认"按钮退出
				finish();
				break;
			case AlertDialog.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框
				break;
			default:
				break;
			}
		}
	};
	/**
	 * The back key opens an exit confirmation; the activity is finished only from the positive
	 * branch of listener. The method returns false for every key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog isExit = new AlertDialog.Builder(this).create();
			isExit.setTitle("系统提示");// 设置标题
			isExit.setMessage("确定要退出吗");// 设置内容
			// setButton and setButton2 register the positive and negative buttons, which arrive in
			// listener as BUTTON_POSITIVE and BUTTON_NEGATIVE.
			isExit.setButton("确定", listener);// 设置按钮1
			isExit.setButton2("取消", listener);// 设置按钮2
			isExit.show();// 显示对话框
		}
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(appPrefs.getBoolean("islogin", false)&&"signActivity".equals(Mconfig.lastActivity)){
			ToastUtils.showToast(getApplicationContext(), "mainActivity 更新界面");
			String loginName = appPrefs.getString("login_name", "");
				// The views exist only after initMe has run; before that, the update is skipped.
				if(user_name!=null&&tv_login!=null&&tv_reg!=null){
					user_name.setText(loginName); 
					tv_login.setVisibility(View.GONE);
					tv_reg.setVisibility(View.GONE);
				}
		}
	}
}
