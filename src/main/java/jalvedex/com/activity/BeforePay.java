/*
 * A payment-method picker in which four radio buttons and a confirm button share one click
 * handler. select_index records the chosen method. setChangRadioButton then checks that button and
 * unchecks the rest, so exactly one stays checked whatever grouping the layout has. Confirming
 * toasts the choice as a one-based number.
 */
package jalvedex.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jalvedex.com.R;

public class BeforePay extends BaseActivity implements View.OnClickListener{
	/**
	 * This is a zero-based index into list. Because it starts at 0, confirming without a tap
	 * reports the first method.
	 */
	private int select_index = 0;
	private List<RadioButton> list = new ArrayList<RadioButton>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beforepay);
		TransparentStatusbar();
		setTitleBar_title("确认支付");
		exit();
		RadioButton rb1 = (RadioButton) findViewById(R.id.beforepay_rb1);
		RadioButton rb2 = (RadioButton) findViewById(R.id.beforepay_rb2);
		RadioButton rb3 = (RadioButton) findViewById(R.id.beforepay_rb3);
		RadioButton rb4 = (RadioButton) findViewById(R.id.beforepay_rb4);
		rb1.setOnClickListener(this);
		rb2.setOnClickListener(this);
		rb3.setOnClickListener(this);
		rb4.setOnClickListener(this);
		findViewById(R.id.btn_on).setOnClickListener(this);
		// The order of adding must match indexes 0 to 3 used in onClick, or the wrong button gets
		// checked.
		list.add(rb1);
		list.add(rb2);
		list.add(rb3);
		list.add(rb4);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.beforepay_rb1:
			select_index = 0;
			setChangRadioButton();
			break;
		case R.id.beforepay_rb2:
			select_index = 1;
			setChangRadioButton();
			break;
		case R.id.beforepay_rb3:
			select_index = 2;
			setChangRadioButton();
			break;
		case R.id.beforepay_rb4:
			select_index = 3;
			setChangRadioButton();
			break;
		case R.id.btn_on:
			// Adding one turns the zero-based index into the number shown; for example, index 2
			// reads as the third method.
			Toast.makeText(getApplicationContext(), "选择的支付方式为第"+(select_index+1)+"种", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	private void setChangRadioButton() {
		// Goes over all buttons so only the one at select_index stays checked.
		for (int i = 0; i < list.size(); i++) {
			if (i==select_index) {
				list.get(i).setChecked(true);
			}else
				list.get(i).setChecked(false);
		}
	}
	
}
