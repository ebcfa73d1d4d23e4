/*
 * A phone-binding screen that displays a number passed in the launching intent. It also has a
 * get-code button and a confirm layout, which @ViewInject routes to handlers that only show
 * toasts.
 */
package jalvedex.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalvedex.com.R;
import jalvedex.com.tool.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;

public class BindPhone extends BaseActivity {
	@ViewInject(id = R.id.bindphone_phone)
	private TextView tv_phone;
	@ViewInject(id= R.id.bindphone_ed_code)
	private EditText ed_code;
	@ViewInject(id = R.id.bindphone_btn_ok,click="onLayout")
	private LinearLayout layout_btn;
	@ViewInject(id = R.id.bindphone_btn , click="onGetCode")
	private Button btn_getCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		exit();
		TransparentStatusbar();
		setTitleBar_title("绑定手机");
		// A missing extra is null, not "", so it passes the check and is set as well. The number
		// is skipped only when the extra is exactly empty or the view was not injected.
		if (tv_phone!=null&&!"".equals(getIntent().getStringExtra("phoneString"))) {
			tv_phone.setText(getIntent().getStringExtra("phoneString"));
		}
	}
	public void onGetCode(View v){
		ToastUtils.showToast(getApplicationContext(), "获得验证码");
	}
	public void onLayout(View v){
		ToastUtils.showToast(getApplicationContext(), "确定");
	}
}
