/*
 * A feedback form that checks the entered text and, when the checks pass, thanks the user and
 * closes. The text is not sent anywhere in this code.
 */
package jalvedex.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jalvedex.com.R;
import jalvedex.com.tool.ToastUtils;

public class FeedBack extends BaseActivity implements View.OnClickListener {
	EditText edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		exit();
		setTitleBar_title("反馈");
		TransparentStatusbar();
		edit = (EditText) findViewById(R.id.feedback_edit);
		Button btn_save = (Button) findViewById(R.id.feedback_btn_save);
		btn_save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_btn_save:
			// Both checks use the trimmed text, empty first and then length. For example, "  abc "
			// trims to 3 characters and is refused by the second check. Each return keeps the
			// screen open.
			if ("".equals(edit.getText().toString().trim())) {
				ToastUtils.showToast(getApplicationContext(), "您还没有填写任何意见");
				return;
			}
			if (edit.getText().toString().trim().length()<5) {
				ToastUtils.showToast(getApplicationContext(), "不能少于5个字");
				return;
			}
			ToastUtils.showToast(getApplicationContext(), "感谢您的反馈");
			// The screen closes only after both checks have passed.
			finish();
			break;
		default:
			break;
		}
	}

}
