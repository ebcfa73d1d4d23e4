/*
 * Builds the goods tab: a RefreshListView of six rows whose tv_an text expands or collapses each
 * row, with a rounded image loaded into every row. onCreateView inflates fragment_goods, sets up
 * the image loader, then installs fruitAdapter and registers the fragment for load-more events.
 * The adapter stores each row's expanded state by position and replays it onto recycled views. A
 * load-more request only sleeps two seconds on a background thread and bumps pos.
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

public class GoodsFragment extends Fragment implements RefreshListView.IOnLoadMoreListener{
	private RefreshListView mListView;
	View view;
	private LoadMoreDataAsynTask mLoadMoreAsynTask;
	private int pos = 0;
	private ImageLoader loader;
	private DisplayImageOptions options;
	/**
	 * Must run before any row is bound, since getView hands loader and options to displayImage;
	 * onCreateView calls it ahead of initView for that reason.
	 */
	private void initLoader() {
		loader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(10))
				.build();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_goods, null);
		initLoader();
		initView();
		return view;
	}
	private void initView() {

		mListView = (RefreshListView) view.findViewById(R.id.goods_listview);
		mListView.setAdapter(new fruitAdapter());
		
		mListView.setOnLoadMoreListener(this);
	}
	@Override
	public void OnLoadMore() {
		mLoadMoreAsynTask = new LoadMoreDataAsynTask();
		// Each load-more creates a new task, because an AsyncTask instance can be executed only
		// once.
		mLoadMoreAsynTask.execute();
	}
	class LoadMoreDataAsynTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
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
	 * open takes its length from getCount while the adapter is being constructed, valid only
	 * because the count is fixed at 6, giving positions 0 to 5.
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
			ViewHold hold;
			// Only a brand-new view is inflated from fruit_adapter_item2 and has its children
			// cached in a ViewHold tag; a reused view gets its holder back from getTag.
			if (convertView == null) {
				hold = new ViewHold();
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.fruit_adapter_item2, null);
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
			loader.displayImage(
					Mconfig.upload + "/upload/touxiang/1112.jpg",
					hold.ima, options);
			final ViewHold hold1 = hold;
			// Replaced on every bind so the captured position and hold1 match the row this view
			// currently shows.
			hold.tv_an.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clicking toggles between l_b1 and l_b2 and swaps the
					// right icon. The toggle state is recorded per position in open.
					if (hold1.l_b1.getVisibility() == View.VISIBLE) {
						hold1.l_b1.setVisibility(View.GONE);
						hold1.l_b2.setVisibility(View.VISIBLE);
						Drawable img_off = getResources().getDrawable(
								R.drawable.shuiguobiao_21);
						img_off.setBounds(0, 0,
								img_off.getMinimumWidth(),
								img_off.getMinimumHeight());
						hold1.tv_an.setCompoundDrawables(null, null, img_off,
								null);
					} else {
						hold1.l_b1.setVisibility(View.VISIBLE);
						hold1.l_b2.setVisibility(View.GONE);
						Drawable img_off = getResources().getDrawable(
								R.drawable.lll);
						img_off.setBounds(0, 0,
								img_off.getMinimumWidth(),
								img_off.getMinimumHeight());
						hold1.tv_an.setCompoundDrawables(null, null, img_off,
								null);
					}
					open[position] = hold1.l_b2.getVisibility() == View.VISIBLE;
				}
			});
			// When the reused view's panel state disagrees with open[position], callOnClick runs
			// the toggle once: a view expanded for row 1 and rebound to row 4, whose entry is
			// false, gets l_b1 back, the lll icon, and open[4] set to false again.
			if (open[position] != (hold.l_b2.getVisibility() == View.VISIBLE)) {
				hold.tv_an.callOnClick();
			}
			return convertView;
		}

		class ViewHold {
			TextView tv_an;
			LinearLayout l_b1;
			LinearLayout l_b2;
			ImageView ima;
		}

	}

}
