/*
 * Runs a screen with two tabs, each backed by its own pull-to-refresh list of six placeholder
 * rows, plus a drop-down filter panel opened from a third header label. One onClick handler serves
 * the tab labels, the select label, the panel background and nine panel buttons. It swaps which
 * list is visible, records the active tab in index, and keeps the header highlight in step with
 * whether the panel is open. Buttons btn1–btn5 toggle independently and are tracked in listButton,
 * while btn6–btn9 form a single-choice group tracked in radioButtonNum. Rows in both adapters
 * expand and collapse in place, with state kept per position so recycled views redraw correctly.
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

/**
 * Serves as refresh and load-more listener only for mListView, since mListView2 gets its own empty
 * anonymous listeners in initView, and as click listener for every header label and panel button.
 */
public class WaterStations extends BaseActivity implements RefreshListView.IOnRefreshListener,
		RefreshListView.IOnLoadMoreListener, View.OnClickListener {
	/**
	 * mListView is shown while index is 0 and opens ShopActivity on a tap; mListView2 is shown
	 * while index is 1 and opens DetailGoods.
	 */
	private RefreshListView mListView,mListView2;
	private fruitAdapter fruitAdapter_2;
	private fruit2Adapter fruit2Adapter_2;
	private DisplayImageOptions options; // 配置
	private Context mContext;
	private ImageLoader loader;
	private RefreshDataAsynTask mRefreshAsynTask;
	private LoadMoreDataAsynTask mLoadMoreAsynTask;
	/**
	 * Header tab labels, still null while initPopView builds the panel, which is why the panel
	 * handlers test them before use.
	 */
	private TextView tv_shop, tv_food;
	/**
	 * Filter panel built in initPopView; opened and closed from onClick and closed by the ok
	 * button.
	 */
	private PopupWindow m_pwSelectors;
	/**
	 * btn1–btn5 are independent toggles; in btn6–btn9 a click highlights the pressed button and
	 * resets the other three.
	 */
	Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
	TextView tv_select;
	/**
	 * Toggle state for btn1–btn5 only, added in that order, so entry i belongs to button i+1;
	 * onClick and the no button index into it.
	 */
	List<ListButtonPop> listButton = new ArrayList<ListButtonPop>();
	/**
	 * Chosen member of the btn6–btn9 group as 0 to 3; the no button and btn6 both set it back to
	 * 0.
	 */
	private int radioButtonNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fruit);
		
		TransparentStatusbar();
		// mContext must be set before initPopView, which inflates the panel layout through it.
		mContext = this;
		// Sets loader and options, which both adapters read every time a row is bound.
		initLoader();
		exit();
		setTitleBar_Right(this);
		setTitleBar_title("社区水站");
		// Runs before initView, so the tab labels are still unset while the panel's listeners are
		// attached.
		initPopView();
		initView();
	}

	/** 初始化ImageLoader */
	private void initLoader() {
		loader = ImageLoader.getInstance();
		// The launcher icon stands in while loading, for an empty URI and on failure; images are
		// cached in memory and on disk and drawn with corners rounded by 10 pixels.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(10))
				.build();
	}

	
    /**
     * Counts finished load-more tasks; incremented in LoadMoreDataAsynTask.
     */
    private int pos=0;
	/**
	 * Wires both lists to their adapters and tap targets, and the three header labels to onClick.
	 */
	private void initView() {
		mListView = (RefreshListView) findViewById(R.id.fruit_Refreshlistview);
		mListView2 = (RefreshListView) findViewById(R.id.fruit_Refreshlistview2);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadMoreListener(this);
		fruit2Adapter_2=new fruit2Adapter();
		mListView2.setAdapter(fruit2Adapter_2);
		// The second list's refresh and load-more callbacks are empty, so pulling it starts no
		// task.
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
		// The tapped position is ignored; every row opens DetailGoods with an intent carrying no
		// extras.
		mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent=new Intent(mContext, DetailGoods.class);
				startActivity(intent);				
			}
		});
		fruitAdapter_2 = new fruitAdapter();

		mListView.setAdapter(fruitAdapter_2);
		// Likewise every row of the first list opens ShopActivity regardless of position.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent=new Intent(mContext, ShopActivity.class);
				startActivity(intent);
			
			}
		});
		tv_select = (TextView) findViewById(R.id.fruit_select);
		tv_select.setOnClickListener(this);
		tv_food = (TextView) findViewById(R.id.fruit_btn_food);
		tv_food.setOnClickListener(this);
		tv_shop = (TextView) findViewById(R.id.fruit_btn_shop);
		tv_shop.setOnClickListener(this);
	}

	/**
	 * Builds the filter panel once, hooks its buttons to onClick or to touch listeners, and
	 * creates the PopupWindow that onClick later shows.
	 */
	private void initPopView() {

		// Inflated with no parent; the popupLayout view found inside it becomes the window
		// content.
		View view = LayoutInflater.from(mContext).inflate(R.layout.popup, null);
		LinearLayout popuplayout = (LinearLayout) view
				.findViewById(R.id.popupLayout);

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

		// Only the five toggle buttons are wrapped, and btn6–btn9 are tracked through
		// radioButtonNum instead.
		listButton.add(new ListButtonPop(btn1));
		listButton.add(new ListButtonPop(btn2));
		listButton.add(new ListButtonPop(btn3));
		listButton.add(new ListButtonPop(btn4));
		listButton.add(new ListButtonPop(btn5));

		final Button btn_ok, btn_no;
		btn_ok = (Button) view.findViewById(R.id.pop_ok);
		btn_no = (Button) view.findViewById(R.id.pop_no);

		// Taps on pop_b_linear reach onClick, which closes the panel and restores the active tab's
		// highlight.
		view.findViewById(R.id.pop_b_linear).setOnClickListener(this);

		// Press clears all five toggles; release selects btn6 in the single-choice group and
		// restores the header highlight, but does not close the panel.
		btn_no.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btn_no.setTextColor(getResources().getColor(R.color.white));

					for (int i = 0; i < listButton.size(); i++) {
						listButton.get(i).getBtn()
								.setBackgroundResource(R.drawable.pop_btn_ordinary);
						listButton.get(i).isCheck = false;
						listButton.get(i).btn.setTextColor(getResources()
								.getColor(R.color.grey));
					}
					break;
				case MotionEvent.ACTION_UP:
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

					// The tab header is touched only once initView has set the labels; index picks
					// which tab is highlighted again.
					if (tv_shop != null && tv_food != null) {
						if (index == 0) {
							tv_shop.setBackgroundResource(R.drawable.liu1_02);
							tv_shop.setTextColor(getResources().getColor(
									R.color.top_blue));
						} else if (index == 1) {
							tv_food.setBackgroundResource(R.drawable.liu1_02);
							tv_food.setTextColor(getResources().getColor(
									R.color.top_blue));
						}
						tv_select.setTextColor(getResources().getColor(
								R.color.grey));
						tv_select.setBackgroundResource(R.drawable.liu1_04);

					}
					break;
				}
				// Returning false leaves the touch unconsumed, so the button's own press handling
				// still runs.
				return false;
			}
		});
		
		// Press only whitens the label; release greys it, re-highlights the active tab, greys the
		// select label and closes the panel, keeping whatever toggles and choice were made.
		btn_ok.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btn_ok.setTextColor(getResources().getColor(R.color.white));

					break;
				case MotionEvent.ACTION_UP:
					btn_ok.setTextColor(getResources().getColor(R.color.grey));
					// The dismissal sits inside this null check, so it happens only after initView
					// has set the tab labels.
					if (tv_shop != null && tv_food != null) {	
						
						if (index == 0) {
						
							tv_shop.setBackgroundResource(R.drawable.liu1_02);
							tv_shop.setTextColor(getResources().getColor(
									R.color.top_blue));
						} else if (index == 1) {
							
							tv_food.setBackgroundResource(R.drawable.liu1_02);
							tv_food.setTextColor(getResources().getColor(
									R.color.top_blue));
						}
						
						tv_select.setTextColor(getResources().getColor(
								R.color.grey));
						tv_select.setBackgroundResource(R.drawable.liu1_04);
						m_pwSelectors.dismiss();
					}
					break;
				}
				return false;
			}
		});
		
		// Fills the parent in both directions and is created non-focusable; onClick opens it with
		// showAsDropDown under tv_select.
		m_pwSelectors = new PopupWindow(popuplayout,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, false);

		m_pwSelectors.setBackgroundDrawable(new BitmapDrawable());

	}

	/**
	 * Active tab: 0 for shop with mListView, 1 for food with mListView2. Set only by the tab
	 * clicks and read when the panel closes to choose which label to re-highlight.
	 */
	private int index = 0;

	/**
	 * Dispatches by view id; every branch that closes the panel also moves the highlight from
	 * tv_select back to the active tab.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.fruit_btn_shop:
			index = 0;
			tv_shop.setBackgroundResource(R.drawable.liu1_02);
			tv_food.setBackgroundResource(R.drawable.liu1_04);
			tv_shop.setTextColor(getResources().getColor(R.color.top_blue));
			tv_food.setTextColor(getResources().getColor(R.color.grey));
			mListView2.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			// Switching tabs while the panel is open closes it and un-highlights the select label.
			if (m_pwSelectors.isShowing()) {
				m_pwSelectors.dismiss();
				tv_select.setTextColor(getResources().getColor(R.color.grey));
				tv_select.setBackgroundResource(R.drawable.liu1_04);
			}

			break;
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
		case R.id.fruit_select:
			
			// Works as a toggle. If the panel is open it closes and hands the highlight back to
			// the active tab; if closed, both tabs are dimmed, this label is highlighted and the
			// panel opens.
			if (m_pwSelectors.isShowing()) {

				if (tv_shop != null && tv_food != null) {
					if (index == 0) {
						tv_shop.setBackgroundResource(R.drawable.liu1_02);
						tv_shop.setTextColor(getResources().getColor(
								R.color.top_blue));
					} else if (index == 1) {
						tv_food.setBackgroundResource(R.drawable.liu1_02);
						tv_food.setTextColor(getResources().getColor(
								R.color.top_blue));
					}
					tv_select.setTextColor(getResources().getColor(
							R.color.grey));
					tv_select.setBackgroundResource(R.drawable.liu1_04);
					m_pwSelectors.dismiss();
				}
			} else {
				
				if (tv_shop != null && tv_food != null && tv_select != null) {
					tv_shop.setBackgroundResource(R.drawable.liu1_04);
					tv_food.setBackgroundResource(R.drawable.liu1_04);
					tv_shop.setTextColor(getResources().getColor(R.color.grey));
					tv_food.setTextColor(getResources().getColor(R.color.grey));
					tv_select.setTextColor(getResources().getColor(
							R.color.top_blue));
					tv_select.setBackgroundResource(R.drawable.liu1_02);

					// Offsets of 0 and 0 place the panel's top-left corner at the label's
					// bottom-left corner.
					m_pwSelectors.showAsDropDown(tv_select, 0, 0);
				}
			}

			break;
		// Each of btn1–btn5 flips isCheck at listButton index n-1 and switches between
		// pop_btn_click with white text and pop_btn_ordinary with grey.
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
		// btn6–btn9 act as one radio group: the clicked button is highlighted, the other three are
		// reset, and radioButtonNum becomes 0, 1, 2 or 3 for btn6, btn7, btn8 or btn9, so btn8
		// gives 2.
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

		// Closes the panel unconditionally, then restores the header the same way the ok button
		// does.
		case R.id.pop_b_linear:
			m_pwSelectors.dismiss();
			if (tv_shop != null && tv_food != null) {
				if(index==0){
					tv_shop.setBackgroundResource(R.drawable.liu1_02);
					tv_shop.setTextColor(getResources().getColor(
							R.color.top_blue));
				}else if (index==1) {
					tv_food.setBackgroundResource(R.drawable.liu1_02);
					tv_food.setTextColor(getResources().getColor(
							R.color.top_blue));
				}
				
				tv_select.setTextColor(getResources().getColor(
						R.color.grey));
				tv_select.setBackgroundResource(R.drawable.liu1_04);
			}
			break;
		default:
			break;
		}
 
	}

	/**
	 * Called when mListView is pulled down; a fresh task is created each time because an AsyncTask
	 * instance can be executed only once.
	 */
	@Override
	public void OnRefresh() {
		mRefreshAsynTask = new RefreshDataAsynTask();
		mRefreshAsynTask.execute();

	}

	/**
	 * Called by mListView for more rows; likewise a new task is needed for every run.
	 */
	@Override
	public void OnLoadMore() {
		mLoadMoreAsynTask = new LoadMoreDataAsynTask();
		mLoadMoreAsynTask.execute();
	}

	/**
	 * Loads nothing: it waits two seconds off the UI thread, then onPostExecute runs on the UI
	 * thread and tells mListView the refresh is done.
	 */
	class RefreshDataAsynTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				
				// An interrupted wait is only logged; the task still returns and the refresh
				// header is still reset.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mListView.onRefreshComplete();
		}
	}

	/**
	 * Waits two seconds off the UI thread, then increments pos; its post step is empty.
	 */
	class LoadMoreDataAsynTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				
				e.printStackTrace();
			}
			pos++;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
		}

	}


	/**
	 * Child views of one row, cached in the row's tag so a recycled view skips the lookups. Both
	 * adapters share it.
	 */
	class ViewHold {
		TextView tv_an;
		ImageView ima;
		LinearLayout l_b1, l_b2;

	}

	/**
	 * Rows for mListView: always six, with no backing data, so getItem returns null and every id
	 * is 0.
	 */
	class fruitAdapter extends BaseAdapter {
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
			final ViewHold hold;
			// Only a brand-new view is inflated and searched; a recycled view brings its holder
			// back through getTag.
			if (convertView == null) {
				hold = new ViewHold();
				convertView = getLayoutInflater().inflate(
						R.layout.fruit_adapter_item, null);
				hold.tv_an = (TextView) convertView.findViewById(R.id.fruit_an);
				hold.l_b1 = (LinearLayout) convertView
						.findViewById(R.id.fruit_b_1);
				hold.l_b2 = (LinearLayout) convertView
						.findViewById(R.id.fruit_b_2);
				hold.ima = (ImageView) convertView
						.findViewById(R.id.fruit_item_imageview);
				convertView.setTag(hold);
			} else {
				hold = (ViewHold) convertView.getTag();
			}

			// Every row requests the same path under Mconfig.upload, shown with the rounded,
			// cached options from initLoader.
			loader.displayImage(
					Mconfig.upload + "/upload/touxiang/1112.jpg",
					hold.ima, options);// ImageLoader 控制加载图片

			// The listener is set again on every bind so it points at this row's holder. The
			// l_b1/l_b2 expanded state is recorded per position in open.
			hold.tv_an.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// l_b1 visible means collapsed. It shows l_b2 and sets the right-hand icon to
					// shuiguobiao_21; otherwise it returns to l_b1 with icon lll.
					if (hold.l_b1.getVisibility() == View.VISIBLE) {
						hold.l_b1.setVisibility(View.GONE);
						hold.l_b2.setVisibility(View.VISIBLE);
						Drawable img_off = getResources().getDrawable(
								R.drawable.shuiguobiao_21);
						// setCompoundDrawables draws only within bounds already set, so each icon
						// is first given its minimum size.
						img_off.setBounds(0, 0, img_off.getMinimumWidth(),
								img_off.getMinimumHeight());
						hold.tv_an.setCompoundDrawables(null, null, img_off,
								null);

					} else {
						hold.l_b1.setVisibility(View.VISIBLE);
						hold.l_b2.setVisibility(View.GONE);
						Drawable img_off = getResources().getDrawable(
								R.drawable.lll);
						img_off.setBounds(0, 0, img_off.getMinimumWidth(),
								img_off.getMinimumHeight());
						hold.tv_an.setCompoundDrawables(null, null, img_off,
								null);
					}
					// Saves the new state for this position so later binds can restore it.
					open[position] = hold.l_b2.getVisibility() == View.VISIBLE;
				}
			});
			// Brings a recycled view into line with this position's saved state. If they differ,
			// one simulated click flips it and writes the same value back. For example, a view
			// left expanded by row 2 and reused for row 5, where open[5] is false, still has l_b2
			// visible, so the click collapses it. The call must follow setOnClickListener so the
			// listener for this holder and position is the one run.
			if (open[position] != (hold.l_b2.getVisibility() == View.VISIBLE)) {
				hold.tv_an.callOnClick();
			}

			return convertView;
		}

	}

	/**
	 * Same behaviour as fruitAdapter but inflates fruit_adapter_item2 for mListView2, with its own
	 * open array, so the two lists keep expansion state separately.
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
			final ViewHold hold;
			// A recycled view reuses its holder, as in fruitAdapter.
			if (convertView == null) {
				hold = new ViewHold();
				convertView = getLayoutInflater().inflate(
						R.layout.fruit_adapter_item2, null);
				hold.tv_an = (TextView) convertView.findViewById(R.id.fruit_an);
				hold.l_b1 = (LinearLayout) convertView
						.findViewById(R.id.fruit_b_1);
				hold.l_b2 = (LinearLayout) convertView.findViewById(R.id.fruit_b_2);
				hold.ima = (ImageView) convertView.findViewById(R.id.fruit_item_imageview);
				convertView.setTag(hold);
			} else {
				hold = (ViewHold) convertView.getTag();
			}

			loader.displayImage(
					Mconfig.upload + "/upload/touxiang/1112.jpg",
					hold.ima, options);// ImageLoader 控制加载图片

			// Rebound on every call so the click acts on this row's holder and saves into this
			// adapter's open at this position.
			hold.tv_an.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (hold.l_b1.getVisibility() == View.VISIBLE) {
						hold.l_b1.setVisibility(View.GONE);
						hold.l_b2.setVisibility(View.VISIBLE);
						Drawable img_off = getResources().getDrawable(
								R.drawable.shuiguobiao_21);
						img_off.setBounds(0, 0, img_off.getMinimumWidth(),
								img_off.getMinimumHeight());
						hold.tv_an.setCompoundDrawables(null, null, img_off,
								null);

					} else {
						hold.l_b1.setVisibility(View.VISIBLE);
						hold.l_b2.setVisibility(View.GONE);
						Drawable img_off = getResources().getDrawable(
								R.drawable.lll);
						img_off.setBounds(0, 0, img_off.getMinimumWidth(),
								img_off.getMinimumHeight());
						hold.tv_an.setCompoundDrawables(null, null, img_off,
								null);
					}
					open[position] = hold.l_b2.getVisibility() == View.VISIBLE;
				}
			});
			// Restores the saved expansion for a recycled view with one simulated click, exactly
			// as in fruitAdapter.
			if (open[position] != (hold.l_b2.getVisibility() == View.VISIBLE)) {
				hold.tv_an.callOnClick();
			}

			return convertView;
		}

	}
}
