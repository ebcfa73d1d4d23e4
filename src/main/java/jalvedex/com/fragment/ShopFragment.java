/*
 * Shows a shop list of six rows, each with a rounded image and a label that swaps the row between
 * two alternative layouts. onCreateView inflates the view and sets up the shared image loader. It
 * then gives the RefreshListView its adapter and makes this fragment its load-more listener. The
 * adapter keeps one expanded flag per position, so a recycled row view shows the state of the row
 * it now holds.
 */
package jalvedex.com.fragment;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import jalvedex.com.R;
import jalvedex.com.tool.Mconfig;
import jalvedex.com.view.RefreshListView;

//店铺的界面
public class ShopFragment extends Fragment implements RefreshListView.IOnLoadMoreListener{

	View view;
	
	private ImageLoader loader;
	/**
	 * Shared by every row: ic_launcher shows while loading, for an empty URI and on failure, and
	 * images are cached in memory and on disk with 10-pixel rounded corners.
	 */
	private DisplayImageOptions options;
	
	private int pos = 0;
	private RefreshListView mListView;
	private LoadMoreDataAsynTask mLoadMoreAsynTask;
	
	private void initLoader() {
	    loader = ImageLoader.getInstance();
	    options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_launcher)
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
		.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(10)).build();
	}
	
	
	@Override
	public void OnLoadMore() {
		// A new task is built each time, since an AsyncTask instance can be executed only once.
		mLoadMoreAsynTask = new LoadMoreDataAsynTask();
		mLoadMoreAsynTask.execute();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_shop, null);
		// Must come before initView, because the adapter set there uses loader and options.
		initLoader();
		initView();

		return view;
	}

	
	/**
	 * 模拟加载更多数据的异步任务
	 */
	class LoadMoreDataAsynTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... arg0) {
			// 模拟加载数据,2秒后完成。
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
	
	private void initView() {

		mListView = (RefreshListView) view.findViewById(R.id.shop_listview);
		mListView.setAdapter(new fruit2Adapter());
		mListView.setOnLoadMoreListener(this);
	}
	

	class fruit2Adapter extends BaseAdapter {
		// Which rows are expanded, by position, so a recycled row view shows its own row's state.
		private boolean[] open = new boolean[getCount()];

		@Override
		public int getCount() {
			// The open array is sized from this count when the adapter is created, so changing it
			// resizes both.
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
			ViewHold hold = null;
			if (convertView == null) {
				hold = new ViewHold();
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.fruit_adapter_item, null);
				
				hold.tv_an = (TextView) convertView.findViewById(R.id.fruit_an);
				hold.l_b1  = (LinearLayout) convertView.findViewById(R.id.fruit_b_1);
				hold.l_b2 = (LinearLayout) convertView.findViewById(R.id.fruit_b_2);
				hold.ima = (ImageView) convertView.findViewById(R.id.fruit_item_imageview);
				
						
				convertView.setTag(hold);
			} else {
				hold = (ViewHold) convertView.getTag();
			}
			loader.displayImage(Mconfig.upload + "/upload/touxiang/1112.jpg", hold.ima, options);
			
			final ViewHold hold1 = hold;
			// 点击切换两组布局的显示，并更换右侧图标
			hold.tv_an.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(hold1.l_b1.getVisibility() == View.VISIBLE){
						hold1.l_b1.setVisibility(View.GONE);
						hold1.l_b2.setVisibility(View.VISIBLE);
						Drawable img_off = getResources().getDrawable( R.drawable.shuiguobiao_21);
	    				// setCompoundDrawables draws with the drawable's bounds, so without
	    				// setting them the icon would not show.
	    				img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
	    				hold1.tv_an.setCompoundDrawables(null, null, img_off, null);
					}else{
						hold1.l_b1.setVisibility(View.VISIBLE);
						hold1.l_b2.setVisibility(View.GONE);
						Drawable img_off = getResources().getDrawable( R.drawable.lll);
	    				img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
	    				hold1.tv_an.setCompoundDrawables(null, null, img_off, null);
					}
					// True when the second layout is showing after the toggle.
					open[position] = hold1.l_b2.getVisibility() == View.VISIBLE;
				}
			   
			});
			// A recycled view may still show another row's state; when that differs from this
			// position's flag, a simulated click toggles it. Example: row 4 reuses a view that row
			// 1 left expanded while open[4] is false, so the click shows the first layout again
			// and stores false.
			if (open[position] != (hold.l_b2.getVisibility() == View.VISIBLE)) {
				hold.tv_an.callOnClick();
			}
			return convertView;
		}
		
		
		/**
		 * Caches the child views so findViewById runs once per inflated row.
		 */
		class ViewHold {
			TextView tv_an;
			LinearLayout l_b1;
			LinearLayout l_b2;
			ImageView ima;
		}
	}
	
}
