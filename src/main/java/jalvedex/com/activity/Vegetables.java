/*
 * Shows two pull-to-refresh lists of six placeholder rows, switched by two tab labels, plus a
 * filter popup that drops below a third label. A tab click sets index and swaps which list is
 * visible. Opening the popup greys both tabs and highlights the select label. Each path that
 * closes the popup (select label again, OK, backdrop, tab click) re-highlights the tab stored in
 * index. The popup holds five buttons that toggle independently, tracked in listButton, and four
 * that act as a single choice, tracked in radioButtonNum. Rows in both adapters expand or collapse
 * when a label is tapped, with the state kept per position so recycled row views are brought back
 * in line.
 */
package jalvedex.com.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import jalvedex.com.view.RefreshListView.IOnLoadMoreListener;
import jalvedex.com.view.RefreshListView.IOnRefreshListener;

/**
 * Serves as the click listener for the tabs, the select label, all nine popup buttons and the
 * popup backdrop, dispatching by view id in onClick; it is also the refresh and load-more listener
 * for the first list only.
 */
public class Vegetables extends BaseActivity implements IOnRefreshListener,IOnLoadMoreListener,OnClickListener{
	private Context mContext;
	/**
	 * Visible while index is 0; tapping any of its rows starts ShopActivity.
	 */
	private RefreshListView mListView;
	/**
	 * Visible while index is 1; tapping any of its rows starts DetailGoods.
	 */
	private RefreshListView mListView2;
	private fruitAdapter fruitAdapter_2;

