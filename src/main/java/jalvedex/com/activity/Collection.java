/*
 * A favorites screen with three tabs (all, shop and goods), each backed by one fragment in
 * fl_content. onClick highlights a tab and calls switchFragment, which calls loadFragment.
 * loadFragment adds a fragment under its tag the first time; after that it shows that fragment and
 * hides the others, so fragments that were switched away keep their state. currentFragmentType is
 * saved with the instance state. On recreation the tagged fragments are found again and the saved
 * tab is clicked once more.
 */
package jalvedex.com.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import jalvedex.com.R;
import jalvedex.com.fragment.Coll_All;
import jalvedex.com.fragment.GoodsFragment;
import jalvedex.com.fragment.ShopFragment;

public class Collection extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * These tab type constants are the values saved in the bundle and passed to loadFragment. A
	 * currentFragmentType of -1 means no fragment has been loaded.
	 */
	public static final int ALL_FRAGMENT_TYPE = 1;
	public static final int SHOP_FRAGMENT_TYPE = 2;
	public static final int GOOD_FRAGMENT_TYPE = 3;
	public int currentFragmentType = -1;
	private Button btn_collection_all, btn_collection_shop, btn_collection_goods;
	/**
	 * Holds the id of the highlighted tab button; a click on the same id does nothing.
	 */
	private int cur_ID;
	private LinearLayout layout_top;
	private Coll_All all_collection;
	private GoodsFragment good_coll;
	private ShopFragment shop_coll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		exit();
		setTitleBar_Right(this);
		setTitleBar_title("收藏");

		FragmentManager fragmentManager = getSupportFragmentManager();

		initview();

		if (savedInstanceState != null) {
			int type = savedInstanceState
					.getInt("currentFragmentType");
			// The fragment manager restores its fragments by itself, so they are found by tag here
			// rather than created. Without this lookup, loadFragment would add a second copy of
			// each.
			all_collection = (Coll_All) fragmentManager.findFragmentByTag("all");
			shop_coll = (ShopFragment) fragmentManager
					.findFragmentByTag("shop");
			good_coll = (GoodsFragment) fragmentManager
					.findFragmentByTag("good");
			if (type > 0) {
				// Clicking the saved tab loads its fragment and gives the tab its highlight back.
				cur_ID = 0;
				// Maps the saved type to a button id; any type other than 2 or 3 falls back to the
				// all tab.
				onClick(findViewById(type == SHOP_FRAGMENT_TYPE ? R.id.collection_shop
						: type == GOOD_FRAGMENT_TYPE ? R.id.collection_goods : R.id.collection_all));
			}
		} else {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			// On a fresh start nothing is tagged "all" yet, so loadFragment normally adds the
			// first fragment.
			Fragment mainFragment = fragmentManager.findFragmentByTag("all");
			if (mainFragment != null) {
				transaction.replace(R.id.fl_content, mainFragment);
				transaction.commit();
			} else {
				loadFragment(ALL_FRAGMENT_TYPE);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the last type loadFragment handled, so recreation reopens that tab.
		outState.putInt("currentFragmentType", currentFragmentType);
	}

	private void initview() {
		btn_collection_all = (Button) findViewById(R.id.collection_all);
		btn_collection_shop = (Button) findViewById(R.id.collection_shop);
		btn_collection_goods = (Button) findViewById(R.id.collection_goods);

		btn_collection_all.setOnClickListener(this);
		btn_collection_shop.setOnClickListener(this);
		btn_collection_goods.setOnClickListener(this);

		// Starting at the all id makes a first tap on "all" a no-op, matching the fragment that is
		// loaded at start.
		cur_ID = R.id.collection_all;
		layout_top = (LinearLayout) findViewById(R.id.layout_coll_top);
	}

	/**
	 * Only the three known types reach loadFragment; any other value is ignored.
	 */
	private void switchFragment(int type) {
		switch (type) {
		case ALL_FRAGMENT_TYPE:
			loadFragment(ALL_FRAGMENT_TYPE);
			break;
		case SHOP_FRAGMENT_TYPE:
			loadFragment(SHOP_FRAGMENT_TYPE);
			break;
		case GOOD_FRAGMENT_TYPE:
			loadFragment(GOOD_FRAGMENT_TYPE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collection_all:
			if (cur_ID != R.id.collection_all) {
				cur_ID = R.id.collection_all;
				// Each tab has its own background drawable. The active tab's text turns white and
				// the other two turn grey.
				layout_top.setBackgroundResource(R.drawable.lin_03);
				btn_collection_all.setTextColor(getResources().getColor(
						R.color.white));
				btn_collection_goods.setTextColor(getResources().getColor(
						R.color.textcolcor_606060));
				btn_collection_shop.setTextColor(getResources().getColor(
						R.color.textcolcor_606060));
				switchFragment(ALL_FRAGMENT_TYPE);
			}
			break;
		case R.id.collection_shop:
			if (cur_ID != R.id.collection_shop) {
				layout_top.setBackgroundResource(R.drawable.lin1_03);
				cur_ID = R.id.collection_shop;
				btn_collection_all.setTextColor(getResources().getColor(
						R.color.textcolcor_606060));
				btn_collection_shop.setTextColor(getResources().getColor(
						R.color.white));
				btn_collection_goods.setTextColor(getResources().getColor(
						R.color.textcolcor_606060));
				
				switchFragment(SHOP_FRAGMENT_TYPE);
			}
			break;
		case R.id.collection_goods:
			if (cur_ID != R.id.collection_goods) {
				cur_ID = R.id.collection_goods;
				layout_top.setBackgroundResource(R.drawable.lin2_03);
				btn_collection_all.setTextColor(getResources().getColor(
						R.color.textcolcor_606060));
				btn_collection_shop.setTextColor(getResources().getColor(
						R.color.textcolcor_606060));
				btn_collection_goods.setTextColor(getResources().getColor(
						R.color.white));
				
				switchFragment(GOOD_FRAGMENT_TYPE);
			}
			break;

		default:
			break;
		}
	}

	private void loadFragment(int type) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The type is set before the commit, so a state save always records the tab most recently
		// requested.
		currentFragmentType = type;
		if (type == SHOP_FRAGMENT_TYPE) {
			if (shop_coll == null) {
				shop_coll = new ShopFragment();
				// The tag must match the one looked up in onCreate, or the fragment is not found
				// after recreation.
				transaction.add(R.id.fl_content, shop_coll, "shop");
			} else {
				transaction.show(shop_coll);
			}
			if (all_collection != null) {
				transaction.hide(all_collection);
			}
			if (good_coll != null) {
				transaction.hide(good_coll);
			}
		} else if (type == ALL_FRAGMENT_TYPE) {
			if (all_collection == null) {
				all_collection = new Coll_All();
				transaction.add(R.id.fl_content, all_collection, "all");
			} else {
				transaction.show(all_collection);
			}
			if (shop_coll != null) {
				transaction.hide(shop_coll);
			}
			if (good_coll != null) {
				transaction.hide(good_coll);
			}
		} else if (type == GOOD_FRAGMENT_TYPE) {
			if (good_coll == null) {
				good_coll = new GoodsFragment();
				transaction.add(R.id.fl_content, good_coll, "good");
			} else {
				transaction.show(good_coll);
			}
			if (shop_coll != null) {
				transaction.hide(shop_coll);
			}
			if (all_collection != null) {
				transaction.hide(all_collection);
			}
		}
		// Allows the switch to commit even after the state has been saved. A change made then may
		// be lost if the activity is recreated.
		transaction.commitAllowingStateLoss();
	}
}
