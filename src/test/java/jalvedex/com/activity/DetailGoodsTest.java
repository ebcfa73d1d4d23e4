/*
 * Tests of DetailGoods started on its own: buy and shop buttons open their screens, the quantity
 * counter refuses to go below zero, and the favourite button swaps its icon on each tap.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import jalvedex.com.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailGoodsTest {

	private DetailGoods activity;

	@Before
	public void setUp() {
		activity = start(DetailGoods.class).get();
	}

	private String num() {
		return ((TextView) activity.findViewById(R.id.num)).getText().toString();
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
	}

	private String nextScreen() {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private int favouriteIcon() {
		TextView fav = (TextView) activity.findViewById(R.id.good_conll_tv);
		// Index 2 of getCompoundDrawables is the right-hand drawable, and its source resource
		// identifies the icon shown.
		return shadowOf(fav.getCompoundDrawables()[2]).getCreatedFromResId();
	}

	@Test
	public void buyOpensTheOrderAndShopOpensTheShop() {
		tap(R.id.data_bottom_tv);
		assertEquals(OrderListDetail.class.getName(), nextScreen());
		tap(R.id.btn_in_detagood);
		assertEquals(ShopActivity.class.getName(), nextScreen());
	}

	@Test
	public void quantityCountsUpAndDownButStopsAtZeroWithAToast() {
		// Starts at 1; two adds give 3 and three subtracts give 0 without a toast. A subtract at 0
		// keeps 0 and toasts, and one add then gives 1.
		assertEquals("1", num());
		tap(R.id.add_button);
		tap(R.id.add_button);
		assertEquals("3", num());
		for (int i = 0; i < 3; i++) {
			tap(R.id.sub_button);
		}
		assertEquals("0", num());
		assertNull(ShadowToast.getTextOfLatestToast());
		tap(R.id.sub_button);
		assertEquals("0", num());
		assertEquals("不能再小啦", ShadowToast.getTextOfLatestToast());
		tap(R.id.add_button);
		assertEquals("1", num());
	}

	@Test
	public void favouriteTogglesItsIcon() {
		assertEquals(R.drawable.xinxi_06, favouriteIcon());
		tap(R.id.good_conll_tv);
		assertEquals(R.drawable.xinxi_33_03, favouriteIcon());
		tap(R.id.good_conll_tv);
		assertEquals(R.drawable.xinxi_06, favouriteIcon());
	}
}