	/**
	 * Each field holds the latest task started; a new instance is made per gesture because an
	 * AsyncTask can execute only once.
	 */
	private RefreshDataAsynTask mRefreshAsynTask;
	private LoadMoreDataAsynTask mLoadMoreAsynTask;
	/**
	 * Incremented on the background thread of LoadMoreDataAsynTask, once per completed load-more
	 * round.
	 */
	private int pos=0;
	/**
	 * Created in initPopView and read by onClick and the OK handler, so it must exist before any
	 * of those listeners can fire.
	 */
	private PopupWindow m_pwSelectors;
	/**
	 * btn1 to btn5 toggle independently; btn6 to btn9 behave as one single-choice group.
	 */
	Button btn1;
	Button btn2;
	Button btn3;
	Button btn4;
	Button btn5;
	Button btn6;
	Button btn7;
	Button btn8;
	Button btn9;
	TextView tv_select;
	private TextView tv_shop;
	private TextView tv_food;
	/**
	 * Holds only btn1 to btn5, at indexes 0 to 4, and each entry's isCheck flag mirrors whether
	 * its button is currently highlighted.
	 */
	List<ListButtonPop> listButton=new ArrayList<ListButtonPop>();
	/**
	 * Which of btn6 to btn9 is chosen, as 0 to 3; a reset sets it back to 0.
	 */
	private int radioButtonNum = 0;
	// selected tab: 0 = shop, 1 = food
	private int index = 0;
	private fruit2Adapter fruit2Adapter_2;
	/**
	 * Used by both adapters' getView, so initLoader must run before either list is first drawn.
	 */
	private ImageLoader loader;
	private DisplayImageOptions options;
	
	
	@SuppressLint("InlinedApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_fruit);
		TransparentStatusbar();
		// mContext must be set before initPopView, which inflates the popup through it.
		mContext=this;
		// initLoader runs before initView because the adapters attached there draw rows with
		// loader and options.
		initLoader();
		exit();
		setTitleBar_Right(this);
		setTitleBar_title("蔬菜海鲜");
		// initPopView runs before initView, so the popup and its buttons exist by the time the tab
		// and select listeners are registered.
		initPopView();
		initView();
		
	}
	private void initLoader() {
		// getInstance returns the library's shared instance; the options built here are applied to
		// every row image in both adapters.
		loader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_launcher) //设置图片在下载期间显示的图片
		.showImageForEmptyUri(R.drawable.ic_launcher) //设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.ic_launcher) //设置图片加载/解码过程中错误时候显示的图片
		.cacheInMemory(true) //设置下载的图片是否缓存在内存中
		.cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
		.displayer(new RoundedBitmapDisplayer(10)) //设置成圆角图片
		.build();
	}
	private void initView() {
		mListView = (RefreshListView) findViewById(R.id.fruit_Refreshlistview);
		mListView2 = (RefreshListView) findViewById(R.id.fruit_Refreshlistview2);
		// Only the first list is wired to this activity's refresh and load-more handlers, so only
		// it starts the two-second tasks.
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadMoreListener(this);
		fruit2Adapter_2 = new fruit2Adapter();
		mListView2.setAdapter(fruit2Adapter_2);
		// The second list's refresh and load-more listeners have empty bodies, so pulling or
		// scrolling it starts no task.
		mListView2.setOnRefreshListener(new IOnRefreshListener() {

			@Override
			public void OnRefresh() {				
			}			
		});
		mListView2.setOnLoadMoreListener(new IOnLoadMoreListener() {

			@Override
			public void OnLoadMore() {
				
			}
			
		});
		mListView2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Every row starts DetailGoods with an intent that carries no extras, whatever
				// position was tapped.
				Intent intent = new Intent(mContext,DetailGoods.class);
				startActivity(intent);
			}
			
		});
		fruitAdapter_2 = new fruitAdapter();
		mListView.setAdapter(fruitAdapter_2);
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(mContext, ShopActivity.class);
				startActivity(intent);
			}
			
		});
		
		// The tab labels are assigned here, after initPopView has already installed its touch
		// handlers, which is why those handlers check tv_shop and tv_food for null.
		tv_select = (TextView) findViewById(R.id.fruit_select);
		tv_select.setOnClickListener(this);
		tv_food  = (TextView) findViewById(R.id.fruit_btn_food);
		tv_food.setOnClickListener(this);
		tv_shop = (TextView) findViewById(R.id.fruit_btn_shop);
		tv_shop.setOnClickListener(this);
	}
	private void initPopView() {
		// Buttons are looked up on the inflated root, while the PopupWindow built at the end of
		// this method is given its popupLayout child.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.popup, null);
		LinearLayout popuplayout = (LinearLayout) view
				.findViewById(R.id.popupLayout);


		//找到popupWindown上所有的按钮，并将点击事件赋给每一个按钮
		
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
		
		// Only the five toggle buttons go into listButton, so the reset loop clears those and
		// leaves btn6 to btn9 to the explicit code on release.
		listButton.add(new ListButtonPop(btn1));
		listButton.add(new ListButtonPop(btn2));
		listButton.add(new ListButtonPop(btn3));
		listButton.add(new ListButtonPop(btn4));
		listButton.add(new ListButtonPop(btn5));
		
		

		final Button btn_ok = (Button) view.findViewById(R.id.pop_ok);
		final Button btn_no = (Button) view.findViewById(R.id.pop_no);

		// A tap on pop_b_linear is handled in onClick by closing the popup and restoring the tab
		// highlight.
		view.findViewById(R.id.pop_b_linear).setOnClickListener(this);
		// The reset acts in two stages: pressing clears all five toggles, and releasing selects
		// btn6 as the default single choice and re-highlights the tab named by index, but leaves
		// the popup open.
		btn_no.setOnTouchListener(new OnTouchListener() {		
			@SuppressLint("ResourceAsColor") @Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btn_no.setTextColor(getResources().getColor(R.color.white));
					for (int i = 0; i < listButton.size(); i++) {
						listButton.get(i).getBtn()
						.setBackgroundResource(R.drawable.pop_btn_ordinary);
						listButton.get(i).isCheck = false;
						listButton.get(i).btn.setTextColor(getResources().getColor(R.color.grey));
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
					// Guarded because this handler is created before initView assigns the tab
					// labels.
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
				}
				// Returning false leaves the touch unconsumed, so the button still goes through
				// its normal pressed and click handling.
				return false;
			}
		});
		// Confirm keeps the toggle and single-choice state as chosen; on press it only recolours
		// itself, and on release it restores the tab highlight and closes the popup.
		btn_ok.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ResourceAsColor") @Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btn_ok.setTextColor(getResources().getColor(R.color.white));
					break;
				case MotionEvent.ACTION_UP:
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
					    // Dismissal sits inside the null check, so it is skipped if the tab labels
					    // have not been assigned yet.
					    m_pwSelectors.dismiss();
					}		
					break;
	
				}
				return false;
			}
			
		});
		// Fills the parent in both directions and is created with focusable false; onClick shows
		// it with showAsDropDown below tv_select.
		m_pwSelectors = new PopupWindow(popuplayout, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, false);
		m_pwSelectors.setBackgroundDrawable(new BitmapDrawable());
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fruit_btn_shop:
			// Choosing a tab also closes an open popup; the highlight is set directly here, so the
			// shared restore code is not needed.
			index = 0;
			tv_shop.setBackgroundResource(R.drawable.liu1_02);
			tv_food.setBackgroundResource(R.drawable.liu1_04);
			tv_shop.setTextColor(getResources().getColor(R.color.top_blue));
			tv_food.setTextColor(getResources().getColor(R.color.grey));
			mListView2.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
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
			// The select label toggles the popup. Closing restores only the tab at index: with
			// index 1 the food label turns blue on liu1_02, while the shop label keeps the grey
			// liu1_04 it was given when the popup opened.
			if (m_pwSelectors.isShowing()) {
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
				break;
			}
			
			// Opening greys both tabs, highlights the select label and anchors the popup directly
			// below it with no x or y offset.
			if (tv_shop != null && tv_food != null && tv_select != null) {
				tv_shop.setBackgroundResource(R.drawable.liu1_04);
				tv_food.setBackgroundResource(R.drawable.liu1_04);
				tv_shop.setTextColor(getResources().getColor(R.color.grey));
				tv_food.setTextColor(getResources().getColor(R.color.grey));
				tv_select.setTextColor(getResources().getColor(R.color.top_blue));
				tv_select.setBackgroundResource(R.drawable.liu1_02);
				m_pwSelectors.showAsDropDown(tv_select, 0, 0);
			}						
			break;
		case R.id.pop_button1:
			// Each toggle flips its listButton flag, and v is the same view as btn1. A first tap
			// sets isCheck true with pop_btn_click and white text; a second tap returns it to
			// pop_btn_ordinary and grey.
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
		case R.id.pop_button6:
			// btn6 to btn9 act as radio buttons: each case highlights its own button, greys the
			// other three and stores its index in radioButtonNum, so btn8 gives 2.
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
		case R.id.pop_b_linear:
			// A tap on the popup's backdrop closes it the same way a second tap on the select
			// label does.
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
		}
	}
	@Override
	public void OnRefresh() {
		// Starts a fresh task on each pull; the list's refresh state ends only when onPostExecute
		// calls onRefreshComplete.
		mRefreshAsynTask=new RefreshDataAsynTask();
		mRefreshAsynTask.execute();
	}
	@Override
	public void OnLoadMore() {
		mLoadMoreAsynTask=new LoadMoreDataAsynTask();
		// Each load-more gesture starts a new task; overlapping calls each increment pos once.
		mLoadMoreAsynTask.execute();
	}
	/**
	 * Waits two seconds on a background thread, then on the UI thread tells the first list its
	 * refresh has finished; an interrupted sleep is logged and the task still completes.
	 */
	class RefreshDataAsynTask extends AsyncTask<Void, Void, Void>{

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
			mListView.onRefreshComplete();
		}
		
	}
	/**
	 * Waits two seconds on a background thread, then increments pos; onPostExecute is empty, so
	 * the change to pos is the task's only effect.
	 */
	class LoadMoreDataAsynTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {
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
	 * Six placeholder rows for the first list; getItem returns null and getItemId returns 0 for
	 * every position. The open array is sized by calling getCount during field initialisation,
	 * which gives 6 because getCount returns a constant, and all entries start false.
	 */
	class fruitAdapter extends BaseAdapter{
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
			ViewHold hold;
			 if(convertView == null){
				    hold = new ViewHold();
					convertView = getLayoutInflater().inflate(R.layout.fruit_adapter_item, null);
					hold.tv_an = (TextView)convertView.findViewById(R.id.fruit_an);
					hold.l_b1  = (LinearLayout) convertView.findViewById(R.id.fruit_b_1);
					hold.l_b2 = (LinearLayout) convertView.findViewById(R.id.fruit_b_2);
					hold.ima = (ImageView) convertView.findViewById(R.id.fruit_item_imageview);
					convertView.setTag(hold);
				}else{
				    hold = (ViewHold)convertView.getTag();
				}	
			 // Every row requests the same image path under Mconfig.upload, with the shared
			 // options.
			 loader.displayImage(Mconfig.upload + "/upload/touxiang/1112.jpg", hold.ima, options);
			 final   ViewHold hold1  = hold;
			 // The listener is replaced on every bind so that it captures the current position and
			 // writes open for the row the view now shows, not the row it showed before recycling.
			 hold.tv_an.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The expanded or collapsed state is recorded per position in open.
					if (hold1.l_b1.getVisibility() == View.VISIBLE) {
						hold1.l_b1.setVisibility(View.GONE);
						hold1.l_b2.setVisibility(View.VISIBLE);
						// setBounds is required because setCompoundDrawables draws with the
						// drawable's existing bounds, which are empty on a freshly loaded
						// drawable.
						Drawable img_off = getResources().getDrawable(R.drawable.shuiguobiao_21);
						img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
						hold1.tv_an.setCompoundDrawables(null, null, img_off, null);
					} else {
						hold1.l_b1.setVisibility(View.VISIBLE);
						hold1.l_b2.setVisibility(View.GONE);
						Drawable img_off = getResources().getDrawable(R.drawable.lll);
						img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
						hold1.tv_an.setCompoundDrawables(null, null, img_off, null);
					}
					
					open[position] = hold1.l_b2.getVisibility() == View.VISIBLE;
				}
			});
			// Brings a recycled view in line with its new row. For example, a view left expanded
			// by row 1 and reused for row 4, where open[4] is false, has l_b2 visible; the states
			// differ, so callOnClick collapses it and writes false again to open[4]. A freshly
			// inflated view is compared using its layout's initial visibility.
			if (open[position] != (hold.l_b2.getVisibility() == View.VISIBLE)) {
				hold.tv_an.callOnClick();
			}
			return convertView;
		}
		/**
		 * Caches the row's child views so a recycled row skips the lookups.
		 */
		class ViewHold {
			TextView  tv_an;
			LinearLayout  l_b1,l_b2;
			ImageView ima;
		}
    }
	
	/**
	 * Works like fruitAdapter but inflates fruit_adapter_item2 for the second list; it keeps its
	 * own open array, so expanding a row in one list does not affect the other.
	 */
	class fruit2Adapter extends BaseAdapter{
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
			ViewHold hold;
			 // Same view-holder reuse as in fruitAdapter: the child lookups run only for a newly
			 // inflated row.
			 if(convertView == null){
				    hold = new ViewHold();
					convertView = getLayoutInflater().inflate(R.layout.fruit_adapter_item2, null);
					hold.tv_an = (TextView)convertView.findViewById(R.id.fruit_an);
					hold.l_b1  = (LinearLayout) convertView.findViewById(R.id.fruit_b_1);
					hold.l_b2 = (LinearLayout) convertView.findViewById(R.id.fruit_b_2);
					hold.ima = (ImageView) convertView.findViewById(R.id.fruit_item_imageview);
					convertView.setTag(hold);
				}else{
				    hold = (ViewHold)convertView.getTag();
				}	
			 loader.displayImage(Mconfig.upload + "/upload/touxiang/1112.jpg", hold.ima, options);
			 final   ViewHold hold1  = hold;
			 // Rebound on every call so the captured position matches the row this view now shows.
			 hold.tv_an.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (hold1.l_b1.getVisibility() == View.VISIBLE) {
						hold1.l_b1.setVisibility(View.GONE);
						hold1.l_b2.setVisibility(View.VISIBLE);
						// Bounds are set first because setCompoundDrawables uses them as they are.
						Drawable img_off = getResources().getDrawable(R.drawable.shuiguobiao_21);
						img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
						hold1.tv_an.setCompoundDrawables(null, null, img_off, null);
					} else {
						hold1.l_b1.setVisibility(View.VISIBLE);
						hold1.l_b2.setVisibility(View.GONE);
						Drawable img_off = getResources().getDrawable(R.drawable.lll);
						img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
						hold1.tv_an.setCompoundDrawables(null, null, img_off, null);
					}
					
					open[position] = hold1.l_b2.getVisibility() == View.VISIBLE;
				}
			});
			// Toggles the recycled view once when its visible state disagrees with open[position],
			// which also rewrites that same value.
			if (open[position] != (hold.l_b2.getVisibility() == View.VISIBLE)) {
				hold.tv_an.callOnClick();
			}
			return convertView;
		}
		class ViewHold {
			TextView  tv_an;
			LinearLayout  l_b1,l_b2;
			ImageView ima;
		}
    }
}
