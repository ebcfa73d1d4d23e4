/*
 * Shows the return request screen: an order row is added to a container, and submitting needs a
 * non-blank reason, after which a toast shows and the screen closes. No request is sent and the
 * reason text is not kept.
 */
package jalvedex.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import jalvedex.com.R;
import jalvedex.com.tool.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 退货申请
 */
public class ReturnGood extends BaseActivity {
	@ViewInject(id = R.id.return_good_layout)
	private LinearLayout layout_order;
	@ViewInject(id = R.id.re_god)
	private EditText ed_reason;
	/**
	 * afinal sends this click to the public method onSubmit by name.
	 */
	@ViewInject(id = R.id.btn_ok, click = "onSubmit")
	private Button btn_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_goods);
		exit();
		setTitleBar_title("申请退货");
		TransparentStatusbar();
		// The same order row DetailOrder shows.
		View inflate = getLayoutInflater().inflate(R.layout.item_detailorder, null);
		layout_order.addView(inflate);
	}

	public void onSubmit(View v) {
		// Trimmed, so a reason of only spaces or newlines is rejected and the screen stays open.
		if ("".equals(ed_reason.getText().toString().trim())) {
			ToastUtils.showToast(getApplicationContext(), "请填写退货原因");
			return;
		}
		ToastUtils.showToast(getApplicationContext(), "退货申请已提交");
		finish();
	}
}
