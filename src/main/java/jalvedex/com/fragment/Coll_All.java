/*
 * Hosts a RefreshListView of six expandable rows, each with an image fetched through Universal
 * Image Loader. onCreateView inflates fragment_all, configures the loader and then attaches
 * fruitAdapter and this fragment as the load-more listener. Tapping a row's tv_an switches it
 * between two panels, and the adapter remembers that choice per position so recycled row views are
 * corrected when rebound. OnLoadMore starts a task that waits two seconds off the main thread and
 * increments pos.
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

public class Coll_All extends Fragment implements
		RefreshListView.IOnLoadMoreListener {
	private RefreshListView mListView;
	View view;
	private LoadMoreDataAsynTask mLoadMoreAsynTask;
	private int pos = 0;
	// 初始化加载图片
	private ImageLoader loader;
	/**
	 * Shows ic_launcher while loading, for an empty URI and on failure; images are cached in
	 * memory and on disk and drawn with 10-pixel rounded corners.
	 */
	private DisplayImageOptions options;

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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_all, null);
		// initLoader has to come before initView, because rows built by the attached adapter pass
		// loader and options to displayImage.
		initLoader();
		initView();
		return view;
	}

	private void initView() {
		mListView = (RefreshListView) view.findViewById(R.id.all_listview);
		mListView.setAdapter(new fruitAdapter());
		mListView.setOnLoadMoreListener(this);
	}

	@Override
	public void OnLoadMore() {
		mLoadMoreAsynTask = new LoadMoreDataAsynTask();
		mLoadMoreAsynTask.execute();
	}

	class LoadMoreDataAsynTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				// This sleep runs on the background thread, so the two-second wait does not block
				// the UI; onPostExecute then does nothing.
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
	 * open is sized by calling getCount while the adapter is constructed, which works because
	 * getCount is the constant 6; a count that changed later would leave the array at its first
	 * size.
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
			if (convertView == null) {
				hold = new ViewHold();
				convertView = getActivity().getLayoutInflater().inflate(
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
			loader.displayImage(
					Mconfig.upload + "/upload/touxiang/1112.jpg",
					hold.ima, options);
			final ViewHold hold1 = hold;
			// A new listener is set on every bind so that position and hold1 refer to the row this
			// recycled view now shows, not the row it was first built for.
			hold.tv_an.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// When l_b1 is shown, the click swaps to l_b2 and changes
					// the right-hand icon, and the next click swaps back. The state is recorded per
					// position in open.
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
			// Brings a reused view in line with its row: a view left expanded by row 2 and rebound
			// for row 5 with open[5] false has l_b2 visible, so the simulated click collapses it,
			// sets the lll icon and writes false back to open[5]. This depends on exactly one of
			// l_b1 and l_b2 being visible, which onClick maintains.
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
