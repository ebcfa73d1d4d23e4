/*
 * Shows a detail screen with three switchable sections: a timetable grid, an info panel and a
 * comments panel. Views come from afinal @ViewInject fields, whose click attributes route the
 * three section buttons to onClass, onTeacher and onComments. onCreate fills the header with fixed
 * sample text, builds the 24 grid labels, and attaches a grid adapter over them and a list adapter
 * of ten identical rows. Each section handler shows one entry of layoutlist, hides the others, and
 * restyles the buttons and top bar to match.
 */
package jalvedex.com.education;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jalvedex.com.R;
import jalvedex.com.activity.BaseActivity;
import jalvedex.com.tool.ToastUtils;
import jalvedex.com.view.CircleImageView;
import jalvedex.com.view.MGridView;
import jalvedex.com.view.MyListView;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 老师详细介绍ACTIVITY
 * 
 */
public class EduTeacherInfo extends BaseActivity {
	
	@ViewInject(id=R.id.layout_small_info_school)
	private LinearLayout layout_top;
	/**
	 * The click attribute names the handler method as a string, so renaming onClass, onComments or
	 * onTeacher breaks the wiring without any compile error.
	 */
	@ViewInject(click="onClass",id=R.id.school_info_class)
	private Button btn_class;
	@ViewInject(click="onComments",id=R.id.school_info_comments)
	private Button btn_comments;
	@ViewInject(click="onTeacher",id=R.id.school_info_teacher_name)
	private Button btn_teacher;
	@ViewInject(id=R.id.curriculum)
	private MGridView mGridview;
	@ViewInject(id=R.id.info_mlistview)
	private MyListView myListView;
	private List<String> info = new ArrayList<String>();
	
	// 老师信息
		@ViewInject(id = R.id.teacher_info_head)
		private CircleImageView teacher_head;
		@ViewInject(id = R.id.teacher_info_name)
		private TextView teacher_name;
		@ViewInject(id = R.id.teacher_info_time)
		private TextView teacher_time;
		@ViewInject(id = R.id.teacher_info_start_number)
		private TextView teacher_start_number;
		@ViewInject(id = R.id.teacher_total)
		private TextView teacher_total;             // 总报名人数
		@ViewInject(id = R.id.teacher_info_ratingbar)
		private RatingBar ratingbar;
		@ViewInject(id = R.id.teacher_info_poeple_number)
		private TextView teacher_people_number;
		@ViewInject(id = R.id.teacher_info_location)
		private TextView teacher_location;
		@ViewInject(id = R.id.layout_info_class)
		private LinearLayout layout_class;
		@ViewInject(id = R.id.layout_info)
		private LinearLayout layout_info;
		@ViewInject(id = R.id.layout_info_comments)
		private LinearLayout layout_info_comments;
		/**
		 * Section panels in a fixed order that the handlers index into: 0 is the class panel, 1
		 * the info panel, 2 the comments panel, as set by the three adds in onCreate.
		 */
		List<LinearLayout> layoutlist = new ArrayList<LinearLayout>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eduteacher_info);
		setTitleBar_title("详细介绍");
		exit();
		TransparentStatusbar();
		layoutlist.add(layout_class);
		layoutlist.add(layout_info);
		layoutlist.add(layout_info_comments);
		teacher_head.setImageResource(R.drawable.ad_nemo);
		teacher_name.setText("天天教育");
		teacher_time.setText("成立年份：2014年");
		teacher_start_number.setText("4分");
		teacher_total.setText("总包报名人数:2000");
		teacher_people_number.setText("教师：200");
		teacher_location.setText("示例市示例公寓");

		// Builds 24 grid cells: positions 0, 8 and 16 get the three period labels and every other
		// position its own index as text, so i = 5 gives "5" and the grid reads label, 1 to 7,
		// label, 9 to 15, label, 17 to 23.
		for(int i =0;i<24;i++){
			if(i == 0){
				info.add("上午");
			}else if(i == 8){
				info.add("下午");
			}else if(i == 16){
				info.add("晚上");
			}else{
				info.add(i+"");
			}
		}
		// info must be filled before this adapter is set, since InfoAdapter takes its count and
		// cell text straight from that list.
		mGridview.setAdapter(new InfoAdapter());
		myListView.setAdapter(new ShopListViewAdapter());
	}
	/**
	 * Shows only layoutlist index 1, the info panel, makes the teacher button white and the other
	 * two grey, and gives the top bar the lin1_03 background.
	 */
	public void onTeacher(View v){
		ToastUtils.showToast(getApplicationContext(), "onTeacher");
		for(int i = 0;i<layoutlist.size();i++){
			if(i == 1){
				layoutlist.get(i).setVisibility(View.VISIBLE);
			}else{
				layoutlist.get(i).setVisibility(View.GONE);
			}
		}
		btn_class.setTextColor(getResources().getColor(R.color.textcolcor_606060));
		btn_comments.setTextColor(getResources().getColor(R.color.textcolcor_606060));
		btn_teacher.setTextColor(getResources().getColor(R.color.white));
		layout_top.setBackgroundResource(R.drawable.lin1_03);
	}

	public void onComments(View v){
		ToastUtils.showToast(getApplicationContext(), "onComments");
		for(int i = 0;i<layoutlist.size();i++){
			if(i==2){
				layoutlist.get(i).setVisibility(View.VISIBLE);
			}else{
				layoutlist.get(i).setVisibility(View.GONE);
			}
		}
		btn_class.setTextColor(getResources().getColor(R.color.textcolcor_606060));
		btn_comments.setTextColor(getResources().getColor(R.color.white));
		btn_teacher.setTextColor(getResources().getColor(R.color.textcolcor_606060));
		layout_top.setBackgroundResource(R.drawable.lin2_03);
	}

	public void onClass(View v){
		ToastUtils.showToast(getApplicationContext(), "onClass");
		for(int i = 0;i<layoutlist.size();i++){
			if(i == 0){
				layoutlist.get(i).setVisibility(View.VISIBLE);
			}else{
				layoutlist.get(i).setVisibility(View.GONE);
			}
		}
		btn_class.setTextColor(getResources().getColor(R.color.white));
		btn_comments.setTextColor(getResources().getColor(R.color.textcolcor_606060));
		btn_teacher.setTextColor(getResources().getColor(R.color.textcolcor_606060));
		layout_top.setBackgroundResource(R.drawable.lin_03);
	}
	/**
	 * Grid adapter over info; it inflates a fresh cell on every call without reusing convertView,
	 * and getItem and getItemId carry no data, so position is the only link to a label.
	 */
	class InfoAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return info.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = getLayoutInflater().inflate(R.layout.curriculum_item_textview, null);
			TextView tv = (TextView)view.findViewById(R.id.curriculum_tv);
			tv.setText(info.get(position));
			return view;
		}
		
		
	}

	/**
	 * Returns ten rows of item_shop_mlistview with nothing bound to them, so every row shows only
	 * what the layout itself contains.
	 */
	class ShopListViewAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return 10;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view =  getLayoutInflater().inflate(R.layout.item_shop_mlistview, null);
			return view;
		}
		
	}



}
