/*
 * Shows a teacher profile screen filled with fixed sample values and lets three buttons act as a
 * tab selector. onCreate inflates edu_teacher, looks up the views and writes the placeholder image
 * and texts. OnAll, OnShop and OnGoods each pick one tab: they swap the background of the small
 * strip, turn their own button white and set the other two to the 606060 grey.
 */
package jalvedex.com.education;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import jalvedex.com.R;
import jalvedex.com.activity.BaseActivity;
import jalvedex.com.tool.ToastUtils;
import jalvedex.com.view.CircleImageView;

public class EduTeacher extends BaseActivity{
	private CircleImageView teacher_head;
	private TextView teacher_name,teacher_school,teacher_start_number,teacher_rate,teacher_location;
	private Button btn_OA,btn_all,btn_good,btn_shop;
	private RatingBar ratingbar;
	/**
	 * Strip whose background drawable (lin_03, lin1_03 or lin2_03) marks the selected tab; it is
	 * looked up in onCreate, so the tab handlers assume onCreate has already run.
	 */
	private LinearLayout layout_school_samll;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which otherwise find nothing
		// and return null.
		setContentView(R.layout.edu_teacher);
		teacher_head=(CircleImageView) findViewById(R.id.teacher_head);
		teacher_name=(TextView) findViewById(R.id.teacher_name);
		teacher_school=(TextView) findViewById(R.id.teacher_school);
		teacher_start_number=(TextView) findViewById(R.id.teacher_start_number);
		ratingbar=(RatingBar) findViewById(R.id.ratingbar);
		layout_school_samll = (LinearLayout) findViewById(R.id.layout_small_school);
		btn_all = (Button) findViewById(R.id.school_all);
		btn_shop = (Button) findViewById(R.id.school_shop);
		btn_good = (Button) findViewById(R.id.school_good);
		teacher_head.setImageResource(R.drawable.ad_nemo);
		teacher_name.setText("demo_teacher");
		teacher_school.setText("天津富田大学");
		teacher_start_number.setText("4分");
		btn_OA=(Button) findViewById(R.id.teacher_OA);
		btn_OA.setText("已认证");
		teacher_rate=(TextView) findViewById(R.id.teacher_rate);
		teacher_rate.setText("成功率：200");
		teacher_location=(TextView) findViewById(R.id.teacher_location);
		teacher_location.setText("示例市示例公寓");
	}
	/**
	 * Each handler writes the colour of all three buttons, not just the newly chosen one, so the
	 * previous highlight is cleared whichever tab was active before.
	 */
	public void OnAll(View v) {
		ToastUtils.showToast(getApplicationContext(), "OnAll");
		layout_school_samll.setBackgroundResource(R.drawable.lin_03);
		btn_all.setTextColor(getResources().getColor(R.color.white));
		btn_shop.setTextColor(getResources().getColor(R.color.textcolcor_606060));
		btn_good.setTextColor(getResources().getColor(R.color.textcolcor_606060));
	}

	public void OnShop(View v) {
		ToastUtils.showToast(getApplicationContext(), "OnShop");
		layout_school_samll.setBackgroundResource(R.drawable.lin1_03);
		btn_all.setTextColor(getResources().getColor(R.color.textcolcor_606060));
		btn_shop.setTextColor(getResources().getColor(R.color.white));
		btn_good.setTextColor(getResources().getColor(R.color.textcolcor_606060));
	}

	public void OnGoods(View v) {
		ToastUtils.showToast(getApplicationContext(), "OnGoods");
		layout_school_samll.setBackgroundResource(R.drawable.lin2_03);
		btn_all.setTextColor(getResources().getColor(R.color.textcolcor_606060));
		btn_shop.setTextColor(getResources().getColor(R.color.textcolcor_606060));
		btn_good.setTextColor(getResources().getColor(R.color.white));
	}
}
