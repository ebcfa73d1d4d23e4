/*
 * Shows the wallet screen and opens TradingActivity when the list entry is tapped; the other
 * injected views are only bound.
 */
package jalvedex.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jalvedex.com.R;

import net.tsz.afinal.annotation.view.ViewInject;

public class Wallet extends BaseActivity {
	@ViewInject(id = R.id.wallet_money)
	private TextView tv_money;
	@ViewInject(id = R.id.wallet_yinhangka)
	private TextView tv_yinhangka;
	@ViewInject(id = R.id.wallet_btn_add)
	private Button btn_add;
	@ViewInject(id = R.id.wallet_btn_out)
	private Button btn_out;
	/**
	 * The click string must match the public method seeList exactly, because the binding is by
	 * name.
	 */
	@ViewInject(click = "seeList", id = R.id.wallet_list)
	private TextView tv_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet);
		exit();
		setTitleBar_title("钱包");
		TransparentStatusbar();
	}

	/**
	 * 查看交易列表
	 * 
	 * @param v
	 */
	public void seeList(View v) {
		// Builds the intent from the application context rather than the activity.
		Intent intent = new Intent(getApplicationContext(),
				TradingActivity.class);
		startActivity(intent);
	}
}
