/*
 * Shows the confirm-order screen, whose two click targets each open another screen: the address
 * text opens AddAddress and the pay button opens BeforePay. This screen stays on the back stack in
 * both cases, so Back returns to it.
 */
package jalvedex.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jalvedex.com.R;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 确认订单
 */
public class OrderListDetail extends BaseActivity {

	@ViewInject(id = R.id.tv_add_address, click = "onAddress")
	private TextView tv_address;
	@ViewInject(id = R.id.goto_pay_btn, click = "onPay")
	private Button btn_pay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderlistdetail);
		exit();
		setTitleBar_title("确认订单");
		TransparentStatusbar();
	}

	public void onAddress(View v) {
		Intent intent = new Intent(getApplicationContext(), AddAddress.class);
		startActivity(intent);
	}

	public void onPay(View v) {
		Intent intent = new Intent(getApplicationContext(), BeforePay.class);
		startActivity(intent);
	}
}
