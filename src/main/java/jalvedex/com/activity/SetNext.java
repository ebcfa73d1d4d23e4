/*
 * Shows the more-settings screen: the version text comes from Tool at start, and the unregister
 * button logs out by clearing the login flag and name in the kudian preferences, then closes.
 */
package jalvedex.com.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jalvedex.com.R;
import jalvedex.com.tool.ToastUtils;
import jalvedex.com.tool.Tool;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 更多设置
 */
public class SetNext extends BaseActivity {
	@ViewInject(id = R.id.textView1)
	private TextView tv_version;
	/**
	 * afinal sends this click to the public method onUnregister by name.
	 */
	@ViewInject(id = R.id.unregister, click = "onUnregister")
	private Button btn_unregister;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setnext);
		exit();
		setTitleBar_title("更多设置");
		TransparentStatusbar();
		tv_version.setText(new Tool().getVersion(this));
	}

	/**
	 * 退出登录
	 * 
	 * @param v
	 */
	public void onUnregister(View v) {
		// Same preferences file and keys that RegActivity writes on sign-up.
		SharedPreferences spf = getSharedPreferences("kudian", MODE_PRIVATE);
		SharedPreferences.Editor edit = spf.edit();
		edit.putBoolean("islogin", false);
		edit.remove("login_name");
		// commit writes synchronously, so the change is stored before the toast and finish.
		edit.commit();
		ToastUtils.showToast(getApplicationContext(), "已退出登录");
		finish();
	}
}
