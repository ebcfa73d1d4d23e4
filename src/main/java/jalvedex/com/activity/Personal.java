/*
 * Shows the profile screen: the saved login name from the kudian preferences fills the name view,
 * and when it is a phone number a masked form fills the phone view, whose click opens BindPhone
 * with that view's current text.
 */
package jalvedex.com.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import jalvedex.com.R;
import jalvedex.com.tool.Tool;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 个人资料
 */
public class Personal extends BaseActivity {

	@ViewInject(id = R.id.user_name)
	private TextView tv_name;
	@ViewInject(id = R.id.personal_phone, click = "onPhone")
	private TextView tv_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);
		exit();
		setTitleBar_title("个人资料");
		TransparentStatusbar();
		SharedPreferences spf = getSharedPreferences("kudian", MODE_PRIVATE);
		String name = spf.getString("login_name", "");
		tv_name.setText(name);
		// 只有手机号（11 位数字）才遮住中间四位显示，其他用户名不算绑定手机
		if (name.matches("\\d{11}")) {
			tv_phone.setText(Tool.getDisplayStr(name));
		}
	}

	public void onPhone(View v) {
		Intent intent = new Intent(getApplicationContext(), BindPhone.class);
		intent.putExtra("phoneString", tv_phone.getText().toString());
		startActivity(intent);
	}
}
