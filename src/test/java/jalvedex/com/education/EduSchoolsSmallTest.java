/*
 * Robolectric tests for EduSchoolsSmall's filter tabs, its pull-to-refresh list and its row
 * clicks. The class tab opens a cascading popup of three lists (grade, subject, course), where
 * tapping an entry refills the next list. tap and rows find entries by the text of each row's
 * course_name view, so the tests name entries by label, not position. setUp starts a fresh
 * activity for each test, and the helpers call idle(50) around reads and taps.
 */
package jalvedex.com.education;

import static jalvedex.com.TestSupport.idle;
import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jalvedex.com.R;
import jalvedex.com.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EduSchoolsSmallTest {

	private EduSchoolsSmall school;

	@Before
	public void setUp() {
		school = start(EduSchoolsSmall.class).get();
		idle(50);
	}

	@Test
	public void gradeThenSubjectListsThatSubjectsCourses() {
		PopupWindow pop = openCascade();
		View root = pop.getContentView();
		// The high-school grade offers nine subjects; picking another subject replaces the course
		// list instead of adding to it.
		tap(root, R.id.listview1, "高中");
		assertEquals(9, ((ListView) root.findViewById(R.id.listview2)).getAdapter().getCount());
		tap(root, R.id.listview2, "物理");
		assertEquals(Arrays.asList("高一物理", "高二物理", "高三物理"), rows(root, R.id.listview3));
		tap(root, R.id.listview2, "地理");
		assertEquals(Arrays.asList("高一地理", "高二地理", "高三地理"), rows(root, R.id.listview3));

		// Choosing a course reveals the rg_popschool radio group; its second button closes the
		// whole popup.
		tap(root, R.id.listview3, "高二地理");
		assertEquals(View.VISIBLE, root.findViewById(R.id.rg_popschool).getVisibility());
		root.findViewById(R.id.school_pop_rb2).performClick();
		assertFalse(pop.isShowing());
	}

	@Test
	public void eachGradeHasItsOwnSubjectsAndSwitchingClearsTheCourses() {
		PopupWindow pop = openCascade();
		View root = pop.getContentView();
		// Each grade has its own subjects. A course chosen under one grade is cleared when the
		// grade changes, and the radio group hides again.
		assertEquals(Arrays.asList("全部", "幼小阶段", "初中", "高中"), rows(root, R.id.listview1));
		tap(root, R.id.listview1, "初中");
		tap(root, R.id.listview2, "物理");
		assertEquals(Arrays.asList("初二物理", "初三物理"), rows(root, R.id.listview3));
		tap(root, R.id.listview3, "初三物理");

		tap(root, R.id.listview1, "幼小阶段");
		assertEquals(0, rows(root, R.id.listview3).size());
		assertEquals(View.GONE, root.findViewById(R.id.rg_popschool).getVisibility());
		assertEquals(Arrays.asList("语文", "数学", "英语"), rows(root, R.id.listview2));
		tap(root, R.id.listview2, "数学");
		assertEquals("学前数学", rows(root, R.id.listview3).get(0));

		// The 全部 grade offers only a 全部 subject; choosing it shows a toast with that label and
		// closes the popup without any course list.
		tap(root, R.id.listview1, "全部");
		assertEquals(Arrays.asList("全部"), rows(root, R.id.listview2));
		assertEquals(0, rows(root, R.id.listview3).size());
		tap(root, R.id.listview2, "全部");
		assertEquals("全部", ShadowToast.getTextOfLatestToast());
		assertFalse(pop.isShowing());
	}

	@Test
	public void oneFilterPopupOpenAtATimeAndItsTabHighlighted() {
		// Opening one filter tab dismisses the previous tab's popup. The active tab's text turns
		// top_blue while the others use textcolcor_606060, and tapping the active tab again closes
		// its popup.
		PopupWindow cascade = openCascade();
		school.findViewById(R.id.small_school_od).performClick();
		PopupWindow order = latestPopup();
		assertFalse(cascade.isShowing());
		assertTrue(order.isShowing());
		school.findViewById(R.id.small_school_distance).performClick();
		PopupWindow distance = latestPopup();
		assertFalse(order.isShowing());
		assertTrue(distance.isShowing());
		assertEquals("<3公里", ((TextView) distance.getContentView().findViewById(R.id.pop_school3_btn1)).getText());
		int[] tabs = { R.id.small_school_class, R.id.small_school_od, R.id.small_school_distance };
		for (int i = 0; i < tabs.length; i++) {
			assertEquals(school.getResources().getColor(i == 2 ? R.color.top_blue : R.color.textcolcor_606060),
					((TextView) school.findViewById(tabs[i])).getCurrentTextColor());
		}
		school.findViewById(R.id.small_school_distance).performClick();
		assertFalse(distance.isShowing());
	}

	@Test
	public void pullRefreshesAndScrollingToTheEndLoadsMore() {
		XListView list = (XListView) school.findViewById(R.id.xListView_schoolsmall);
		TextView hint = (TextView) list.findViewById(R.id.xlistview_header_hint_textview);
		// Simulates a drag down from y 10 to y 200 over 150 ms; on release the header shows its
		// loading hint.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 200, 0));
		assertEquals("正在加载...", hint.getText().toString());
		// Refresh finishes within idle(2000): the header hint resets and the update time shows the
		// just-now text.
		idle(2000);
		assertEquals("下拉刷新", hint.getText().toString());
		assertEquals("刚刚", ((TextView) list.findViewById(R.id.xlistview_header_time)).getText().toString());

		// Ten scrolls of half the list height, five list heights in all, reach the footer, which
		// starts loading more and resets after idle(2000).
		for (int i = 0; i < 10; i++) {
			list.scrollListBy(list.getHeight() / 2);
		}
		TextView more = (TextView) list.findViewById(R.id.xlistview_footer_hint_textview);
		assertEquals("正在加载...", more.getText().toString());
		idle(2000);
		assertEquals("查看更多", more.getText().toString());
	}

	@Test
	public void rowOpensTeacherInfo() {
		XListView list = (XListView) school.findViewById(R.id.xListView_schoolsmall);
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertEquals(EduTeacherInfo.class.getName(),
				shadowOf(school).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Idles first, so a popup shown by a posted task is also recorded before the newest one is
	 * read.
	 */
	private PopupWindow latestPopup() {
		idle(50);
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private PopupWindow openCascade() {
		school.findViewById(R.id.small_school_class).performClick();
		PopupWindow pop = latestPopup();
		assertTrue(pop.isShowing());
		return pop;
	}

	/**
	 * Lists only laid-out children; an empty list gives an empty result, which the tests use to
	 * confirm a cleared course list.
	 */
	private static List<String> rows(View root, int list) {
		idle(50);
		ListView lv = (ListView) root.findViewById(list);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < lv.getChildCount(); i++) {
			out.add(((TextView) lv.getChildAt(i).findViewById(R.id.course_name)).getText().toString());
		}
		return out;
	}

	/**
	 * Clicks the row's course_name view instead of performItemClick, so that view's own click
	 * handler must act; an unknown label fails and lists the labels present.
	 */
	private static void tap(View root, int list, String label) {
		idle(50);
		ListView lv = (ListView) root.findViewById(list);
		for (int i = 0; i < lv.getChildCount(); i++) {
			TextView tv = (TextView) lv.getChildAt(i).findViewById(R.id.course_name);
			if (label.equals(tv.getText().toString())) {
				tv.performClick();
				idle(50);
				return;
			}
		}
		throw new AssertionError(label + " not in " + rows(root, list));
	}
}
