/*
 * An order detail screen that inflates item rows into detailorder_layout. Its two buttons open
 * AfterPay or ReturnGood.
 */
package jalvedex.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import jalvedex.com.R;

public class DetailOrder extends BaseActivity implements View.OnClickListener{
	private LinearLayout layout_order;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailorder);
		exit();
		setTitleBar_Right(this);
		setTitleBar_title("订单详情");
		TransparentStatusbar();
		initView();
	}
	private void initView() {
		layout_order = (LinearLayout) findViewById(R.id.detailorder_layout);
		// The bound of 1 adds a single row; raising it adds more copies of the same item layout.
		for (int i = 0; i < 1; i++) {
			View inflate = getLayoutInflater().inflate(R.layout.item_detailorder, null);
			layout_order.addView(inflate);
		}
		
		findViewById(R.id.detailorder_btn_ok).setOnClickListener(this);
		findViewById(R.id.detailorder_btn_can).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The confirm button opens AfterPay and the cancel button opens ReturnGood. Neither closes
		// this screen.
		switch (v.getId()) {
		case R.id.detailorder_btn_ok:
			Intent intent = new Intent(getApplicationContext(),AfterPay.class);
			startActivity(intent);
			break;
		case R.id.detailorder_btn_can:
			Intent intentr = new Intent(getApplicationContext(),ReturnGood.class);
			startActivity(intentr);
			break;
		default:
			break;
		}
	}
}
