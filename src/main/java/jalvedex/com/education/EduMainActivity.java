/*
 * Shows the education home grid of two cells from parallel name and icon arrays; a tap switches on
 * the cell position to open the school or teacher screen.
 */
package jalvedex.com.education;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import jalvedex.com.R;
import jalvedex.com.activity.BaseActivity;

/**
 * 教育首页：格子的顺序就是点击时按位置打开的页面。
 */
public class EduMainActivity extends BaseActivity {
	private GridView gridView;
	/**
	 * names and icons are read by the same index, and the cell count comes from names, so icons
	 * must be at least as long.
	 */
	private String[] names = { "中小学", "名师" };
	private int[] icons = { R.drawable.xinxi_33_03, R.drawable.ad_nemo };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_activity_main);
		exit();
		setTitleBar_title("教育");
		TransparentStatusbar();
		gridView = (GridView) findViewById(R.id.home_grid1);
		gridView.setAdapter(new EduGridAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				// Cases follow the array order: 0 is "中小学" and opens EduSchoolsSmall, 1 is "名师"
				// and opens EduTeacher; any other position does nothing, so a name added to the
				// arrays needs its own case.
				switch (position) {
				case 0:
					intent = new Intent(mContext, EduSchoolsSmall.class);
					startActivity(intent);
					break;
				case 1:
					intent = new Intent(mContext, EduTeacher.class);
					startActivity(intent);
					break;
				default:
					break;
				}
			}
		});
	}

	class EduGridAdapter extends BaseAdapter {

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
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.edu_item_gridview5, null);
			}
			// Views are looked up on every call, on fresh and reused cells alike.
			ImageView image = (ImageView) convertView.findViewById(R.id.item3_imageview);
			TextView tv = (TextView) convertView.findViewById(R.id.text_home_grid_item3);
			image.setImageResource(icons[position]);
			tv.setText(names[position]);
			return convertView;
		}
	}
}
