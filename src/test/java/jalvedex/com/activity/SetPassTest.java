/*
 * Robolectric tests for SetPass, which holds two forms: setting a first password and changing an
 * existing one. Each test clicks OK with one field empty or blank at a time and reads the latest
 * toast to see which check fired. It then fills every field, expects a wait toast and checks that
 * the activity finishes three seconds later.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.idle;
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
public class SetPassTest {

	private static void check(View button, String toast) {
		button.performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The 2900 + 100 split pins the close to the 3000 mark: the screen is still open after the
	 * first idle and finishing after the second.
	 */
	private static void closesAfterThreeSeconds(SetPass set) {
		idle(2900);
		assertFalse(set.isFinishing());
		idle(100);
		assertTrue(set.isFinishing());
	}

	@Test
	public void settingAPasswordChecksBothFieldsThenCloses() {
		SetPass set = start(SetPass.class).get();
		EditText pass1 = set.findViewById(R.id.set_edpass1);
		EditText pass2 = set.findViewById(R.id.set_edpass2);
		View ok = set.findViewById(R.id.set_btn_ok);
		pass2.setText("123456");
		check(ok, "请输入密码");
		pass1.setText("123456");
		// Two spaces are rejected like an empty field, so the second entry is checked after
		// trimming.
		pass2.setText("  ");
		check(ok, "请再次输入密码");
		// A failed check schedules no close: waiting the full 3000 still leaves the screen open,
		// unlike the successful path below.
		idle(3000);
		assertFalse(set.isFinishing());
		pass2.setText("123456");
		check(ok, "请稍候。。");
		closesAfterThreeSeconds(set);
	}

	@Test
	public void changingThePasswordChecksTheFieldsInOrderThenCloses() {
		SetPass set = start(SetPass.class).get();
		EditText old = set.findViewById(R.id.update_edpass_old);
		EditText pass1 = set.findViewById(R.id.update_edpass1);
		EditText pass2 = set.findViewById(R.id.update_edpass2);
		View ok = set.findViewById(R.id.update_btn_ok);
		pass1.setText("654321");
		pass2.setText("654321");
		// The fields are checked in order old, new, repeat; each step fills the field that failed
		// before and empties the next one.
		check(ok, "请输入原密码");
		old.setText("123456");
		pass1.setText("");
		check(ok, "请输入新密码");
		pass1.setText("654321");
		pass2.setText("");
		check(ok, "请再次输入密码");
		idle(3000);
		assertFalse(set.isFinishing());
		pass2.setText("654321");
		check(ok, "请稍候。。");
		closesAfterThreeSeconds(set);
	}
}
