/*
 * Robolectric test for the education home grid. After idle(100) it reads the labels of the first
 * two cells and checks that clicking them starts EduSchoolsSmall and EduTeacher.
 */
package jalvedex.com.education;

import static jalvedex.com.TestSupport.idle;
import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EduMainActivityTest {

	@Test
	public void cellsOpenSchoolsAndTeacher() {
		EduMainActivity edu = start(EduMainActivity.class).get();
		idle(100);
		GridView grid = (GridView) edu.findViewById(R.id.home_grid1);
		assertEquals("中小学", label(grid, 0));
		assertEquals("名师", label(grid, 1));

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// getNextStartedActivity removes the intent it returns, so the second check sees only the
		// intent from the second click.
		assertEquals(EduSchoolsSmall.class.getName(),
				shadowOf(edu).getNextStartedActivity().getComponent().getClassName());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals(EduTeacher.class.getName(),
				shadowOf(edu).getNextStartedActivity().getComponent().getClassName());
	}

	private static String label(GridView grid, int i) {
		return ((TextView) grid.getChildAt(i).findViewById(R.id.text_home_grid_item3)).getText().toString();
	}
}
