/*
 * Follows the forgotten-password link from LoginActivity to ResetPass. ResetPass must ask for the
 * phone number before the code and treat a blank code as missing. With both filled in it starts
 * SetPass and finishes.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPassTest {

	@Test
	public void forgottenPasswordLeadsFromLoginToSetPass() {
		LoginActivity login = start(LoginActivity.class).get();
		login.findViewById(R.id.tv_missPass).performClick();
		assertEquals(ResetPass.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		// ResetPass is started without the recorded intent, so the test assumes it needs no
		// extras.
		ResetPass reset = start(ResetPass.class).get();
		EditText phone = reset.findViewById(R.id.et_forgetPass_PhoneNum);
		EditText code = reset.findViewById(R.id.et_forgetPass_Code);
		View ok = reset.findViewById(R.id.btn_ok);
		code.setText("1234");
		// The phone number is checked first even though a code is filled in.
		ok.performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		phone.setText("13812345678");
		code.setText(" ");
		ok.performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// Neither rejection starts a screen or closes this one.
		assertNull(shadowOf(reset).getNextStartedActivity());
		assertFalse(reset.isFinishing());

		code.setText("1234");
		ok.performClick();
		assertEquals(SetPass.class.getName(),
				shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
		assertTrue(reset.isFinishing());
	}
}
