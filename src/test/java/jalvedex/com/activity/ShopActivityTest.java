/*
 * Robolectric tests for ShopActivity's three tabbed pages and its selectable lists. The shadows
 * record which drawable resource built each background. The helpers use this to turn tab state
 * into ints and list highlights into strings of 1s and 0s. setUp starts a fresh activity for each
 * test; each test then taps a tab, list row, chip or image, calls idle(0) and checks that only the
 * tapped element is visible or highlighted.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.idle;
import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import jalvedex.com.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

	/**
	 * Parallel arrays: clicking TABS[i] should show PAGES[i] and hide the other two pages.
	 */
	private static final int[] TABS = { R.id.shop_radioButton1, R.id.shop_radioButton2,
			R.id.shop_radioButton3 };
	private static final int[] PAGES = { R.id.shop_LinearLayout1, R.id.shop_LinearLayout2,
			R.id.shop_LinearLayout3 };

	private ShopActivity activity;

	@Before
	public void setUp() {
		activity = start(ShopActivity.class).get();
	}

	/**
	 * Returns the drawable resource id Robolectric recorded when the drawable was loaded, so
	 * backgrounds can be compared by id.
	 */
	private static int res(android.graphics.drawable.Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	/**
	 * Asserts the page visibilities first, then compares each tab's background with bg1, bg2 and
	 * bg3 in order.
	 */
	private void showTab(int tab, int bg1, int bg2, int bg3) {
		activity.findViewById(TABS[tab]).performClick();
		idle(0);
		for (int i = 0; i < 3; i++) {
			assertEquals("page " + i, i == tab ? View.VISIBLE : View.GONE,
					activity.findViewById(PAGES[i]).getVisibility());
		}
		int[] bgs = { bg1, bg2, bg3 };
		for (int i = 0; i < 3; i++) {
			assertEquals("tab " + i, bgs[i], res(activity.findViewById(TABS[i]).getBackground()));
		}
	}

	/** Which rows of the list show the given background on the given view, as "1" and "0". */
	private static String marked(ViewGroup list, int viewId, int marker) {
		// Children are read in on-screen order, so for six rows "000100" means only the fourth row
		// carries the marker.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i).findViewById(viewId);
			sb.append(res(v.getBackground()) == marker ? '1' : '0');
		}
		return sb.toString();
	}

	@Test
	public void theThreeTabsSwitchPageAndHighlight() {
		// The outer tabs use ding444_03 when selected and ding44_03 otherwise; the middle tab uses
		// ding44_04 when selected and ding44_02 otherwise.
		showTab(1, R.drawable.ding44_03, R.drawable.ding44_04, R.drawable.ding44_03);
		showTab(2, R.drawable.ding44_03, R.drawable.ding44_02, R.drawable.ding444_03);
		showTab(0, R.drawable.ding444_03, R.drawable.ding44_02, R.drawable.ding44_03);
	}

	@Test
	public void exactlyOneKindIsChecked() {
		AbsListView kinds = (AbsListView) activity.findViewById(R.id.shop_classListView);
		// Six kinds are laid out and the first is selected at start; each item click must move the
		// single mark, taking it off the row that had it.
		assertEquals("100000", marked(kinds, R.id.kind_text, R.drawable.fenlei_02));
		kinds.performItemClick(kinds.getChildAt(3), 3, kinds.getItemIdAtPosition(3));
		idle(0);
		assertEquals("000100", marked(kinds, R.id.kind_text, R.drawable.fenlei_02));
		kinds.performItemClick(kinds.getChildAt(5), 5, kinds.getItemIdAtPosition(5));
		idle(0);
		assertEquals("000001", marked(kinds, R.id.kind_text, R.drawable.fenlei_02));
	}

	@Test
	public void aReviewChipHighlightsAloneAmongTheChips() {
		showTab(1, R.drawable.ding44_03, R.drawable.ding44_04, R.drawable.ding44_03);
		ViewGroup chips = (ViewGroup) activity.findViewById(R.id.shop_pl_gridView);
		// Ten chips, with the first highlighted at start; the click goes to each chip's text view
		// rather than the grid item.
		assertEquals("1000000000", marked(chips, R.id.tv_gridview_pj, R.drawable.pop_btn_click));
		chips.getChildAt(4).findViewById(R.id.tv_gridview_pj).performClick();
		idle(0);
		assertEquals("0000100000", marked(chips, R.id.tv_gridview_pj, R.drawable.pop_btn_click));
		chips.getChildAt(9).findViewById(R.id.tv_gridview_pj).performClick();
		idle(0);
		assertEquals("0000000001", marked(chips, R.id.tv_gridview_pj, R.drawable.pop_btn_click));
	}

	@Test
	public void aShopImageOpensTheOverlayAndATapClosesIt() {
		showTab(2, R.drawable.ding44_03, R.drawable.ding44_02, R.drawable.ding444_03);
		ViewGroup images = (ViewGroup) activity.findViewById(R.id.fruit_addimage_layout);
		View overlay = activity.findViewById(R.id.fruit_buttom_relativelayout);
		// The third page holds four images; the third image's click fills layout_image_pop with
		// xinxi_11 and shows the overlay.
		assertEquals(4, images.getChildCount());
		assertEquals(View.GONE, overlay.getVisibility());
		images.getChildAt(2).performClick();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals(R.drawable.xinxi_11,
				res(((ImageView) activity.findViewById(R.id.layout_image_pop)).getDrawable()));
		overlay.performClick();
		assertEquals(View.GONE, overlay.getVisibility());
	}
}
