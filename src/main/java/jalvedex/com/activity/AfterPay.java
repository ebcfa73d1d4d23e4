/*
 * Shows the confirm-receipt screen: one order row is inflated into a container, and the confirm
 * button only toasts and closes the screen, with no request sent.
 */
package jalvedex.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import jalvedex.com.R;
import jalvedex.com.tool.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 确认收货
 */
public class AfterPay extends BaseActivity {

	@ViewInject(id = R.id.after_pay_layout)
	private LinearLayout layout_order;
	@ViewInject(id = R.id.afterpay_check, click = "onCheck")
	private Button btn_check;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_afterpay);
		exit();
		setTitleBar_title("确认收货");
		TransparentStatusbar();
		// With a null parent, the row layout's own root layout parameters are dropped, and addView
		// then gives it the container's default ones.
		View inflate = getLayoutInflater().inflate(R.layout.item_order_good, null);
		layout_order.addView(inflate);
	}

	public void onCheck(View v) {
		ToastUtils.showToast(getApplicationContext(), "已确认收货");
		finish();
	}
}
