package jalvedex.com.activity;

import static jalvedex.com.TestSupport.backend;
import static jalvedex.com.TestSupport.start;
import static jalvedex.com.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import jalvedex.com.MainActivity;
import jalvedex.com.R;
import jalvedex.com.tool.Mconfig;
import jalvedex.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = backend();
		Mconfig.lastActivity = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void register(String name, String pass) {
		jalvedex.com.http.HttpUtils.postJson(Mconfig.server + "/user/register",
				"{\"name\":\"" + name + "\",\"password\":\"" + pass + "\"}");
	}

	@Test
	public void validLoginSavesItAndNamesTheUserOnMe() throws Exception {
		register("lisi", "123456");
		ActivityController<MainActivity> main = start(MainActivity.class);
		main.get().findViewById(R.id.me).performClick();
		main.get().findViewById(R.id.tv_login).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
		main.pause().stop();
		LoginActivity login = start(LoginActivity.class).get();
		((EditText) login.findViewById(R.id.login_edit_username)).setText("lisi");
		((EditText) login.findViewById(R.id.login_edit_pass)).setText("123456");
		login.findViewById(R.id.login_btn_ok).performClick();
		waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
		SharedPreferences spf = login.getSharedPreferences("kudian", Context.MODE_PRIVATE);
		assertTrue(spf.getBoolean("islogin", false));
		assertEquals("lisi", spf.getString("login_name", null));

		main.restart().resume();
		assertEquals("lisi", ((TextView) main.get().findViewById(R.id.user_name)).getText().toString());
	}

	@Test
	public void wrongPasswordLeavesTheUserLoggedOut() throws Exception {
		register("lisi", "123456");
		LoginActivity login = start(LoginActivity.class).get();
		((EditText) login.findViewById(R.id.login_edit_username)).setText("lisi");
		((EditText) login.findViewById(R.id.login_edit_pass)).setText("bad");
		login.findViewById(R.id.login_btn_ok).performClick();
		Thread.sleep(500);
		jalvedex.com.TestSupport.idle(3000);
		assertFalse(login.getSharedPreferences("kudian", Context.MODE_PRIVATE).getBoolean("islogin", false));
	}
}
