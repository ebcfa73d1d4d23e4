/*
 * A form screen whose region field is filled by starting SelectCity for a result and joining the
 * province, city and county it sends back. The afinal @ViewInject annotations bind the fields and
 * route clicks to OnSave and onShowPop by method name. onCreate must set the layout before the
 * title-bar helpers run.
 */
package jalvedex.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import jalvedex.com.R;
import jalvedex.com.city.SelectCity;
import jalvedex.com.tool.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;

public class AddAddress extends BaseActivity {

	@ViewInject(id = R.id.edit_addres)
	private EditText ed_adres;
	@ViewInject(id = R.id.spinner1, click = "onShowPop")
	private TextView sp_sheng;
	@ViewInject(id = R.id.btn_ok, click = "OnSave")
	private Button btn_save;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		exit();
		setTitleBar_title("新增收货地址");
		TransparentStatusbar();
		
	}
	
	/**
	 * Only shows a toast; the text in ed_adres is never read here.
	 */
	public void OnSave(View v){
		ToastUtils.showToast(getApplicationContext(), "保存地址");
	}
	public void onShowPop(View v){
		Intent it = new Intent(getApplicationContext(),SelectCity.class);
		// This request code must equal the case label in onActivityResult, or the returned region
		// is ignored.
		startActivityForResult(it, 528980);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 528980:
				// The three extras are joined with no separator; an absent extra appears as the
				// text "null" through Java string concatenation.
				sp_sheng.setText(data.getStringExtra("sheng") + data.getStringExtra("city")
						+ data.getStringExtra("xian"));
				break;

			default:
				break;
			}
		}

	}
}
