/*
 * Builds a screen with two switchable lists of six expandable rows and a filter popup that drops
 * below a selector tab. Three tabs share one highlight scheme: onClick and the popup's touch
 * listeners repaint them, and index remembers which list tab (0 or 1) was last chosen so that
 * closing the popup can restore its highlight. Inside the popup, buttons 1 to 5 toggle
 * independently through their ListButtonPop entries, while buttons 6 to 9 act as a radio group
 * whose choice is kept in radioButtonNum. Pull-to-refresh and load-more on the first list each
 * start a background task that waits two seconds before finishing on the UI thread.
 */
package jalvedex.com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import jalvedex.com.R;
import jalvedex.com.tool.Mconfig;
import jalvedex.com.pojo.ListButtonPop;
import jalvedex.com.view.RefreshListView;

/*送药上门界面*/
public class Medicine extends BaseActivity implements RefreshListView.IOnRefreshListener,
		RefreshListView.IOnLoadMoreListener, View.OnClickListener {
	
	/**
	 * Set to this activity in onCreate and used to inflate the popup and to build the row-click
	 * intents.
	 */
	private Context mContext;			
	/**
	 * Created once in initPopView and reused; onClick calls isShowing on it, so initPopView must
	 * run before any click can arrive.
	 */
	private PopupWindow m_pwSelectors; 		//弹出框

	/**
	 * First list, visible while index is 0; this activity is its refresh and load-more listener.
	 */
	private RefreshListView mListView;
	/**
	 * Second list, visible while index is 1; its refresh and load-more listeners have empty
	 * bodies.
	 */
	private RefreshListView mListView2;
	/**
	 * Built in initLoader and shared by both adapters for every row image.
	 */
	private DisplayImageOptions options;	//创建DisplayImageOptions
	private ImageLoader loader;
	TextView tv_select;

	private TextView tv_shop, tv_food;
	/**
	 * btn1 to btn5 are independent toggles; btn6 to btn9 form a single-choice group.
	 */
	Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8,btn9;
	/**
	 * Holds only btn1 to btn5, in that order, so get(0) to get(4) match pop_button1 to pop_button5
	 * in onClick.
	 */
	List<ListButtonPop> listButton = new ArrayList<ListButtonPop>();
	/**
	 * Offset of the chosen button among btn6 to btn9, from 0 to 3; the cancel button and
	 * pop_button6 both reset it to 0.
	 */
	private int radioButtonNum = 0;
	
	/**
	 * 0 while the first list tab is active and 1 for the second; read whenever the popup closes to
	 * put back that tab's highlight.
	 */
	private int index = 0;
	
	/**
	 * Incremented on the background thread by each LoadMoreDataAsynTask after its wait.
	 */
	private int pos = 0;

	/*** 异步刷新 */
	private RefreshDataAsynTask mRefreshAsynTask;

	/*** 异步加载更多 */
	private LoadMoreDataAsynTask mLoadMoreAsynTask;
	
	/**
	 * Adapters for mListView and mListView2 respectively, created in initView.
	 */
	private fruitAdapter fruitAdapter_2;
	private fruit2Adapter fruit2Adapter_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_fruit); // 把重写过的内容显示出来
		TransparentStatusbar();
		mContext = this;

		// Runs before the lists get their adapters, because getView reads loader and options for
		// every row.
		initLoader();
		exit();
		setTitleBar_Right(this); // 右上方箭头
		setTitleBar_title("送药上门"); // 抬头名称

		// The popup is built before the tabs get their click listener, so m_pwSelectors exists
		// whenever onClick sees a tab tap.
		initPopView();
		initView();

	}

	private void initLoader() {
		// 首先创建ImageLoader
		loader = ImageLoader.getInstance();
		// Every image shows ic_launcher while loading, for an empty URI and on failure, is cached
		// both in memory and on disk, and is drawn with corners rounded by a radius of 10 pixels.
		options =  new DisplayImageOptions.Builder()
		// 设置图片下载期间显示的图片
				.showImageOnLoading(R.drawable.ic_launcher)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.ic_launcher)
				// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(R.drawable.ic_launcher)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(10))
				.build(); 
	}

	private void initView() {
		mListView = (RefreshListView) findViewById(R.id.fruit_Refreshlistview);
		mListView2 = (RefreshListView) findViewById(R.id.fruit_Refreshlistview2);
		// 在xml文件中，关联自定义的RefreshListView
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadMoreListener(this);
		// Rows in the second list ignore their position and always open DetailGoods.
		fruit2Adapter_2 = new fruit2Adapter();
		mListView2.setAdapter(fruit2Adapter_2);
		mListView2.setOnRefreshListener(new RefreshListView.IOnRefreshListener() {
			@Override
			public void OnRefresh() {
			}
		});
		mListView2.setOnLoadMoreListener(new RefreshListView.IOnLoadMoreListener() {
			@Override
			public void OnLoadMore() {
			}
		});
		mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(mContext, DetailGoods.class);
				startActivity(intent);
			}
		});
		
		// Rows in the first list ignore their position and always open ShopActivity.
		fruitAdapter_2 = new fruitAdapter();
				mListView.setAdapter(fruitAdapter_2);
				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						Intent intent = new Intent(mContext, ShopActivity.class);
						startActivity(intent);
					}
				});
				
		// All three tabs route to onClick, which tells them apart by view id.
		tv_select = (TextView) findViewById(R.id.fruit_select);
		tv_select.setOnClickListener(this);
		tv_food = (TextView) findViewById(R.id.fruit_btn_food);
		tv_food.setOnClickListener(this);
		tv_shop = (TextView) findViewById(R.id.fruit_btn_shop);
		tv_shop.setOnClickListener(this);
	}

	/**
	 * Inflates the popup layout, finds its nine choice buttons plus OK and cancel, and wires them
	 * all before creating the popup window.
	 */
	private void initPopView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.popup, null); // 加载弹出框布局
		final LinearLayout popuplayout = (LinearLayout) view.findViewById(R.id.popupLayout);
		btn1 = (Button) view.findViewById(R.id.pop_button1);
		btn2 = (Button) view.findViewById(R.id.pop_button2);
		btn3 = (Button) view.findViewById(R.id.pop_button3);
		btn4 = (Button) view.findViewById(R.id.pop_button4);
		btn5 = (Button) view.findViewById(R.id.pop_button5);
		btn6 = (Button) view.findViewById(R.id.pop_button6);
		btn7 = (Button) view.findViewById(R.id.pop_button7);
		btn8 = (Button) view.findViewById(R.id.pop_button8);
		btn9 = (Button) view.findViewById(R.id.pop_button9);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn6.setOnClickListener(this);
		btn7.setOnClickListener(this);
		btn8.setOnClickListener(this);
		btn9.setOnClickListener(this);

		// Only the five toggle buttons are tracked here; the radio group is tracked by
		// radioButtonNum instead.
		listButton.add(new ListButtonPop(btn1)); // 添加五个按钮
		listButton.add(new ListButtonPop(btn2));
		listButton.add(new ListButtonPop(btn3));
		listButton.add(new ListButtonPop(btn4));
		listButton.add(new ListButtonPop(btn5));

		final Button btn_ok = (Button) view.findViewById(R.id.pop_ok);
		final Button btn_no = (Button) view.findViewById(R.id.pop_no);
		view.findViewById(R.id.pop_b_linear).setOnClickListener(this);
		// Pressing cancel clears all five toggles; releasing it resets the radio group to btn6 and
		// restores the active tab's highlight, while the popup itself stays open.
		btn_no.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				
				case MotionEvent.ACTION_DOWN: // 按下
					btn_no.setTextColor(getResources().getColor(R.color.white));
					for (int i = 0; i < listButton.size(); i++) {
						listButton.get(i).getBtn().setBackgroundResource(R.drawable.pop_btn_ordinary);
						listButton.get(i).isCheck = false;
						listButton.get(i).btn.setTextColor(getResources().getColor(R.color.grey));
					}
					break;
				case MotionEvent.ACTION_UP: // 抬起
					btn_no.setTextColor(getResources().getColor(R.color.grey));
					btn6.setBackgroundResource(R.drawable.pop_btn_click);
					btn6.setTextColor(getResources().getColor(R.color.white));
					radioButtonNum = 0;
					btn7.setBackgroundResource(R.drawable.pop_btn_ordinary);
					btn7.setTextColor(getResources().getColor(R.color.grey));
					btn8.setBackgroundResource(R.drawable.pop_btn_ordinary);
					btn8.setTextColor(getResources().getColor(R.color.grey));
					btn9.setBackgroundResource(R.drawable.pop_btn_ordinary);
					btn9.setTextColor(getResources().getColor(R.color.grey));
					if (tv_shop != null && tv_food != null) {	//当所有都不选中的时候，判断那个被选中了
						if (index == 0) {
							tv_shop.setBackgroundResource(R.drawable.liu1_02);
							tv_shop.setTextColor(getResources().getColor(R.color.top_blue));
						} else if (index == 1) {
							tv_food.setBackgroundResource(R.drawable.liu1_02);
							tv_food.setTextColor(getResources().getColor(R.color.top_blue));
						}
						tv_select.setTextColor(getResources().getColor(R.color.grey));
						tv_select.setBackgroundResource(R.drawable.liu1_04);
					}
					break;
				default:
					break;
				}
				// Returning false leaves the event unconsumed, so the button's own default touch
				// handling still runs after this repaint.
				return false;
			}
		});
		// OK keeps every current choice; on release it restores the active tab's highlight and
		// closes the popup.
		btn_ok.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: // 按下
					btn_ok.setTextColor(getResources().getColor(R.color.white));
					break;
				case MotionEvent.ACTION_UP: // 抬起
					btn_ok.setTextColor(getResources().getColor(R.color.grey));
					if (tv_shop != null && tv_food != null) {
						if (index == 0) {
							tv_shop.setBackgroundResource(R.drawable.liu1_02);
							tv_shop.setTextColor(getResources().getColor(R.color.top_blue));
						} else if (index == 1) {
							tv_food.setBackgroundResource(R.drawable.liu1_02);
							tv_food.setTextColor(getResources().getColor(R.color.top_blue));
						}
						tv_select.setTextColor(getResources().getColor(R.color.grey));
						tv_select.setBackgroundResource(R.drawable.liu1_04);
						// The dismiss sits inside the null check, so it happens only once initView
						// has assigned both tab views.
						m_pwSelectors.dismiss();
					}
					break;
				default:
					break;
				}
				return false;
			}
		});

		// The popup fills the parent in both directions and is created not focusable; its content
		// is popupLayout rather than the inflated root.
		m_pwSelectors = new PopupWindow(popuplayout,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,false);
		m_pwSelectors.setBackgroundDrawable(new BitmapDrawable());
	}

	@Override
	public void onClick(View v) {
		// Tabs switch lists, the selector tab opens or closes the popup, and popup buttons either
		// toggle or pick within the radio group.
		switch (v.getId()) {
		// Shows the first list and highlights its tab; index 0 is what later popup closes restore.
		case R.id.fruit_btn_shop:
			index = 0;
			tv_shop.setBackgroundResource(R.drawable.liu1_02);
			tv_food.setBackgroundResource(R.drawable.liu1_04);
			tv_shop.setTextColor(getResources().getColor(R.color.top_blue));
			tv_food.setTextColor(getResources().getColor(R.color.grey));
			mListView2.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			// When the popup is open, closing it also returns the selector tab to its plain look,
			// since the list tab was repainted just above.
			if (m_pwSelectors.isShowing()) {
				m_pwSelectors.dismiss();
				tv_select.setTextColor(getResources().getColor(R.color.grey));
				tv_select.setBackgroundResource(R.drawable.liu1_04);
			}
			break;
		// Mirror of the first tab: shows the second list, sets index to 1 and repaints both tabs
		// the other way round.
		case R.id.fruit_btn_food:
			index = 1;
			mListView.setVisibility(View.GONE);
			mListView2.setVisibility(View.VISIBLE);
			tv_shop.setBackgroundResource(R.drawable.liu1_04);
			tv_food.setBackgroundResource(R.drawable.liu1_02);
			tv_food.setTextColor(getResources().getColor(R.color.top_blue));
			tv_shop.setTextColor(getResources().getColor(R.color.grey));
			if (m_pwSelectors.isShowing()) {
				m_pwSelectors.dismiss();
				tv_select.setTextColor(getResources().getColor(R.color.grey));
				tv_select.setBackgroundResource(R.drawable.liu1_04);
			}
			break;
		// Works as a toggle: the first tap dims both list tabs, highlights the selector and drops
		// the popup below it; a second tap restores the tab for index and closes it.
		case R.id.fruit_select:
			if (!m_pwSelectors.isShowing()) {
			//弹窗未显示时，点击后显示弹窗
				if (tv_shop != null && tv_food != null && tv_select != null) {
					tv_shop.setBackgroundResource(R.drawable.liu1_04);
					tv_food.setBackgroundResource(R.drawable.liu1_04);
					tv_shop.setTextColor(getResources().getColor(R.color.grey));
					tv_food.setTextColor(getResources().getColor(R.color.grey));
					tv_select.setTextColor(getResources().getColor(R.color.top_blue));
					tv_select.setBackgroundResource(R.drawable.liu1_02);
					m_pwSelectors.showAsDropDown(tv_select, 0, 0);
				}
				} else {
					if (tv_shop != null && tv_food != null) {
						if (index == 0) {
							tv_shop.setBackgroundResource(R.drawable.liu1_02);
							tv_shop.setTextColor(getResources().getColor(R.color.top_blue));
						} else if (index == 1) {
							tv_food.setBackgroundResource(R.drawable.liu1_02);
							tv_food.setTextColor(getResources().getColor(R.color.top_blue));
						}
						tv_select.setTextColor(getResources().getColor(R.color.grey));
						tv_select.setBackgroundResource(R.drawable.liu1_04);
						m_pwSelectors.dismiss();
					}
				}
			break;
		// Each of pop_button1 to pop_button5 flips its own entry; e.g. with isCheck false, a tap
		// paints the button clicked with white text and sets isCheck true, and the next tap
		// reverses both.
		case R.id.pop_button1:
			if (listButton.get(0).isCheck) {
				v.setBackgroundResource(R.drawable.pop_btn_ordinary);
				btn1.setTextColor(getResources().getColor(R.color.grey));
				listButton.get(0).isCheck = false;
			} else {
				v.setBackgroundResource(R.drawable.pop_btn_click);
				btn1.setTextColor(getResources().getColor(R.color.white));
				listButton.get(0).isCheck = true;
			}
			
			break;

		case R.id.pop_button2:
			if (listButton.get(1).isCheck) {
				v.setBackgroundResource(R.drawable.pop_btn_ordinary);
				btn2.setTextColor(getResources().getColor(R.color.grey));
				listButton.get(1).isCheck = false;
			} else {
				v.setBackgroundResource(R.drawable.pop_btn_click);
				btn2.setTextColor(getResources().getColor(R.color.white));
				listButton.get(1).isCheck = true;
			}
			break;
		case R.id.pop_button3:
			if (listButton.get(2).isCheck) {
				v.setBackgroundResource(R.drawable.pop_btn_ordinary);
				btn3.setTextColor(getResources().getColor(R.color.grey));
				listButton.get(2).isCheck = false;
			} else {
				v.setBackgroundResource(R.drawable.pop_btn_click);
				btn3.setTextColor(getResources().getColor(R.color.white));
				listButton.get(2).isCheck = true;
			}
			break;
		case R.id.pop_button4:
			if (listButton.get(3).isCheck) {
				v.setBackgroundResource(R.drawable.pop_btn_ordinary);
				btn4.setTextColor(getResources().getColor(R.color.grey));
				listButton.get(3).isCheck = false;
			} else {
				v.setBackgroundResource(R.drawable.pop_btn_click);
				btn4.setTextColor(getResources().getColor(R.color.white));
				listButton.get(3).isCheck = true;
			}
			break;
		case R.id.pop_button5:
			if (listButton.get(4).isCheck) {
				v.setBackgroundResource(R.drawable.pop_btn_ordinary);
				btn5.setTextColor(getResources().getColor(R.color.grey));
				listButton.get(4).isCheck = false;
			} else {
				v.setBackgroundResource(R.drawable.pop_btn_click);
				btn5.setTextColor(getResources().getColor(R.color.white));
				listButton.get(4).isCheck = true;
			}
			break;
		// Each of pop_button6 to pop_button9 paints itself selected, paints the other three
		// ordinary and sets radioButtonNum to its offset; e.g. pop_button8 gives 2.
		case R.id.pop_button6:
			btn6.setBackgroundResource(R.drawable.pop_btn_click);
			btn6.setTextColor(getResources().getColor(R.color.white));
			radioButtonNum = 0;
			btn7.setBackgroundResource(R.drawable.pop_btn_ordinary);
			btn7.setTextColor(getResources().getColor(R.color.grey));
			btn8.setBackgroundResource(R.drawable.pop_btn_ordinary);
			btn8.setTextColor(getResources().getColor(R.color.grey));
			btn9.setBackgroundResource(R.drawable.pop_btn_ordinary);
			btn9.setTextColor(getResources().getColor(R.color.grey));
			break;
		case R.id.pop_button7:
			radioButtonNum = 1;
			btn7.setBackgroundResource(R.drawable.pop_btn_click);
			btn7.setTextColor(getResources().getColor(R.color.white));
			btn6.setBackgroundResource(R.drawable.pop_btn_ordinary);
			btn6.setTextColor(getResources().getColor(R.color.grey));
			btn8.setBackgroundResource(R.drawable.pop_btn_ordinary);
			btn8.setTextColor(getResources().getColor(R.color.grey));
			btn9.setBackgroundResource(R.drawable.pop_btn_ordinary);
			btn9.setTextColor(getResources().getColor(R.color.grey));
			break;
		case R.id.pop_button8:
			radioButtonNum = 2;
			btn8.setBackgroundResource(R.drawable.pop_btn_click);
			btn8.setTextColor(getResources().getColor(R.color.white));
			btn7.setBackgroundResource(R.drawable.pop_btn_ordinary);
			btn7.setTextColor(getResources().getColor(R.color.grey));
			btn6.setBackgroundResource(R.drawable.pop_btn_ordinary);
			btn6.setTextColor(getResources().getColor(R.color.grey));
			btn9.setBackgroundResource(R.drawable.pop_btn_ordinary);
			btn9.setTextColor(getResources().getColor(R.color.grey));
			break;
		case R.id.pop_button9:
			radioButtonNum = 3;
			btn9.setBackgroundResource(R.drawable.pop_btn_click);
			btn9.setTextColor(getResources().getColor(R.color.white));
			btn7.setBackgroundResource(R.drawable.pop_btn_ordinary);
			btn7.setTextColor(getResources().getColor(R.color.grey));
			btn6.setBackgroundResource(R.drawable.pop_btn_ordinary);
			btn6.setTextColor(getResources().getColor(R.color.grey));
			btn8.setBackgroundResource(R.drawable.pop_btn_ordinary);
			btn8.setTextColor(getResources().getColor(R.color.grey));
			break;
		// A tap on pop_b_linear closes the popup first and then restores the highlights, the same
		// end state that OK leaves.
		case R.id.pop_b_linear:
			m_pwSelectors.dismiss();
			if (tv_shop != null && tv_food != null) {
				if (index == 0) {
					tv_shop.setBackgroundResource(R.drawable.liu1_02);
					tv_shop.setTextColor(getResources().getColor(R.color.top_blue));
				} else if (index == 1) {
					tv_food.setBackgroundResource(R.drawable.liu1_02);
					tv_food.setTextColor(getResources().getColor(R.color.top_blue));
				}
				tv_select.setTextColor(getResources().getColor(R.color.grey));
				tv_select.setBackgroundResource(R.drawable.liu1_04);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A new task is made for each refresh because an AsyncTask instance can be executed only once;
	 * the field keeps the latest one.
	 */
	@Override
	public void OnRefresh() {
		// 启动异步刷新
		mRefreshAsynTask = new RefreshDataAsynTask();
		mRefreshAsynTask.execute();
	}

	/**
	 * 异步刷新数据
	 * 
	 */
	class RefreshDataAsynTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Two seconds of waiting off the UI thread; if interrupted, the stack trace is
				// printed and the task still completes.
				Thread.sleep(2 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Runs on the UI thread after the wait, which is where the first list's refresh indicator
		 * is ended.
		 */
		@Override
		protected void onPostExecute(Void result) {
			// 结束刷新状态
			mListView.onRefreshComplete();
		}
	}

	/**
	 * Like OnRefresh, each load-more request gets its own task instance.
	 */
	@Override
	public void OnLoadMore() {
		mLoadMoreAsynTask = new LoadMoreDataAsynTask();
		mLoadMoreAsynTask.execute();
	}

	/**
	 * 异步增加数据
	 * 
	 */
	class LoadMoreDataAsynTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(2 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// pos changes here on the worker thread, not in onPostExecute on the UI thread.
			pos++;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
		}
	}

	/**
	 * Serves the first list: six rows from fruit_adapter_item, each with a text toggle that swaps
	 * between two panels and remembers the choice per row.
	 */
	class fruitAdapter extends BaseAdapter {
		// Which rows are expanded, by position, so a recycled row view shows its own row's state.
		private boolean[] open = new boolean[getCount()];

		/**
		 * The open array is sized from this value when the adapter is constructed, so both always
		 * hold six entries, all false (collapsed) at first.
		 */
		@Override
		public int getCount() {
			return 6;
		}

		/**
		 * There is no backing data: every item is null and every id is 0, so the rows differ only
		 * by position.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled row view keeps its ViewHold in the tag, so the four child lookups happen
			// only when a row view is first inflated.
			ViewHold hold;
			if (convertView == null) {
				hold = new ViewHold();
				convertView = getLayoutInflater().inflate(
						R.layout.fruit_adapter_item, null);
				hold.tv_an = (TextView) convertView.findViewById(R.id.fruit_an);
				hold.l_b1 = (LinearLayout) convertView
						.findViewById(R.id.fruit_b_1);
				hold.l_b2 = (LinearLayout) convertView
						.findViewById(R.id.fruit_b_2);
				hold.ima = (ImageView) convertView.findViewById(R.id.fruit_item_imageview);
				convertView.setTag(hold);
			} else {
				hold = (ViewHold) convertView.getTag();
			}
			
			final ViewHold hold1 = hold;	//供匿名内部类使用
			
			// Every row loads the same image, from a path appended to Mconfig.upload, with the
			// shared options.
			loader.displayImage(Mconfig.upload + "/upload/touxiang/1112.jpg", hold.ima, options);
			// A new listener is set every time the row is bound; the expanded or collapsed state
			// is recorded per position in open.
			hold.tv_an.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 收缩
					if (hold1.l_b1.getVisibility() == View.VISIBLE) {
						hold1.l_b1.setVisibility(View.GONE);
						hold1.l_b2.setVisibility(View.VISIBLE);
						Drawable img_off = getResources().getDrawable(
								R.drawable.shuiguobiao_21);
						// setCompoundDrawables draws a drawable only within the bounds already set
						// on it, so the bounds are set to its minimum size first.
						img_off.setBounds(0, 0, img_off.getMinimumWidth(),
								img_off.getMinimumHeight());
						hold1.tv_an.setCompoundDrawables(null, null, img_off,
								null);
					} else {
						hold1.l_b1.setVisibility(View.VISIBLE);
						hold1.l_b2.setVisibility(View.GONE);
						Drawable img_off = getResources().getDrawable(R.drawable.lll);
						img_off.setBounds(0, 0, img_off.getMinimumWidth(),
								img_off.getMinimumHeight());
						hold1.tv_an.setCompoundDrawables(null, null, img_off,
								null);

					}

					// Records the result of the tap, so open[position] becomes true exactly when
					// l_b2 is showing.
					open[position] = hold1.l_b2.getVisibility() == View.VISIBLE;
				}
			});
			// A reused view may still show another row's panels; e.g. row 2 was expanded and its
			// view now binds row 5 with open false, so l_b2 showing differs from false and one
			// simulated tap collapses it, leaving open[5] false.
			if (open[position] != (hold.l_b2.getVisibility() == View.VISIBLE)) {
				hold.tv_an.callOnClick();
			}
			return convertView;
		}

		/**
		 * Caches the toggle text, both panels and the image for one row view.
		 */
		class ViewHold {
			TextView tv_an;
			LinearLayout l_b1, l_b2;
			ImageView ima;
		}
	}
	
	
	/**
	 * Same behaviour as fruitAdapter for the second list, but its rows are inflated from
	 * fruit_adapter_item2.
	 */
	class fruit2Adapter extends BaseAdapter {
		// Which rows are expanded, by position, so a recycled row view shows its own row's state.
		private boolean[] open = new boolean[getCount()];

		@Override
		public int getCount() {
			return 6;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// As in fruitAdapter, the holder is created on first inflation and then read back from
			// the tag.
			ViewHold hold;
			if (convertView == null) {
				hold = new ViewHold();
				convertView = getLayoutInflater().inflate(
						R.layout.fruit_adapter_item2, null);
				hold.tv_an = (TextView) convertView.findViewById(R.id.fruit_an);
				hold.l_b1 = (LinearLayout) convertView
						.findViewById(R.id.fruit_b_1);
				hold.l_b2 = (LinearLayout) convertView
						.findViewById(R.id.fruit_b_2);
				hold.ima = (ImageView) convertView.findViewById(R.id.fruit_item_imageview);
				convertView.setTag(hold);
			} else {
				hold = (ViewHold) convertView.getTag();
			}
			
			final ViewHold hold1 = hold;	//供匿名内部类使用
			
			// Same single image path and shared options as the first list.
			loader.displayImage(Mconfig.upload + "/upload/touxiang/1112.jpg", hold.ima, options);
			// The listener is replaced on every bind so it captures this row's position and
			// holder.
			hold.tv_an.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 收缩
					if (hold1.l_b1.getVisibility() == View.VISIBLE) {
						hold1.l_b1.setVisibility(View.GONE);
						hold1.l_b2.setVisibility(View.VISIBLE);
						Drawable img_off = getResources().getDrawable(
								R.drawable.shuiguobiao_21);
						img_off.setBounds(0, 0, img_off.getMinimumWidth(),
								img_off.getMinimumHeight());
						hold1.tv_an.setCompoundDrawables(null, null, img_off,
								null);
					} else {
						hold1.l_b1.setVisibility(View.VISIBLE);
						hold1.l_b2.setVisibility(View.GONE);
						Drawable img_off = getResources().getDrawable(R.drawable.lll);
						img_off.setBounds(0, 0, img_off.getMinimumWidth(),
								img_off.getMinimumHeight());
						hold1.tv_an.setCompoundDrawables(null, null, img_off,
								null);

					}
					// Keeps open[position] equal to whether l_b2 is now showing.
					open[position] = hold1.l_b2.getVisibility() == View.VISIBLE;
				}
			});
			// If the reused view's l_b2 state differs from what this row recorded, one simulated
			// tap brings it back in line.
			if (open[position] != (hold.l_b2.getVisibility() == View.VISIBLE)) {
				hold.tv_an.callOnClick();
			}
			return convertView;
		}

		/**
		 * Holds the same four child views as fruitAdapter's holder.
		 */
		class ViewHold {
			TextView tv_an;
			LinearLayout l_b1, l_b2;
			ImageView ima;
		}
	}
}
