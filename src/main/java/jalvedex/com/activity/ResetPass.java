/*
 * First step of resetting a password: onNext requires a non-blank phone number and code, then
 * opens SetPass and closes itself so Back skips this step. The code button only shows a toast, and
 * the entered code is not compared with anything before moving on.
 */
package jalvedex.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jalvedex.com.R;
import jalvedex.com.tool.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 忘记密码: 验证手机后去设置新密码
 */
public class ResetPass extends BaseActivity {

	@ViewInject(id = R.id.et_forgetPass_PhoneNum)
	private EditText ed_phone;
	@ViewInject(id = R.id.et_forgetPass_Code)
	private EditText ed_code;
	@ViewInject(id = R.id.but_forgetpass_toSetCodes, click = "onGetCode")
	private Button btn_getCode;
	@ViewInject(id = R.id.btn_ok, click = "onNext")
	private Button btn_next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pass);
		exit();
		setTitleBar_title("找回密码");
		TransparentStatusbar();
	}

	public void onGetCode(View v) {
		ToastUtils.showToast(getApplicationContext(), "获得验证码");
	}

	public void onNext(View v) {
		// The phone is checked before the code, so with both blank only the phone prompt shows.
		if ("".equals(ed_phone.getText().toString().trim())) {
			ToastUtils.showToast(getApplicationContext(), "请输入手机号");
		} else if ("".equals(ed_code.getText().toString().trim())) {
			ToastUtils.showToast(getApplicationContext(), "请输入验证码");
		} else {
			Intent intent = new Intent(getApplicationContext(), SetPass.class);
			startActivity(intent);
			finish();
		}
	}
}
