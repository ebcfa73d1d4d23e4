/*
 * A product detail screen with a quantity counter, a favorite toggle and a comment list filled by
 * ShopListViewAdapter. It also has buttons that open OrderListDetail and ShopActivity. The
 * quantity lives only in the text of tv_num, which addButton and subButton parse, change and write
 * back. The title bar is set up through the BaseActivity helpers after setContentView.
 */
package jalvedex.com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import jalvedex.com.R;
import jalvedex.com.tool.ToastUtils;
import jalvedex.com.view.ChildViewPager;
import jalvedex.com.view.MyListView;

import net.tsz.afinal.annotation.view.ViewInject;

public class DetailGoods extends BaseActivity {
	@ViewInject(id=R.id.data_bottom_tv, click = "onClickTo")
	private TextView tv_onTo;
	@ViewInject(id = R.id.btn_in_detagood, click = "gotoGood")
	private Button btn_in_deta;
	@ViewInject(id = R.id.viewpager)
	private ChildViewPager viewpager;
	@ViewInject(id = R.id.deta_pl_ListView)
	private MyListView pl_listView;
	@ViewInject(id = R.id.deta_scrollview)
	private ScrollView mScroll;
	@ViewInject(id = R.id.add_button, click = "addButton")
	private Button add_button;
	@ViewInject(id = R.id.sub_button, click = "subButton")
	private Button sub_button;
	/**
	 * This field is not injected; initview looks it up, so it is null until onCreate has run
	 * initview.
	 */
	private TextView tv_num;
	@ViewInject(id=R.id.good_conll_tv, click = "coll_btn")
	private TextView btn_conll;
	
	private ShopListViewAdapter shopListViewAdapter;
	private boolean isCollected = false;

	/**
	 * This field hides BaseActivity.mContext, and onCreate sets it to this activity before any
	 * click can use it.
	 */
	private Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detailgoods);
		mContext =this;
		TransparentStatusbar();
		exit();
		setTitleBar_title("xxx超市");
		setTitleBar_Right(this);
		initview();
	}
	private void initview() {
		shopListViewAdapter = new ShopListViewAdapter();
		pl_listView.setAdapter(shopListViewAdapter);
		// post delays the jump to the top until after the layout pass, so it takes effect once the
		// ScrollView and its list have been measured.
		mScroll.post(new Runnable() {
			
			@Override
			public void run() {
				mScroll.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
			}
		});
		tv_num = (TextView) findViewById(R.id.num);
	}
	public void onClickTo(View v){
		Intent intent = new Intent(mContext,OrderListDetail.class);
		startActivity(intent);
	}
	public void gotoGood(View v){
		Intent intent = new Intent(getApplicationContext(),ShopActivity.class);
		startActivity(intent);
	}
	public void addButton(View v){
		String trim = tv_num.getText().toString().trim();
		// parseInt throws NumberFormatException unless the text is a plain integer, so the
		// layout's first value for num must be numeric.
		int num = Integer.parseInt(trim);
		num++;
		tv_num.setText(num +"");
	}
	public void subButton(View v){
		String str = tv_num.getText().toString().trim();
		int numb = Integer.parseInt(str);
		// The value has a floor at zero: 1 becomes 0, and a further tap only shows the toast and
		// leaves 0.
		if( numb <= 0){
			ToastUtils.showToast(mContext, "不能再小啦");
		}else{
			numb--;
			tv_num.setText(numb +"");
		}
	}
	public void coll_btn(View v){
		// isCollected is true while favorited; each tap swaps the icon and flips the flag.
		if (isCollected) {
			Drawable nav_up=getResources().getDrawable(R.drawable.xinxi_06);  
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());  
			btn_conll.setCompoundDrawables(null, null, nav_up, null);  
			isCollected = false;
		}else{
			Drawable nav_up=getResources().getDrawable(R.drawable.xinxi_33_03);  
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());  
			btn_conll.setCompoundDrawables(null, null, nav_up, null);  
			isCollected = true;
		}
	}
	
	/**
	 * A fixed adapter that always reports ten rows, each a fresh inflation of the same item
	 * layout. It binds no data, so getItem and getItemId carry nothing.
	 */
	class ShopListViewAdapter extends BaseAdapter{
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = getLayoutInflater().inflate(R.layout.item_shop_mlistview, null);
			return view;
		}
		
	}
}
