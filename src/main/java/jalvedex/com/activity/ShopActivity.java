/*
 * Shows a three-page product screen whose pages are switched by a radio group. The first page
 * pairs a selectable category list with a pull-to-refresh product list. The second shows a grid of
 * rating tags and a list of reviews, and a strip of thumbnails opens a full overlay. The pages sit
 * in listLayout in tab order, and setRadioGroup shows one of them and hides the rest. Refresh and
 * load-more callbacks start AsyncTasks that wait two seconds off the UI thread, and only the
 * refresh task then tells the list it is done. Tapping a product opens DetailGoods, and the count
 * button opens OrderListDetail.
 */
package jalvedex.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jalvedex.com.R;
import jalvedex.com.pojo.ListFruitKind;
import jalvedex.com.view.MGridView;
import jalvedex.com.view.MyListView;
import jalvedex.com.view.RefreshListView;

/**
 * 商品信息
 */
public class ShopActivity extends BaseActivity implements RefreshListView.IOnRefreshListener,
		RefreshListView.IOnLoadMoreListener, View.OnClickListener {
	private RadioGroup radioGroup;// 单选
	private LinearLayout pageLayout;
	/**
	 * Holds the three page layouts in tab order, indices 0 to 2; setRadioGroup depends on that
	 * order.
	 */
	private List<LinearLayout> listLayout = new ArrayList<LinearLayout>();
	private Context mContext;
	/** 水果种类 */
	private List<ListFruitKind> listfruitKind = new ArrayList<ListFruitKind>();
	private ListView listView_Kind;
	private AdapterFruitKind adapterFruitKind;
	private RefreshListView refreshListView;// 水果简介
	private AdapterFood adapterFood;// 推荐水果Adapter

	private RefreshDataAsynTask mRefreshAsynTask;
	private LoadMoreDataAsynTask mLoadMoreAsynTask;
	// 下拉控件开始
	private int pos = 0;// 页码

	// 下拉控件结束
	private LinearLayout layout_addImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initview, because initView3 builds its ImageViews with mContext.
		mContext = this;
		setContentView(R.layout.activity_shop);
		TransparentStatusbar();
		exit();
		setTitleBar_title("商品信息");
		setTitleBar_Right(this);
		initview();
	}

	private void initview() {
		radioGroup = (RadioGroup) findViewById(R.id.shop_radioGroup);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each case shows its page and resets the backgrounds of all three buttons, so
				// only the checked button looks selected.
				switch (checkedId) {
				case R.id.shop_radioButton1:
					setRadioGroup(0);
					findViewById(R.id.shop_radioButton1).setBackgroundResource(R.drawable.ding444_03);
					findViewById(R.id.shop_radioButton2).setBackgroundResource(R.drawable.ding44_02);
					findViewById(R.id.shop_radioButton3).setBackgroundResource(R.drawable.ding44_03);
					break;
				case R.id.shop_radioButton2:
					setRadioGroup(1);
					findViewById(R.id.shop_radioButton1).setBackgroundResource(R.drawable.ding44_03);
					findViewById(R.id.shop_radioButton2).setBackgroundResource(R.drawable.ding44_04);
					findViewById(R.id.shop_radioButton3).setBackgroundResource(R.drawable.ding44_03);
					break;
				case R.id.shop_radioButton3:
					setRadioGroup(2);
					findViewById(R.id.shop_radioButton3).setBackgroundResource(R.drawable.ding444_03);
					findViewById(R.id.shop_radioButton2).setBackgroundResource(R.drawable.ding44_02);
					findViewById(R.id.shop_radioButton1).setBackgroundResource(R.drawable.ding44_03);
					break;

				default:
					break;
				}
			}
		});

		// The pages must be added in this order, because setRadioGroup finds a page by its
		// position in the list.
		pageLayout = (LinearLayout) findViewById(R.id.shop_LinearLayout1);
		listLayout.add(pageLayout);
		pageLayout = (LinearLayout) findViewById(R.id.shop_LinearLayout2);
		listLayout.add(pageLayout);
		pageLayout = (LinearLayout) findViewById(R.id.shop_LinearLayout3);
		listLayout.add(pageLayout);

		initView1();
		initView2();
		initView3();
	}

	private void initView3() {
		layout_addImage =(LinearLayout) findViewById(R.id.fruit_addimage_layout);
		final ImageView image_pop =(ImageView) findViewById(R.id.layout_image_pop);
		// Works as a full overlay: tapping it hides it, and tapping any thumbnail shows it again.
		final RelativeLayout buttomLayout =(RelativeLayout) findViewById(R.id.fruit_buttom_relativelayout);
		buttomLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.setVisibility(View.GONE);
			}
		});
		// Adds four identical thumbnails, and each one opens the overlay with the same drawable in
		// image_pop.
		for (int i = 0; i < 4; i++) {
			ImageView image = new ImageView(mContext);
			image.setImageResource(R.drawable.xinxi_11);
			layout_addImage.addView(image);
			image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					buttomLayout.setVisibility(View.VISIBLE);
					image_pop.setImageResource(R.drawable.xinxi_11);
				}
			});
		}
	}

	/**
	 * 评价Adapter
	 * 
	 * @方法名 initView2
	 * @返回类型 void
	 */
	private void initView2() {
		pl_GridView = (MGridView) findViewById(R.id.shop_pl_gridView);
		shopGridViewAdapter = new ShopGridViewAdapter();
		pl_GridView.setAdapter(shopGridViewAdapter);

		pl_listView = (MyListView) findViewById(R.id.shop_pl_ListView);
		shopListViewAdapter = new ShopListViewAdapter();
		pl_listView.setAdapter(shopListViewAdapter);

	}

	private MGridView pl_GridView;// 评价
	private MyListView pl_listView;// 评价
	private ShopListViewAdapter shopListViewAdapter;// 评价
	private ShopGridViewAdapter shopGridViewAdapter;// 评价

	/**
	 * A grid of 10 tag buttons with one highlighted. selectedPosition starts at 0, so the first
	 * cell is highlighted before any tap.
	 */
	class ShopGridViewAdapter extends BaseAdapter {
		private int selectedPosition = 0;

		@Override
		public int getCount() {
			return 10;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressWarnings("all")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHold viewHold = null;
			if (convertView == null) {
				viewHold = new ViewHold();
				convertView = getLayoutInflater().inflate(R.layout.item_shop_pj, null);
				viewHold.btn = (Button) convertView.findViewById(R.id.tv_gridview_pj);
				convertView.setTag(viewHold);
			} else {
				viewHold = (ViewHold) convertView.getTag();
			}
			if (selectedPosition == position) {
				viewHold.btn.setBackgroundResource(R.drawable.pop_btn_click);
				viewHold.btn.setTextColor(getResources().getColor(R.color.white));
			} else {
				viewHold.btn.setBackgroundResource(R.drawable.pop_btn_ordinary);
				viewHold.btn.setTextColor(getResources().getColor(R.color.grey));
			}

			// The listener is set again on every bind because a recycled view may now stand for a
			// different position. Example: tapping cell 3 sets selectedPosition to 3, and the
			// refresh paints cell 3 with the clicked style and white text, while the old cell
			// turns grey.
			viewHold.btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedPosition = position;
					shopGridViewAdapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}

		class ViewHold {
			Button btn;
		}
	}

	/**
	 * Shows 10 identical review rows by inflating the row layout on each call.
	 */
	class ShopListViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return 10;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressWarnings("all")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = getLayoutInflater().inflate(R.layout.item_shop_mlistview, null);
			return convertView;
		}
	}

	/**
	 * 初始化第一屏
	 * 
	 * @方法名 initView1
	 * @返回类型 void
	 */
	@SuppressWarnings("all")
	private void initView1() {
		// 设置水果种类
		listfruitKind.add(new ListFruitKind("全部", true));// 默认选中
		// The list ends with six entries: the pre-checked one at index 0 plus five more.
		for (int i = 0; i < 5; i++) {
			listfruitKind.add(new ListFruitKind("苹果"));
		}

		listView_Kind = (ListView) findViewById(R.id.shop_classListView);
		adapterFruitKind = new AdapterFruitKind(listfruitKind);
		listView_Kind.setAdapter(adapterFruitKind);
		listView_Kind.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clears every flag except the tapped one, so exactly one entry stays checked.
				// Tapping index 2 leaves only item 2 true, and notifyDataSetChanged repaints the
				// colors.
				for (int i = 0; i < listfruitKind.size(); i++) {
					if (position == i) {
						listfruitKind.get(i).isCheck = true;
					} else {
						listfruitKind.get(i).isCheck = false;
					}
				}
				adapterFruitKind.notifyDataSetChanged();
			}
		});

		// 设置商品简介
		refreshListView = (RefreshListView) findViewById(R.id.shop_refreshlistview);
		adapterFood = new AdapterFood();
		refreshListView.setAdapter(adapterFood);
		// 刷新监听
		refreshListView.setOnRefreshListener(this);
		// 加载监听
		refreshListView.setOnLoadMoreListener(this);
		// 点击条目打开商品详情
		refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), DetailGoods.class);
				startActivity(intent);
			}
		});
		
		findViewById(R.id.shop_btn_count).setOnClickListener(this);
	}

	/**
	 * Example: setRadioGroup(1) makes the second page visible and sets the first and third to
	 * GONE. An index outside 0 to 2 hides all the pages.
	 */
	private void setRadioGroup(int i) {
		for (int j = 0; j < listLayout.size(); j++) {
			if (i == j) {
				listLayout.get(j).setVisibility(View.VISIBLE);
			} else {
				listLayout.get(j).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Keeps the listfruitKind list itself rather than a copy, so flag changes made by the click
	 * handler show up after notifyDataSetChanged.
	 */
	class AdapterFruitKind extends BaseAdapter {
		private List<ListFruitKind> data;

		public AdapterFruitKind(List<ListFruitKind> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold viewHold = null;
			if (convertView == null) {
				viewHold = new ViewHold();
				convertView = getLayoutInflater().inflate(R.layout.item_fruit_kind_text, null);
				viewHold.tv = (TextView) convertView.findViewById(R.id.kind_text);
				convertView.setTag(viewHold);
			} else {
				viewHold = (ViewHold) convertView.getTag();
			}

			viewHold.tv.setText(data.get(position).getFruitName());
			// Colors and background are set on every bind, so a recycled row never keeps the look
			// of its previous entry.
			if (data.get(position).isCheck) {
				viewHold.tv.setTextColor(getResources().getColor(R.color.top_blue));
				viewHold.tv.setBackgroundResource(R.drawable.fenlei_02);
			} else {
				viewHold.tv.setTextColor(getResources().getColor(R.color.grey));
				viewHold.tv.setBackgroundResource(R.drawable.fenlei_05);
			}
			return convertView;
		}

		class ViewHold {
			TextView tv;
		}
	}

	/**
	 * Ten product rows using the plain layout; the holder carries no views, so each row shows only
	 * what the layout itself contains.
	 */
	class AdapterFood extends BaseAdapter {

		@Override
		public int getCount() {
			return 10;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold viewHold = null;
			if (convertView == null) {
				viewHold = new ViewHold();
				convertView = getLayoutInflater().inflate(R.layout.item_fruit_food, null);
				convertView.setTag(viewHold);
			} else {
				viewHold = (ViewHold) convertView.getTag();
			}
			return convertView;
		}

		class ViewHold {
		}
	}

	@Override
	public void OnRefresh() {
		mRefreshAsynTask = new RefreshDataAsynTask();
		mRefreshAsynTask.execute();

	}

	@Override
	public void OnLoadMore() {
		mLoadMoreAsynTask = new LoadMoreDataAsynTask();
		mLoadMoreAsynTask.execute();

	}

	/**
	 * Waits two seconds in doInBackground; onPostExecute then runs on the UI thread and ends the
	 * list's refreshing state.
	 */
	class RefreshDataAsynTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			refreshListView.onRefreshComplete();
		}

	}

	/**
	 * Raises pos after the two-second wait. Its onPostExecute is empty, so the list gets no
	 * completion call from this task.
	 */
	class LoadMoreDataAsynTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// This increment runs on the background thread, not the UI thread.
			pos++;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
		}

	}

	@Override
	public void onClick(View v) {
		// Only shop_btn_count, registered in initView1, is handled; any other id goes to default
		// and does nothing.
		switch (v.getId()) {
		case R.id.shop_btn_count:
			Intent intent = new Intent(mContext, OrderListDetail.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
}
