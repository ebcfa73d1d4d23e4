/*
 * Tests Collection's three tabs, each showing its own fragment and list in fl_content. A helper
 * checks that exactly one fragment view is visible, that it holds one of the three lists with six
 * data rows, and which tab has white text. Fragments must be reused, so fl_content keeps three
 * children after tab switches and after the Activity is recreated.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.assertRecycledRowShowsItsOwnState;
import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

	/**
	 * Searched in order; the first one present in the visible fragment names that fragment.
	 */
	private static final int[] LISTS = { R.id.all_listview, R.id.shop_listview, R.id.goods_listview };

	/** The one list shown in fl_content (its id), failing if another fragment's view shows too. */
	private static int shownList(Collection c) {
		ViewGroup content = (ViewGroup) c.findViewById(R.id.fl_content);
		View shown = null;
		// Fails as soon as a second visible child appears, so hidden fragments may stay attached
		// while only one shows.
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
				assertNull("two fragments shown", shown);
				shown = content.getChildAt(i);
			}
		}
		assertNotNull(shown);
		for (int id : LISTS) {
			ListView list = (ListView) shown.findViewById(id);
			if (list != null) {
				// Six data rows, counted as the adapter count minus any header and footer rows.
				assertEquals(6, list.getAdapter().getCount() - list.getHeaderViewsCount()
						- list.getFooterViewsCount());
				return id;
			}
		}
		throw new AssertionError("no collection list shown");
	}

	/** The first row's label on the list: 3个活动 on a shop row, 2个优惠 on a goods row. */
	private static String firstRow(Collection c, int listId) {
		ListView list = (ListView) c.findViewById(listId);
		// The first data row sits after the header rows, hence the position getHeaderViewsCount().
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		return ((TextView) row.findViewById(R.id.fruit_an)).getText().toString();
	}

	/**
	 * 1 if the tab's text is the white resource colour, which marks the selected tab; otherwise 0.
	 */
	private static int white(Collection c, int tab) {
		return ((Button) c.findViewById(tab)).getCurrentTextColor() == c.getResources()
				.getColor(R.color.white) ? 1 : 0;
	}

	private static String highlighted(Collection c) {
		return "" + white(c, R.id.collection_all) + white(c, R.id.collection_shop)
				+ white(c, R.id.collection_goods);
	}

	private static void tap(Collection c, int tab) {
		c.findViewById(tab).performClick();
		// Commits the fragment switch at once so the checks that follow see it.
		c.getSupportFragmentManager().executePendingTransactions();
	}

	@Test
	public void eachTabShowsItsOwnList() {
		Collection c = start(Collection.class).get();
		assertEquals(R.id.all_listview, shownList(c));
		assertRecycledRowShowsItsOwnState((ListView) c.findViewById(R.id.all_listview));
		tap(c, R.id.collection_shop);
		assertEquals(R.id.shop_listview, shownList(c));
		assertEquals("3个活动", firstRow(c, R.id.shop_listview));
		assertRecycledRowShowsItsOwnState((ListView) c.findViewById(R.id.shop_listview));
		assertEquals("010", highlighted(c));
		tap(c, R.id.collection_goods);
		assertEquals(R.id.goods_listview, shownList(c));
		assertEquals("2个优惠", firstRow(c, R.id.goods_listview));
		assertRecycledRowShowsItsOwnState((ListView) c.findViewById(R.id.goods_listview));
		assertEquals("001", highlighted(c));
		tap(c, R.id.collection_all);
		assertEquals(R.id.all_listview, shownList(c));
		assertEquals("100", highlighted(c));
		tap(c, R.id.collection_shop);
		assertEquals(R.id.shop_listview, shownList(c));
		// Returning to a tab reuses its fragment, so fl_content still has exactly three children.
		assertEquals(3, ((ViewGroup) c.findViewById(R.id.fl_content)).getChildCount());
	}

	@Test
	public void recreateShowsTheChosenTabAloneAndAddsNoFragmentTwice() {
		ActivityController<Collection> controller = start(Collection.class);
		tap(controller.get(), R.id.collection_shop);
		tap(controller.get(), R.id.collection_goods);
		// After recreation the goods tab must still be the only one shown and highlighted, and
		// later taps must not add fragments again.
		controller.recreate();
		Collection c = controller.get();
		assertEquals(R.id.goods_listview, shownList(c));
		assertEquals("001", highlighted(c));
		tap(c, R.id.collection_shop);
		assertEquals(R.id.shop_listview, shownList(c));
		tap(c, R.id.collection_all);
		assertEquals(R.id.all_listview, shownList(c));
		assertEquals(3, ((ViewGroup) c.findViewById(R.id.fl_content)).getChildCount());
	}
}
