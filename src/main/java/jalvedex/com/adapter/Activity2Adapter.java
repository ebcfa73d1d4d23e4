/*
 * Fills a grid with one image per URL, loading each through the shared image loader; the layout
 * and image view ids are constructor arguments so a subclass can reuse the same binding with
 * another cell design. The tag of each cell holds its ImageView directly, since that is the only
 * view bound.
 */
package jalvedex.com.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import jalvedex.com.R;

/**
 * 首页本周疯抢：每个图片地址一个格子。
 */
public class Activity2Adapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> urls;
	private int layout;
	private int imageId;

	public Activity2Adapter(Context context, List<String> urls) {
		this(context, urls, R.layout.grid_item_activity2, R.id.img_home_activity_item);
	}

	/** 格子布局及其图片控件, 供最新商品 (Activity3Adapter) 使用 */
	protected Activity2Adapter(Context context, List<String> urls, int layout, int imageId) {
		inflater = LayoutInflater.from(context);
		// The list is kept, not copied, so later changes to it show after notifyDataSetChanged.
		this.urls = urls;
		this.layout = layout;
		this.imageId = imageId;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			convertView = inflater.inflate(layout, null);
			imageView = (ImageView) convertView.findViewById(imageId);
			convertView.setTag(imageView);
		} else {
			imageView = (ImageView) convertView.getTag();
		}
		// Needs the loader set up by KuDianApplication first.
		ImageLoader.getInstance().displayImage(urls.get(position), imageView);
		return convertView;
	}
}
