/*
 * Robolectric tests for EduTeacherInfo. Each of its three tabs shows one panel, moves the strip
 * background and turns its own text white. Its timetable grid holds 24 cells.
 */
package jalvedex.com.education;

import static jalvedex.com.TestSupport.idle;
import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EduTeacherInfoTest {

	/**
	 * TABS, PANELS and STRIPS are parallel: tab i shows panel i and sets strip i as the bar's
	 * background.
	 */
	private static final int[] TABS = { R.id.school_info_class, R.id.school_info_teacher_name,
			R.id.school_info_comments };
	private static final int[] PANELS = { R.id.layout_info_class, R.id.layout_info, R.id.layout_info_comments };
	private static final int[] STRIPS = { R.drawable.lin_03, R.drawable.lin1_03, R.drawable.lin2_03 };

	@Test
	public void tabsShowTheirPanelOnly() {
		EduTeacherInfo info = start(EduTeacherInfo.class).get();
		// Starting at tab 1 and ending at tab 0 means each click changes the selection from the
		// one before.
		for (int t : new int[] { 1, 2, 0 }) {
			info.findViewById(TABS[t]).performClick();
			assertEquals(STRIPS[t], shadowOf(info.findViewById(R.id.layout_small_info_school).getBackground())
					.getCreatedFromResId());
			for (int i = 0; i < TABS.length; i++) {
				String at = "tab " + t + ", " + i;
				assertEquals(at, i == t ? View.VISIBLE : View.GONE, info.findViewById(PANELS[i]).getVisibility());
				// Unselected tabs use the textcolcor_606060 colour, read through
				// EduTeacherTest.grey.
				assertEquals(at, i == t ? Color.WHITE : EduTeacherTest.grey(info),
						((Button) info.findViewById(TABS[i])).getCurrentTextColor());
			}
		}
	}

	@Test
	public void timetableHas24CellsWithThreeDayPartLabels() {
		EduTeacherInfo info = start(EduTeacherInfo.class).get();
		idle(100);
		GridView grid = (GridView) info.findViewById(R.id.curriculum);
		assertEquals(24, grid.getChildCount());
		for (int i = 0; i < 24; i++) {
			// Cells 0, 8 and 16 open the three day-part rows with a label; every other cell shows
			// its own index, for example cell 9 shows "9".
			String want = i == 0 ? "上午" : i == 8 ? "下午" : i == 16 ? "晚上" : String.valueOf(i);
			assertEquals(want, ((TextView) grid.getChildAt(i).findViewById(R.id.curriculum_tv)).getText().toString());
		}
	}
}
