/*
 * Tests LoginActivity against a local BackendServer that is started before each test and stopped
 * after it. Mconfig.lastActivity is cleared so no earlier value carries over. The tests cover a
 * full login reached from MainActivity's Me tab, a wrong password, empty-field toasts in both the
 * name and phone forms, the password eye, and a server that refuses connections. Login state is
 * read back from the "kudian" shared preferences.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.backend;
import static jalvedex.com.TestSupport.idle;
import static jalvedex.com.TestSupport.start;
import static jalvedex.com.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowDialog;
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
		// Runs after every test, including failed ones, so each test gets its own server.
		server.stop();
	}

	/**
	 * Posts a JSON body straight to the register endpoint so the user exists before the screen
	 * logs in. The name and password are spliced in without escaping, so they must contain no
	 * quotes.
	 */
	private static void register(String name, String pass) {
		jalvedex.com.http.HttpUtils.postJson(Mconfig.server + "/user/register",
				"{\"name\":\"" + name + "\",\"password\":\"" + pass + "\"}");
	}

	@Test
	public void validLoginSavesItAndNamesTheUserOnMe() throws Exception {
		register("lisi", "123456");
		// The route from the Me tab to the login screen is checked through the recorded intent.
		// MainActivity is then paused and stopped, as it would be behind the login screen.
		ActivityController<MainActivity> main = start(MainActivity.class);
		main.get().findViewById(R.id.me).performClick();
		main.get().findViewById(R.id.tv_login).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
		main.pause().stop();
		ActivityController<LoginActivity> controller = start(LoginActivity.class);
		LoginActivity login = controller.get();
		((EditText) login.findViewById(R.id.login_edit_username)).setText("lisi");
		((EditText) login.findViewById(R.id.login_edit_pass)).setText("123456");
		login.findViewById(R.id.login_btn_ok).performClick();
		// Waits for the success toast because the login request finishes after the click returns.
		waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
		SharedPreferences spf = login.getSharedPreferences("kudian", Context.MODE_PRIVATE);
		assertTrue(spf.getBoolean("islogin", false));
		assertEquals("lisi", spf.getString("login_name", null));
		// Only the flag and the name are stored, never the password.
		assertFalse(spf.contains("login_pass"));
		// Coming back to the login screen once logged in closes it.
		controller.pause().resume();
		assertTrue(login.isFinishing());

		// Restarting and resuming MainActivity must show the logged-in name.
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
		// No toast is awaited, so the test sleeps and then runs idle(3000) to let the reply be
		// handled before it reads the flag.
		Thread.sleep(500);
		idle(3000);
		assertFalse(login.getSharedPreferences("kudian", Context.MODE_PRIVATE).getBoolean("islogin", false));
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void emptyFieldsToastTheFirstOneInBothModes() {
		LoginActivity login = start(LoginActivity.class).get();
		EditText name = login.findViewById(R.id.login_edit_username);
		View ok = login.findViewById(R.id.login_btn_ok);
		// The username is checked before the password, and a blank name counts as empty. No dialog
		// appears in either case, so no request has started.
		ok.performClick();
		assertEquals("请输入用户名", toast());
		name.setText("  ");
		ok.performClick();
		assertEquals("请输入用户名", toast());
		name.setText("lisi");
		ok.performClick();
		assertEquals("请输入密码", toast());
		assertNull(ShadowDialog.getLatestDialog());

		// login_tv_Text2 switches to the phone form and hides the name row. There the phone number
		// is checked first. login_tv_Text1 switches back.
		login.findViewById(R.id.login_tv_Text2).performClick();
		assertEquals(View.GONE, login.findViewById(R.id.login_linearlayout1).getVisibility());
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_linearlayout2).getVisibility());
		ok.performClick();
		assertEquals("请输入手机号", toast());
		((EditText) login.findViewById(R.id.login_phone)).setText("13812345678");
		ok.performClick();
		assertEquals("请输入密码", toast());
		assertNull(ShadowDialog.getLatestDialog());

		login.findViewById(R.id.login_tv_Text1).performClick();
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_linearlayout1).getVisibility());
		assertEquals(View.GONE, login.findViewById(R.id.login_linearlayout2).getVisibility());
	}

	@Test
	public void theEyeTogglesThePasswordsVisibility() {
		LoginActivity login = start(LoginActivity.class).get();
		EditText pass = login.findViewById(R.id.login_edit_pass);
		ImageView eye = login.findViewById(R.id.set_edit);
		// The password starts masked. Each eye click swaps the transformation and switches the eye
		// image between denglu_08 and denglu_08_2.
		assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
		eye.performClick();
		assertTrue(pass.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		assertEquals(R.drawable.denglu_08_2, shadowOf(eye.getDrawable()).getCreatedFromResId());
		eye.performClick();
		assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
		assertEquals(R.drawable.denglu_08, shadowOf(eye.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void unreachableServerLeavesTheUserLoggedOutBehindAClosingDialog() throws Exception {
		// Binding to port 0 picks a free port. Closing the socket at the end of the try leaves a
		// port nothing listens on, so the login request fails to connect.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Mconfig.server = "http://127.0.0.1:" + closed.getLocalPort();
		}
		// Exceptions uncaught on any thread are collected instead of ending the run. The previous
		// handler is restored in finally.
		List<Throwable> crashes = new ArrayList<>();
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		try {
			ActivityController<LoginActivity> controller = start(LoginActivity.class);
			LoginActivity login = controller.get();
			((EditText) login.findViewById(R.id.login_edit_username)).setText("lisi");
			((EditText) login.findViewById(R.id.login_edit_pass)).setText("123456");
			login.findViewById(R.id.login_btn_ok).performClick();
			// Joins every live thread whose class is nested in LoginActivity, for up to 10 s each,
			// so the failed request has finished before the dialog is inspected.
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t.getClass().getEnclosingClass() == LoginActivity.class) {
					t.join(10000);
				}
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			// The dialog belongs to the login screen, not to the application.
			Context context = dialog.getContext();
			// Unwraps ContextWrapper layers until it reaches the login activity or a context that
			// is not a wrapper.
			while (context != login && context instanceof ContextWrapper) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			assertSame(login, context);
			// After idle(3000) the dialog must be closed, no thread may have crashed, and the user
			// must still be logged out. Resuming must not finish the screen, since no login
			// succeeded.
			idle(3000);
			assertFalse(dialog.isShowing());
			assertTrue(crashes.isEmpty());
			assertFalse(login.getSharedPreferences("kudian", Context.MODE_PRIVATE).getBoolean("islogin", false));
			assertFalse("登录成功".equals(toast()));
			controller.pause().resume();
			assertFalse(login.isFinishing());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(old);
		}
	}
}
