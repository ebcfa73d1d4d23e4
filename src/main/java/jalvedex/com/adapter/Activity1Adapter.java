/*
 * Feeds the home category grid from two parallel arrays, one cell per name with the icon at the
 * same index, reusing cells through a holder kept in the view tag. names is public and static so
 * SearchActivity can search the same list and map a match index to its screen.
 */
package jalvedex.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import jalvedex.com.R;

/**
 * 首页分类图标：8个格子，每格一个图标和名称。
 * The order of names matches the positions MainActivity's grid click switches on.
 */
public class Activity1Adapter extends BaseAdapter {

	public static final String[] names = { "水果", "蔬菜海鲜", "超市到家", "教育", "社区水站",
			"送药上门", "特产", "公益" };
	/**
	 * Read by the same position as names; the cell count comes from names, so this array must be
	 * at least as long.
	 */
	private static final int[] icons = { R.drawable.ad_nemo, R.drawable.ad_toystory,
			R.drawable.ad_wall, R.drawable.ad_up, R.drawable.tu_27,
			R.drawable.xinxi_11, R.drawable.xinxi_33_03, R.drawable.pop_btn_click };

	private LayoutInflater inflater;

	public Activity1Adapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		if (convertView == null) {
			hold = new ViewHold();
			convertView = inflater.inflate(R.layout.grid_item_activity, null);
			hold.imageView = (ImageView) convertView.findViewById(R.id.img_home_activity_item);
			hold.tv_name = (TextView) convertView.findViewById(R.id.text_home_activity_item);
			convertView.setTag(hold);
		} else {
			// A reused cell still holds the previous icon and name until both are set below.
			hold = (ViewHold) convertView.getTag();
		}
		hold.imageView.setImageResource(icons[position]);
		hold.tv_name.setText(names[position]);
		return convertView;
	}

	class ViewHold {
		public ImageView imageView;
		public TextView tv_name;
	}
}
