/*
 * Checks how Personal shows the stored login name. An eleven-digit phone number appears in full as
 * the user name and masked on the phone line, keeping its first three and last four digits. The
 * masked string is passed to BindPhone as "phoneString". A name that is not a phone number leaves
 * the phone line and the extra empty.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

	/**
	 * Writes a logged-in state to the "kudian" preferences with commit, so it is stored before
	 * Personal is started and reads it.
	 */
	private static Personal open(String loginName) {
		RuntimeEnvironment.getApplication().getSharedPreferences("kudian", Context.MODE_PRIVATE).edit()
				.putBoolean("islogin", true).putString("login_name", loginName).commit();
		return start(Personal.class).get();
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aPhoneNameShowsMaskedAndOpensBindPhone() {
		Personal personal = open("13812345678");
		assertEquals("13812345678", text(personal, R.id.user_name));
		// 13812345678 keeps 138 and 5678 with four stars between them, giving 138****5678.
		assertEquals("138****5678", text(personal, R.id.personal_phone));
		personal.findViewById(R.id.personal_phone).performClick();
		Intent next = shadowOf(personal).getNextStartedActivity();
		assertEquals(BindPhone.class.getName(), next.getComponent().getClassName());
		assertEquals("138****5678", next.getStringExtra("phoneString"));

		// BindPhone, started from the recorded intent, must show the masked number it received.
		BindPhone bind = start(BindPhone.class, next).get();
		assertEquals("138****5678", text(bind, R.id.bindphone_phone));
	}

	@Test
	public void aNameThatIsNoPhoneLeavesThePhoneLineEmpty() {
		Personal personal = open("chenmo_lake");
		assertEquals("chenmo_lake", text(personal, R.id.user_name));
		// The phone line is empty, and the extra is an empty string, not null.
		assertEquals("", text(personal, R.id.personal_phone));
		personal.findViewById(R.id.personal_phone).performClick();
		assertEquals("", shadowOf(personal).getNextStartedActivity().getStringExtra("phoneString"));
	}
}
