/*
 * Checks that SearchActivity matches a keyword against category names, lists the matches in
 * content_list and opens the screen for a clicked match. A later search replaces both the rows and
 * the screens they open. A blank keyword toasts and keeps the old rows, and an unknown keyword
 * toasts and empties the list.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.idle;
import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	/**
	 * Types the keyword, presses search, runs idle(0) so the list updates, and returns the list.
	 */
	private static ListView search(SearchActivity a, String key) {
		((EditText) a.findViewById(R.id.editText1)).setText(key);
		a.findViewById(R.id.search_btn_ok).performClick();
		idle(0);
		return (ListView) a.findViewById(R.id.content_list);
	}

	/**
	 * Each row is itself a TextView, so its text is read directly.
	 */
	private static String row(ListView list, int i) {
		return ((TextView) list.getChildAt(i)).getText().toString();
	}

	@Test
	public void aKeywordListsMatchingCategoriesAndOpensThem() {
		SearchActivity a = start(SearchActivity.class).get();
		// This keyword occurs in two category names, listed in this order. Clicking the second, at
		// position and id 1, opens WaterStations.
		ListView list = search(a, "水");
		assertEquals(2, list.getCount());
		assertEquals("水果", row(list, 0));
		assertEquals("社区水站", row(list, 1));
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(WaterStations.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// a second search replaces the rows and what they open
		list = search(a, "公益");
		assertEquals(1, list.getCount());
		assertEquals("公益", row(list, 0));
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(PublicWelfare.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anEmptyOrUnknownKeywordToasts() {
		SearchActivity a = start(SearchActivity.class).get();
		search(a, "水");
		// A blank keyword toasts and leaves the two earlier rows in place.
		ListView list = search(a, "  ");
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		assertEquals(2, list.getCount());
		list = search(a, "手机");
		// An unknown keyword toasts and empties the list.
		assertEquals("没有找到相关分类", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getCount());
	}
}
