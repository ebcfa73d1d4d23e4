/*
 * Robolectric test for Specialty's three filter tabs, each of which opens its own PopupWindow. tap
 * clicks a tab and returns the newest popup recorded by the application shadow. assertHighlight
 * checks every tab's background by the resource it came from. The test walks through the tabs and
 * checks that each new popup closes the earlier ones and that a tab's own popup closes on a second
 * tap.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpecialtyTest {

	private static final int[] TABS = { R.id.techan_class, R.id.techan_od, R.id.techan_distance };

	private Specialty activity;

	private PopupWindow tap(int tab) {
		activity.findViewById(TABS[tab]).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private void assertHighlight(int tab) {
		for (int i = 0; i < TABS.length; i++) {
			View v = activity.findViewById(TABS[i]);
			assertEquals("tab " + i, i == tab ? R.drawable.liu1_02 : R.drawable.liu1_04,
					shadowOf(v.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void eachTabDropsItsOwnPopupAndClosesTheOthers() {
		activity = start(Specialty.class).get();
		PopupWindow kinds = tap(0);
		assertTrue(kinds.isShowing());
		// The popup is identified by the id of its content view's root, so each tab must inflate a
		// different layout.
		assertEquals(R.id.popupLayout_quangutechan1, kinds.getContentView().getId());
		assertHighlight(0);

		PopupWindow order = tap(1);
		assertTrue(order.isShowing());
		assertFalse(kinds.isShowing());
		assertEquals(R.id.popupLayout_techan2, order.getContentView().getId());
		assertHighlight(1);

		PopupWindow distance = tap(2);
		assertTrue(distance.isShowing());
		assertFalse(order.isShowing());
		assertFalse(kinds.isShowing());
		assertEquals(R.id.popupLayout_techan3, distance.getContentView().getId());
		assertHighlight(2);

		// a second tap on the open tab closes its popup
		activity.findViewById(R.id.techan_distance).performClick();
		assertFalse(distance.isShowing());
		// After the popup was closed by a second tap, another tab still opens its own popup and
		// takes the highlight.
		assertTrue(tap(0).isShowing());
		assertFalse(distance.isShowing());
		assertHighlight(0);
	}
}
