/*
 * Runs the same tests once for each of the six list screens, taking the screen class from the
 * parameter rows. Helpers open the screen, read which drawable each tab or filter button was
 * created from, and open the filter popup. The tests cover tab switching, the popup's toggle group
 * and single-choice group, its reset, ok and dismiss paths, pull-to-refresh, and row clicks with
 * the row's arrow. The activity field holds the screen under test, so open must run before view,
 * openFilter or checkList.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.assertRecycledRowShowsItsOwnState;
import static jalvedex.com.TestSupport.idle;
import static jalvedex.com.TestSupport.start;
import static jalvedex.com.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collection;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The six list screens share a layout but each has its own copy of the code, so every test runs
 * on all six.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ListScreensTest {

	/**
	 * Maps button numbers 1 to 9 onto popup ids. Slot 0 is a placeholder so that POP[i] is button
	 * i.
	 */
	private static final int[] POP = { 0, R.id.pop_button1, R.id.pop_button2, R.id.pop_button3,
			R.id.pop_button4, R.id.pop_button5, R.id.pop_button6, R.id.pop_button7,
			R.id.pop_button8, R.id.pop_button9 };

	/**
	 * The name pattern "{0}" labels each run with the first element of its row, the screen's
	 * simple name.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		return Arrays.asList(new Object[][] { { "FruitActivity", FruitActivity.class },
				{ "Vegetables", Vegetables.class }, { "SuperMarket", SuperMarket.class },
				{ "WaterStations", WaterStations.class }, { "Medicine", Medicine.class },
				{ "PublicWelfare", PublicWelfare.class } });
	}

	private final Class<? extends Activity> screen;
	/**
	 * Set by open and read by view and checkList, so every test calls open first.
	 */
	private Activity activity;

	public ListScreensTest(String name, Class<? extends Activity> screen) {
		this.screen = screen;
	}

	private Activity open() {
		activity = start(screen).get();
		return activity;
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	/**
	 * Returns the resource id the view's background drawable was created from, so highlighted and
	 * plain states can be compared as ids.
	 */
	private static int bg(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/**
	 * Clicking the select tab must show a popup. The application's latest popup window is taken to
	 * be that popup, and the assertion fails early if it is not showing.
	 */
	private PopupWindow openFilter() {
		view(R.id.fruit_select).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		return pop;
	}

	/**
	 * Sends a down event and, 50 ms later, an up event at (5,5). It is used on pop_no and pop_ok,
	 * which the tests drive with raw touch events instead of performClick.
	 */
	private static void touch(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/** Which of the buttons from..to carry the highlighted background, as "1" for on and "0". */
	private static String pattern(PopupWindow pop, int from, int to) {
		// For example, with buttons 1 and 3 highlighted, pattern(pop, 1, 5) gives "10100".
		StringBuilder sb = new StringBuilder();
		for (int i = from; i <= to; i++) {
			sb.append(bg(pop.getContentView().findViewById(POP[i])) == R.drawable.pop_btn_click ? '1' : '0');
		}
		return sb.toString();
	}

	/**
	 * In the assertions, liu1_02 is the highlighted tab and liu1_04 the plain one.
	 */
	private void assertTabs(int shopBg, int foodBg, int selectBg) {
		assertEquals(shopBg, bg(view(R.id.fruit_btn_shop)));
		assertEquals(foodBg, bg(view(R.id.fruit_btn_food)));
		assertEquals(selectBg, bg(view(R.id.fruit_select)));
	}

	@Test
	public void tabsSwapListsAndCloseTheFilter() {
		open();
		View shopList = view(R.id.fruit_Refreshlistview);
		View foodList = view(R.id.fruit_Refreshlistview2);
		view(R.id.fruit_btn_food).performClick();
		assertEquals(View.GONE, shopList.getVisibility());
		assertEquals(View.VISIBLE, foodList.getVisibility());
		assertTabs(R.drawable.liu1_04, R.drawable.liu1_02, R.drawable.liu1_04);

		PopupWindow pop = openFilter();
		// Opening the filter moves the highlight to the select tab and leaves both list tabs
		// plain.
		assertTabs(R.drawable.liu1_04, R.drawable.liu1_04, R.drawable.liu1_02);
		// Clicking the shop tab while the popup shows must also dismiss it.
		view(R.id.fruit_btn_shop).performClick();
		assertFalse(pop.isShowing());
		assertEquals(View.VISIBLE, shopList.getVisibility());
		assertEquals(View.GONE, foodList.getVisibility());
		assertTabs(R.drawable.liu1_02, R.drawable.liu1_04, R.drawable.liu1_04);
	}

	@Test
	public void filterTogglesOneToFiveAndKeepsExactlyOneOfSixToNine() {
		open();
		PopupWindow pop = openFilter();
		// Buttons 1 to 5 start off, and each click flips only its own button. All five clicks turn
		// them all on, and clicking 2 and 4 again turns just those off, giving "10101".
		assertEquals("00000", pattern(pop, 1, 5));
		for (int i = 1; i <= 5; i++) {
			pop.getContentView().findViewById(POP[i]).performClick();
		}
		assertEquals("11111", pattern(pop, 1, 5));
		pop.getContentView().findViewById(POP[2]).performClick();
		pop.getContentView().findViewById(POP[4]).performClick();
		assertEquals("10101", pattern(pop, 1, 5));

		// Buttons 6 to 9 form a single-choice group with 6 on by default. The loop clicks 7, 8 and
		// 9, then 6 (i = 10 maps to POP[6]), and the highlight must follow each click; after
		// button 8 the pattern is "0010".
		assertEquals("1000", pattern(pop, 6, 9));
		String[] expected = { "0100", "0010", "0001", "1000" };
		for (int i = 7; i <= 10; i++) {
			pop.getContentView().findViewById(POP[i == 10 ? 6 : i]).performClick();
			assertEquals("after button " + i, expected[i - 7], pattern(pop, 6, 9));
		}
	}

	@Test
	public void resetRestoresTheDefaultAndOkClosesThePopup() {
		open();
		view(R.id.fruit_btn_food).performClick();
		PopupWindow pop = openFilter();
		View content = pop.getContentView();
		content.findViewById(POP[1]).performClick();
		content.findViewById(POP[3]).performClick();
		content.findViewById(POP[8]).performClick();

		// Reset is pressed after 1, 3 and 8 were turned on. It must clear 1 to 5 and move the
		// group back to 6.
		touch(content.findViewById(R.id.pop_no));
		assertEquals("00000", pattern(pop, 1, 5));
		assertEquals("1000", pattern(pop, 6, 9));
		// a toggle pressed after the reset starts from off again
		content.findViewById(POP[1]).performClick();
		assertEquals("10000", pattern(pop, 1, 5));

		// Ok closes the popup, and the food tab, which was selected before the popup opened, gets
		// its highlight back.
		touch(content.findViewById(R.id.pop_ok));
		assertFalse(pop.isShowing());
		assertTabs(R.drawable.liu1_04, R.drawable.liu1_02, R.drawable.liu1_04);

		// the dimmed area and a second tap on 筛选 close it too, giving the shop tab back its highlight
		view(R.id.fruit_btn_shop).performClick();
		pop = openFilter();
		pop.getContentView().findViewById(R.id.pop_b_linear).performClick();
		assertFalse(pop.isShowing());
		assertTabs(R.drawable.liu1_02, R.drawable.liu1_04, R.drawable.liu1_04);
		pop = openFilter();
		view(R.id.fruit_select).performClick();
		assertFalse(pop.isShowing());
		assertTabs(R.drawable.liu1_02, R.drawable.liu1_04, R.drawable.liu1_04);
	}

	@Test
	public void pullingTheShopListRefreshesItUntilTheTaskEnds() throws Exception {
		open();
		// The tips text and progress bar are looked up through the list because they sit inside
		// the list's header.
		ListView list = (ListView) view(R.id.fruit_Refreshlistview);
		TextView tips = (TextView) list.findViewById(R.id.head_tipsTextView);
		View progress = list.findViewById(R.id.refresh_mini_pb);
		// Goes down at y=20, moves in 40-pixel steps from 60 to 620 and lifts at 620. This
		// 600-pixel pull puts the header into its refreshing state.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int y = 60; y <= 620; y += 40) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 620, 0));
		assertEquals("正在刷新...", tips.getText().toString());
		assertEquals(View.VISIBLE, progress.getVisibility());

		// Once the header text returns to the pull prompt the task has ended, and the progress bar
		// must be hidden by then.
		waitFor(() -> "下拉刷新".equals(tips.getText().toString()));
		assertEquals(View.GONE, progress.getVisibility());
	}

	@Test
	public void rowsOpenTheirScreensAndTheArrowSwapsTheRowParts() {
		open();
		checkList(R.id.fruit_Refreshlistview, ShopActivity.class);
		view(R.id.fruit_btn_food).performClick();
		// Runs idle(0) after switching tabs, so the food list has rows before checkList reads
		// them.
		idle(0);
		checkList(R.id.fruit_Refreshlistview2, DetailGoods.class);
	}

	/**
	 * Clicks the row at child index 1 and expects the given screen to start. It then clicks the
	 * row's arrow twice, checking that the two row parts swap each time, and finally passes the
	 * list to TestSupport's recycled-row check.
	 */
	private void checkList(int listId, Class<?> opens) {
		ListView list = (ListView) view(listId);
		View row = list.getChildAt(1);
		list.performItemClick(row, 1, list.getItemIdAtPosition(1));
		assertEquals(opens.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		View part1 = row.findViewById(R.id.fruit_b_1);
		View part2 = row.findViewById(R.id.fruit_b_2);
		assertEquals(View.VISIBLE, part1.getVisibility());
		assertEquals(View.GONE, part2.getVisibility());
		row.findViewById(R.id.fruit_an).performClick();
		assertEquals(View.GONE, part1.getVisibility());
		assertEquals(View.VISIBLE, part2.getVisibility());
		row.findViewById(R.id.fruit_an).performClick();
		assertEquals(View.VISIBLE, part1.getVisibility());
		assertEquals(View.GONE, part2.getVisibility());
		assertRecycledRowShowsItsOwnState(list);
	}
}
