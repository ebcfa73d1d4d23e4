/*
 * Lets the user pick province, city and county in three linked lists built once from the raw city
 * file. readCity fills a nested map, province to city to counties, in file order; picking a
 * province refills the city list and empties the county list, picking a city fills the county
 * list, and picking a county returns the choice. Each adapter holds the same list object that the
 * handlers clear and refill, so only notifyDataSetChanged is needed.
 */
package jalvedex.com.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jalvedex.com.R;
import jalvedex.com.activity.BaseActivity;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 选择省市县：res/raw/city 每行一个县，"省 市 县"。
 * Picking a county returns RESULT_OK with the extras sheng, city and xian that AddAddress reads.
 */
public class SelectCity extends BaseActivity {
	@ViewInject(id = R.id.city_sheng, itemClick = "onSheng")
	private ListView lv_sheng;
	@ViewInject(id = R.id.city_shi, itemClick = "onShi")
	private ListView lv_shi;
	@ViewInject(id = R.id.city_xian, itemClick = "onXian")
	private ListView lv_xian;

	/**
	 * LinkedHashMap keeps the order of first appearance in the file, which is the order shown.
	 */
	private Map<String, Map<String, List<String>>> data = new LinkedHashMap<String, Map<String, List<String>>>();
	private List<String> shengList = new ArrayList<String>();
	private List<String> shiList = new ArrayList<String>();
	private List<String> xianList = new ArrayList<String>();
	private CityAdapter shiAdapter, xianAdapter;
	private String sheng, shi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_city);
		exit();
		setTitleBar_title("选择地区");
		TransparentStatusbar();
		readCity();
		shengList.addAll(data.keySet());
		lv_sheng.setAdapter(new CityAdapter(shengList));
		shiAdapter = new CityAdapter(shiList);
		lv_shi.setAdapter(shiAdapter);
		xianAdapter = new CityAdapter(xianList);
		lv_xian.setAdapter(xianAdapter);
	}

	private void readCity() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					getResources().openRawResource(R.raw.city), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Split on any run of whitespace: "浙江 杭州 西湖" gives data["浙江"]["杭州"] containing
				// "西湖"; fields past the third are ignored, and a repeated line adds the county
				// twice.
				String[] s = line.trim().split("\\s+");
				// Blank lines and lines with fewer than three fields are skipped.
				if (s.length < 3) {
					continue;
				}
				Map<String, List<String>> citys = data.get(s[0]);
				if (citys == null) {
					citys = new LinkedHashMap<String, List<String>>();
					data.put(s[0], citys);
				}
				List<String> xians = citys.get(s[1]);
				if (xians == null) {
					xians = new ArrayList<String>();
					citys.put(s[1], xians);
				}
				xians.add(s[2]);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onSheng(AdapterView<?> parent, View v, int position, long id) {
		sheng = shengList.get(position);
		shiList.clear();
		shiList.addAll(data.get(sheng).keySet());
		shiAdapter.notifyDataSetChanged();
		// The counties of the old city are cleared too, so onXian cannot fire with a city from
		// another province.
		xianList.clear();
		xianAdapter.notifyDataSetChanged();
	}

	public void onShi(AdapterView<?> parent, View v, int position, long id) {
		shi = shiList.get(position);
		xianList.clear();
		// sheng is always set here, since the city list stays empty until a province is picked.
		xianList.addAll(data.get(sheng).get(shi));
		xianAdapter.notifyDataSetChanged();
	}

	public void onXian(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("sheng", sheng);
		intent.putExtra("city", shi);
		// shi still names the city whose counties are shown, because picking a province empties
		// this list.
		intent.putExtra("xian", xianList.get(position));
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	class CityAdapter extends BaseAdapter {
		private List<String> list;

		public CityAdapter(List<String> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.city_item, null);
			}
			((TextView) convertView.findViewById(R.id.tv_city)).setText(list.get(position));
			return convertView;
		}
	}
}
