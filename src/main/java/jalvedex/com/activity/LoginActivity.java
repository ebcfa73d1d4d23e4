/*
 * Runs a login screen with two switchable forms, account-and-password or phone, and posts the
 * account form as JSON to the server's user login endpoint. onCreate sets click listeners and
 * onClick dispatches on the clicked view's id to switch forms, show or mask the password, open the
 * registration or reset screens, and check input. A successful login writes islogin and login_name
 * to the "kudian" preferences and sets Mconfig.lastActivity to "signActivity". onResume reads both
 * values and closes this screen when both match.
 */
package jalvedex.com.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalvedex.com.R;
import jalvedex.com.http.HttpUtils;
import jalvedex.com.tool.LoginPickDialog;
import jalvedex.com.tool.Mconfig;
import jalvedex.com.tool.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(id = R.id.login_edit_username)
	private EditText edit_username;     //密码登录-输入框
	@ViewInject(id = R.id.login_edit_pass)
	private EditText edit_userpass;   //密码登录-密码输入框
	@ViewInject(id = R.id.login_phone)
	private EditText phone;   //手机登录-输入框
	@ViewInject(id = R.id.login_phone_pass)
	private EditText phone_pass;    //手机登录-密码输入框
	@ViewInject(id = R.id.login_linearlayout1)
	private LinearLayout layout1;   //密码登录模块----包含控件
	@ViewInject(id = R.id.login_linearlayout2)
	private LinearLayout layout2;   //手机登录模块----包含控件
	private TextView tv1, tv2;                   //模块切换
	private ImageView set_edit;    //编辑
	/**
	 * True while the account password is shown as plain text; each set_edit click flips it.
	 */
	private boolean edit_falg = false;    //密码可见与不可见  标示
	private SharedPreferences spf;

	private LoginPickDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		TransparentStatusbar();
		// The same "kudian" preferences are written by the login thread and read in onResume.
		spf = getSharedPreferences("kudian", MODE_PRIVATE);
		tv1 = (TextView) findViewById(R.id.login_tv_Text1);
		tv1.setOnClickListener(this);
		tv2 = (TextView) findViewById(R.id.login_tv_Text2);
		tv2.setOnClickListener(this);
		findViewById(R.id.login_btn_ok).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
		findViewById(R.id.login_getMess).setOnClickListener(this);

		set_edit = (ImageView) findViewById(R.id.set_edit);
		set_edit.setOnClickListener(this);
		findViewById(R.id.reg_tv).setOnClickListener(this);
		findViewById(R.id.tv_missPass).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.exit:
				finish();
				break;
			case R.id.reg_tv:
				Intent intent = new Intent(getApplicationContext(), RegActivity.class);
				startActivity(intent);
				break;
			case R.id.login_tv_Text1:
				// login_btn_ok picks which form to check from layout1's visibility, so these two
				// cases must keep exactly one layout visible.
				layout1.setVisibility(View.VISIBLE);
				layout2.setVisibility(View.GONE);
				tv1.setTextColor(getResources().getColor(R.color.top_blue));
				tv2.setTextColor(getResources().getColor(R.color.grey));
				break;
			case R.id.login_tv_Text2:
				layout1.setVisibility(View.GONE);
				layout2.setVisibility(View.VISIBLE);
				tv2.setTextColor(getResources().getColor(R.color.top_blue));
				tv1.setTextColor(getResources().getColor(R.color.grey));
				break;
			case R.id.set_edit:
				// Only edit_userpass changes; phone_pass keeps its own transformation.
				if (edit_falg) {
					edit_falg = false;
					edit_userpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
					set_edit.setImageResource(R.drawable.denglu_08);
				} else {
					edit_falg = true;
					edit_userpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					set_edit.setImageResource(R.drawable.denglu_08_2);
				}
				break;
			case R.id.tv_missPass:
				Intent intent_misspass = new Intent(getApplicationContext(),
						ResetPass.class);
				startActivity(intent_misspass);
				break;
			case R.id.login_btn_ok:
				if (layout1.getVisibility() == View.VISIBLE) {
					// Trimming makes whitespace-only input count as empty, so "  " shows the
					// prompt, but the JSON below sends the untrimmed text.
					if ("".equals(edit_username.getText().toString().trim())) {
						ToastUtils.showToast(getApplicationContext(), "请输入用户名");
					} else if ("".equals(edit_userpass.getText().toString()
							.trim())) {
						ToastUtils.showToast(getApplicationContext(), "请输入密码");
					} else {

						// The request runs on its own thread; the dialog shown after start() does
						// not wait for its result.
						new Thread() {
							@Override
							public void run() {
								JSONObject o = new JSONObject();
								try {
									o.put("name", edit_username.getText().toString());
									o.put("password",edit_userpass.getText().toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}

								// The body is {"name": ..., "password": ...}; the reply's errcode
								// is compared as the string "0".
								String ret = HttpUtils.postJson(Mconfig.server + "/user/login", o.toString());
								JSONObject jsonObject = null;
								try {
									// A reply that is not JSON or lacks errcode, errmsg or
									// access_token throws JSONException here or below, which is
									// printed, and no preferences are written.
									jsonObject = new JSONObject(ret);
									String errcode = jsonObject.getString("errcode");
									if("0".equals(errcode)){
										String msg = jsonObject.getString("errmsg");
										String token = jsonObject.getString("access_token");

										SharedPreferences.Editor edit = spf.edit();
										edit.putBoolean("islogin", true);
										edit.putString("login_name", edit_username.getText().toString().trim());
										// Only the flag and trimmed name are kept; any stored
										// login_pass entry is dropped.
										edit.remove("login_pass");
										edit.commit();
										// onResume finishes this activity only when it sees this
										// marker together with islogin.
										Mconfig.lastActivity = "signActivity";
										ToastUtils.showToast(getApplicationContext(), "登录成功");
									} else {
										ToastUtils.showToast(getApplicationContext(), jsonObject.getString("errmsg"));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}.start();

						// The dialog is dismissed after a fixed 3000 ms, whether or not the
						// request has finished.
						dialog = new LoginPickDialog(this);
						dialog.show();
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
							}
						}, 3000);
					}
				} else {
					if ("".equals(phone.getText().toString().trim())) {
						ToastUtils.showToast(getApplicationContext(), "请输入手机号");
					} else if ("".equals(phone_pass.getText().toString().trim())) {
						ToastUtils.showToast(getApplicationContext(), "请输入密码");
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both checks must pass: islogin true with any other lastActivity value, or a null
		// lastActivity, leaves the screen open.
		if (spf.getBoolean("islogin", false)) {
			if ("signActivity".equals(Mconfig.lastActivity)) {
				this.finish();
			}
		}
	}
}
