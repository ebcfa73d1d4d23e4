/*
 * Robolectric test for EduTeacher's three tabs. Each click must set the matching strip drawable on
 * layout_small_school and turn only the clicked tab's text white, leaving the others grey.
 */
package jalvedex.com.education;

import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EduTeacherTest {

	@Test
	public void tabsMoveTheStripAndTheWhiteText() {
		EduTeacher teacher = start(EduTeacher.class).get();
		int[] tabs = { R.id.school_all, R.id.school_shop, R.id.school_good };
		int[] strips = { R.drawable.lin_03, R.drawable.lin1_03, R.drawable.lin2_03 };
		for (int t : new int[] { 1, 2, 0 }) {
			teacher.findViewById(tabs[t]).performClick();
			assertEquals(strips[t], shadowOf(teacher.findViewById(R.id.layout_small_school).getBackground())
					.getCreatedFromResId());
			for (int i = 0; i < tabs.length; i++) {
				assertEquals("tab " + t + ", button " + i, i == t ? Color.WHITE : grey(teacher),
						((Button) teacher.findViewById(tabs[i])).getCurrentTextColor());
			}
		}
	}

	/**
	 * Package-private and static, so EduTeacherInfoTest checks against the same unselected tab
	 * colour.
	 */
	static int grey(Activity a) {
		return a.getResources().getColor(R.color.textcolcor_606060);
	}
}
