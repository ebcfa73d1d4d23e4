/*
 * Registers a user: onSave checks the two fields, posts name and password as JSON to the server's
 * /user/register on a worker thread, and hands the reply back to the UI thread in onResult, while
 * a progress dialog shows for up to three seconds. On success the login state goes into the kudian
 * preferences and the screen closes; the code button only shows a toast.
 */
package jalvedex.com.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jalvedex.com.R;
import jalvedex.com.http.HttpUtils;
import jalvedex.com.tool.Mconfig;
import jalvedex.com.tool.RegPickDialog;
import jalvedex.com.tool.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegActivity extends BaseActivity {

	@ViewInject(id = R.id.reg_edit_name)
	private EditText edit_name;
	@ViewInject(id = R.id.reg_edit_pass)
	private EditText edit_pass;
	@ViewInject(id = R.id.reg_edit_passcode)
	private EditText edit_passcode;
	@ViewInject(id = R.id.reg_btn, click = "onGetCode")
	private Button btn_getCode;
	@ViewInject(id = R.id.reg_btn_save, click = "onSave")
	private Button btn_save;

	private SharedPreferences spf;
	private RegPickDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);
		exit();
		setTitleBar_title("注册");
		TransparentStatusbar();
		spf = getSharedPreferences("kudian", MODE_PRIVATE);
	}

	public void onGetCode(View v) {
		ToastUtils.showToast(getApplicationContext(), "获得验证码");
	}

	public void onSave(View v) {
		final String name = edit_name.getText().toString().trim();
		final String pass = edit_pass.getText().toString().trim();
		// Both values are trimmed first, so a field of only spaces counts as empty.
		if ("".equals(name)) {
			ToastUtils.showToast(getApplicationContext(), "请输入用户名");
		} else if ("".equals(pass)) {
			ToastUtils.showToast(getApplicationContext(), "请输入密码");
		} else {
			new Thread() {
				@Override
				public void run() {
					JSONObject o = new JSONObject();
					try {
						o.put("name", name);
						o.put("password", pass);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// postJson gives "" on any failure, which makes onResult's JSON parse throw
					// and only be printed, so a network error shows no message.
					final String ret = HttpUtils.postJson(Mconfig.server + "/user/register", o.toString());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							onResult(ret, name);
						}
					});
				}
			}.start();

			// dialog is set here, on the UI thread, before the posted onResult can run, so
			// onResult never sees it unset.
			dialog = new RegPickDialog(this);
			dialog.show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					dialog.dismiss();
				}
			}, 3000);
		}
	}

	private void onResult(String ret, String name) {
		try {
			JSONObject jsonObject = new JSONObject(ret);
			// On Android, getString turns a numeric errcode 0 into "0", so both a number and a
			// string match.
			if ("0".equals(jsonObject.getString("errcode"))) {
				SharedPreferences.Editor edit = spf.edit();
				edit.putBoolean("islogin", true);
				edit.putString("login_name", name);
				// Any stored password is dropped, so only the name and the login flag remain.
				edit.remove("login_pass");
				edit.commit();
				Mconfig.lastActivity = "signActivity";
				ToastUtils.showToast(getApplicationContext(), "注册成功");
				// Dismissed here so the dialog is not left on a finished activity.
				dialog.dismiss();
				finish();
			} else {
				ToastUtils.showToast(getApplicationContext(), jsonObject.getString("errmsg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
