/*
 * A message detail screen that shows one of two fixed texts, chosen by the showTYPE extra.
 */
package jalvedex.com.activity;

import android.os.Bundle;
import android.widget.TextView;

import jalvedex.com.R;

import net.tsz.afinal.annotation.view.ViewInject;

public class DetailMessages extends BaseActivity {

	@ViewInject(id = R.id.detalimessages_content)
	private TextView tv_content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailmessages);
		exit();
		setTitleBar_Right(this);
		setTitleBar_title("消息详情");
		TransparentStatusbar();
		// Even values, including 0, give the order text. Odd values and the default -1 give the
		// reply text, since -1 % 2 is -1 in Java.
		if (getIntent().getIntExtra("showTYPE", -1)%2==0) {
			tv_content.setText("您的订单25497已经退货成功，请注意查看。");
		}else{
			tv_content.setText("店家回复您的评价：感谢您对本店的支持，期待您的下次光临。");			
		}
	}
}
