/*
 * Handles two password forms, a set form and an update form, each with an OK button bound to its
 * handler by name through the click attribute of the view injection annotations. Each handler
 * checks its fields in order and shows a toast for the first one that is blank after trimming.
 * When every field has text, it shows a wait toast and closes the screen three seconds later.
 */
package jalvedex.com.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import jalvedex.com.R;
import jalvedex.com.tool.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 设置密码
 */
public class SetPass extends BaseActivity {

	/**
	 * The click string must match the public method SetBtnOk exactly, because the binding is by
	 * name; the same holds for UPDATEBTNOK below.
	 */
	@ViewInject(click = "SetBtnOk", id = R.id.set_btn_ok)
	private Button set_btn_ok;
	@ViewInject(id = R.id.set_edpass1)
	private EditText set_edpass1;
	@ViewInject(id = R.id.set_edpass2)
	private EditText set_edpass2;
	@ViewInject(id = R.id.setpass_layout)
	private LinearLayout setpass_layout;

	@ViewInject(id = R.id.update_layout)
	private LinearLayout update_layout;
	@ViewInject(id = R.id.update_edpass1)
	private EditText update_edpass1;
	@ViewInject(id = R.id.update_edpass2)
	private EditText update_edpass2;
	@ViewInject(id = R.id.update_edpass_old)
	private EditText update_edpass_old;
	@ViewInject(click = "UPDATEBTNOK", id = R.id.update_btn_ok)
	private Button update_btn_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setpass);
		exit();
		setTitleBar_title("设置密码");
		TransparentStatusbar();
	}

	/**
	 * 设置密码
	 * 
	 * @param v
	 */
	public void SetBtnOk(View v) {
		// Because the text is trimmed, a field holding only spaces counts as empty and stops here
		// just like an empty one.
		if ("".equals(set_edpass1.getText().toString().trim())) {
			ToastUtils.showToast(getApplicationContext(), "请输入密码");
		} else if ("".equals(set_edpass2.getText().toString().trim())) {
			ToastUtils.showToast(getApplicationContext(), "请再次输入密码");
		} else {
			ToastUtils.showToast(getApplicationContext(), "请稍候。。");
			// The Handler is created on the UI thread, so finish runs there after 3000 ms; until
			// then the form stays open.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 3000);
		}
	}

	/**
	 * 修改密码
	 * 
	 * @param v
	 */
	public void UPDATEBTNOK(View v) {
		// The checks run old, new, then repeat, and each tap toasts only the first blank field.
		if ("".equals(update_edpass_old.getText().toString().trim())) {
			ToastUtils.showToast(getApplicationContext(), "请输入原密码");
		} else if ("".equals(update_edpass1.getText().toString().trim())) {
			ToastUtils.showToast(getApplicationContext(), "请输入新密码");
		}else if ("".equals(update_edpass2.getText().toString().trim())) {
			ToastUtils.showToast(getApplicationContext(), "请再次输入密码");
		} else {
			ToastUtils.showToast(getApplicationContext(), "请稍候。。");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 3000);
		}
	}
}
