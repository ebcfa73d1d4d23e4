/*
 * Robolectric tests for the SetNext settings screen. One test checks the version label. The other
 * seeds a logged-in user into the "kudian" preferences and taps unregister, then checks that the
 * login data is cleared, a toast is shown and the screen finishes.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetNextTest {

	@Test
	public void showsTheVersion() {
		SetNext setNext = start(SetNext.class).get();
		assertEquals("酷店1.0", ((TextView) setNext.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void unregisterLogsOut() {
		// The preferences are written before start, so the activity opens with a logged-in user;
		// commit writes them synchronously.
		SharedPreferences spf = RuntimeEnvironment.getApplication().getSharedPreferences("kudian",
				Context.MODE_PRIVATE);
		spf.edit().putBoolean("islogin", true).putString("login_name", "lisi").commit();
		SetNext setNext = start(SetNext.class).get();
		setNext.findViewById(R.id.unregister).performClick();
		// The default here is true, so a removed key would also fail this check; the screen has to
		// store false explicitly.
		assertFalse(spf.getBoolean("islogin", true));
		assertNull(spf.getString("login_name", null));
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
		assertTrue(setNext.isFinishing());
	}
}
