/*
 * Checks the rules FeedBack applies on save. Empty or all-space text gets one toast. Trimmed text
 * under five characters gets another. Five or more characters thanks the user and closes the
 * screen.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

	@Test
	public void fiveCharactersAreAcceptedWithThanks() {
		// This text is exactly five characters, the shortest length that passes.
		FeedBack feedBack = start(FeedBack.class).get();
		((EditText) feedBack.findViewById(R.id.feedback_edit)).setText("很好用的店");
		feedBack.findViewById(R.id.feedback_btn_save).performClick();
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		assertTrue(feedBack.isFinishing());
	}

	@Test
	public void emptyOrShortInputToastsAndStays() {
		FeedBack feedBack = start(FeedBack.class).get();
		EditText edit = feedBack.findViewById(R.id.feedback_edit);
		View save = feedBack.findViewById(R.id.feedback_btn_save);
		save.performClick();
		assertEquals("您还没有填写任何意见", ShadowToast.getTextOfLatestToast());
		// An all-space entry gets the same toast as no entry at all.
		edit.setText("   ");
		save.performClick();
		assertEquals("您还没有填写任何意见", ShadowToast.getTextOfLatestToast());
		// Spaces around the text do not count.
		edit.setText("  好用好用  ");
		save.performClick();
		// The text trims to four characters, one short of the minimum, so the length toast
		// appears.
		assertEquals("不能少于5个字", ShadowToast.getTextOfLatestToast());
		// Neither rejection finishes the screen.
		assertFalse(feedBack.isFinishing());
	}
}
