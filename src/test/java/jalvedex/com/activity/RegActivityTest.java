/*
 * Tests RegActivity against a local BackendServer that is set up and torn down for each test, with
 * Mconfig.lastActivity cleared. A new name registers, logs the user in, sets lastActivity to
 * "signActivity" and closes the screen. Blank fields stop before any request is sent. A name
 * already on the server shows the server's message and changes nothing.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.backend;
import static jalvedex.com.TestSupport.start;
import static jalvedex.com.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import jalvedex.com.R;
import jalvedex.com.http.HttpUtils;
import jalvedex.com.tool.Mconfig;
import jalvedex.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegActivityTest {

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

	/**
	 * Starts a new RegActivity, enters the name and password, presses save and returns the screen
	 * for further checks.
	 */
	private static RegActivity fill(String name, String pass) {
		RegActivity reg = start(RegActivity.class).get();
		((EditText) reg.findViewById(R.id.reg_edit_name)).setText(name);
		((EditText) reg.findViewById(R.id.reg_edit_pass)).setText(pass);
		reg.findViewById(R.id.reg_btn_save).performClick();
		return reg;
	}

	@Test
	public void registeringLogsTheNewUserIn() throws Exception {
		RegActivity reg = fill("wangwu", "654321");
		// Waits for the toast because the server's reply arrives after the click returns.
		waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
		SharedPreferences spf = reg.getSharedPreferences("kudian", Context.MODE_PRIVATE);
		assertTrue(spf.getBoolean("islogin", false));
		assertEquals("wangwu", spf.getString("login_name", null));
		// Only the flag and the name are stored, never the password.
		assertFalse(spf.contains("login_pass"));
		assertEquals("signActivity", Mconfig.lastActivity);
		assertTrue(reg.isFinishing());
		// The latest dialog must be dismissed once registration succeeds.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The server now knows the user.
		String login = HttpUtils.postJson(Mconfig.server + "/user/login",
				"{\"name\":\"wangwu\",\"password\":\"654321\"}");
		assertTrue(login, login.contains("\"errcode\":\"0\""));
	}

	@Test
	public void emptyFieldsToastAndSendNothing() {
		// A one-space name counts as empty. The second call starts a new screen, and neither
		// screen shows a dialog.
		fill(" ", "654321");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		RegActivity reg = fill("wangwu", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(reg.isFinishing());
	}

	@Test
	public void aTakenNameShowsTheServersMessageAndStaysLoggedOut() throws Exception {
		// The name is registered directly first, so the screen's attempt collides with it and the
		// toast carries the server's text.
		HttpUtils.postJson(Mconfig.server + "/user/register", "{\"name\":\"wangwu\",\"password\":\"1\"}");
		RegActivity reg = fill("wangwu", "654321");
		waitFor(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(reg.getSharedPreferences("kudian", Context.MODE_PRIVATE).getBoolean("islogin", false));
		// lastActivity keeps the null set in setUp.
		assertNull(Mconfig.lastActivity);
		assertFalse(reg.isFinishing());
	}
}
