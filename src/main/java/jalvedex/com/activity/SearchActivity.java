/*
 * Searches the home category names: onSearch collects every index whose name contains the typed
 * key and shows those names, and a tap maps the list position back through the stored index to the
 * category screen. results and the shown names are built in the same loop, so position n in the
 * list is always results.get(n).
 */
package jalvedex.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jalvedex.com.R;
import jalvedex.com.adapter.Activity1Adapter;
import jalvedex.com.education.EduMainActivity;
import jalvedex.com.tool.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 搜索: 在首页分类中查找关键字
 */
public class SearchActivity extends BaseActivity {

	@ViewInject(id = R.id.editText1)
	private EditText edit_key;
	@ViewInject(id = R.id.search_btn_ok, click = "onSearch")
	private Button btn_ok;
	@ViewInject(id = R.id.content_list)
	private ListView mListView;

	// Same order as Activity1Adapter.names.
	private Class<?>[] classes = { FruitActivity.class, Vegetables.class,
			SuperMarket.class, EduMainActivity.class, WaterStations.class,
			Medicine.class, Specialty.class, PublicWelfare.class };
	/**
	 * Indexes into Activity1Adapter.names and classes, in list order.
	 */
	private List<Integer> results = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		exit();
		setTitleBar_title("搜索");
		TransparentStatusbar();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, classes[results.get(position)]);
				startActivity(intent);
			}
		});
	}

	public void onSearch(View v) {
		String key = edit_key.getText().toString().trim();
		if ("".equals(key)) {
			ToastUtils.showToast(getApplicationContext(), "请输入关键字");
			return;
		}
		// Cleared before each search so an old match cannot pair with a new row.
		results.clear();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < Activity1Adapter.names.length; i++) {
			// Plain substring match: the key "超市" matches only index 2, so the list shows "超市到家"
			// and tapping it opens classes[2], SuperMarket.
			if (Activity1Adapter.names[i].contains(key)) {
				results.add(i);
				names.add(Activity1Adapter.names[i]);
			}
		}
		mListView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
		if (results.size() == 0) {
			ToastUtils.showToast(getApplicationContext(), "没有找到相关分类");
		}
	}
}
