/*
 * Runs a schools screen with three filter tabs over a pull-to-refresh list of schools, where each
 * tab opens its own popup and closes the other two. The first popup holds a three-level cascading
 * menu. Its rows come from gradeList, smallList and highSchool, and each list is shown by its own
 * inner adapter. A level-1 click stores its index in type and refills level 2. A level-2 click
 * stores type2 and uses type to choose which course list fills level 3. A level-3 click shows the
 * radio group. pop1, pop2 and pop3 must run in onCreate before any tab handler or list click
 * touches the popups or adapters. Refresh and load-more post delayed work through mHandler, then
 * stop the XListView indicators.
 */
package jalvedex.com.education;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jalvedex.com.R;
import jalvedex.com.activity.BaseActivity;
import jalvedex.com.db.Between;
import jalvedex.com.tool.ToastUtils;
import jalvedex.com.view.XListView;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * The activity is itself the listener for the popup radio group (set in pop1), the XListView (set
 * in onCreate) and the first sort button (set in pop2).
 */
public class EduSchoolsSmall extends BaseActivity  implements RadioGroup.OnCheckedChangeListener,XListView.IXListViewListener,View.OnClickListener{
	private RadioGroup rg;
	private RadioButton rb1,rb2;
	/**
	 * The click string must match the handler method name SmallClass exactly, because the binding
	 * refers to it by text; renaming the method without this string breaks the tab.
	 */
	@ViewInject(click="SmallClass", id= R.id.small_school_class)
	private TextView small_school_class;
	@ViewInject(click="SmallOd", id=R.id.small_school_od)
	private TextView small_school_od;
	@ViewInject(click="SmallDistance", id=R.id.small_school_distance)
	private TextView small_school_distance; 
	//PopupWindow  对象
	private PopupWindow m_pwSelectors,m_pwSelectors2,m_pwSelectors3;
	/**
	 * The order of this list matters: index 0, 1 and 2 are the tabs that SmallClass, SmallOd and
	 * SmallDistance pass to ChangTextViewColcor.
	 */
	private List<TextView> tv_listSelect=new ArrayList<TextView>();
	private EduAdapterSmallSchool2 adapter2;
	private EduAdapterSmallSchool adapter1;
	private EduAdapterListView3 adapter3;
	private ListView listview1,listview2,listview3;
	/**
	 * Level-2 rows. The same list object is handed to adapter2, so it is changed in place and then
	 * followed by notifyDataSetChanged.
	 */
	List<Between> smallList=new ArrayList<Between>();
	/**
	 * Level-1 rows, shared by reference with adapter1.
	 */
	List<Between> gradeList=new ArrayList<Between>();
	/**
	 * Level-3 course rows, shared by reference with adapter3.
	 */
	List<Between> highSchool=new ArrayList<Between>();
	/**
	 * Index of the last level-1 row clicked, 0 to 3. The level-2 click handler reads it to choose
	 * which course set to load.
	 */
	private int type=0;//一级标题
	private int type2;//二级级标题
	
	@ViewInject(id=R.id.xListView_schoolsmall,itemClick="itemOnXListView")
	private XListView mListView;
	private Handler mHandler = new Handler();
	/**
	 * Static, so the count keeps growing across instances of this activity for the life of the
	 * process.
	 */
	private static int refreshCnt = 0;
	private EduSchoolAdapter mAdapter;
	private ArrayList<String> items = new ArrayList<String>();
	/**
	 * Running counter used to number the labels that geneItems creates.
	 */
	private int start = 0;
	private final String TAG = "XListViewActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_schoolssmall);
		exit();
		setTitleBar_title("中小学");
		TransparentStatusbar();
		// These adds must run after the injected views exist, and before any tab click indexes
		// into the list.
		tv_listSelect.add(small_school_class);
		tv_listSelect.add(small_school_od);
		tv_listSelect.add(small_school_distance);
		// Builds popup 1 with its three menus. The tab handlers call isShowing on all three
		// popups, so all three must exist first.
		pop1();
		pop2();
		pop3();
		
		// Turns on the footer load-more gesture, so onLoadMore can fire as well as onRefresh.
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mAdapter = new EduSchoolAdapter();
		mListView.setAdapter(mAdapter);
	}
	//分类
	public void SmallClass(View v){
		// Highlights tab 0 and toggles popup 1: a second tap on the same tab closes it. The other
		// two popups are always closed, so at most one stays open.
		ChangTextViewColcor(0);
		if (m_pwSelectors.isShowing()) {
			m_pwSelectors.dismiss();
		} else {
			m_pwSelectors.showAsDropDown(v, 0, 0);			
		}	
		if (m_pwSelectors3.isShowing()) {
			m_pwSelectors3.dismiss();
		} 
		if(m_pwSelectors2.isShowing()){
			m_pwSelectors2.dismiss();
		}
	}
	public void SmallOd(View v){
		ChangTextViewColcor(1);
		if (m_pwSelectors2.isShowing()) {
			m_pwSelectors2.dismiss();
		} else {
			m_pwSelectors2.showAsDropDown(v, 0, 0);			
		}
		if (m_pwSelectors.isShowing()) {
			m_pwSelectors.dismiss();
		} 
		if(m_pwSelectors3.isShowing()){
			m_pwSelectors3.dismiss();
		}
			
		
	}
	/**
	 * 智能距离
	 */
	public void SmallDistance(View v){
		ChangTextViewColcor(2);
		if (m_pwSelectors3.isShowing()) {
			m_pwSelectors3.dismiss();
		} else {
			m_pwSelectors3.showAsDropDown(v, 0, 0);	
		}	
		if (m_pwSelectors.isShowing()) {
			m_pwSelectors.dismiss();
		} 
		if(m_pwSelectors2.isShowing()){
			m_pwSelectors2.dismiss();
		}		
	}
	/**
	 * 初始化，还原控件颜色
	 */
	private void ChangTextViewColcor(){
		for (int i = 0; i < tv_listSelect.size(); i++) {
			tv_listSelect.get(i).setTextColor(getResources().getColor(R.color.textcolcor_606060));
			tv_listSelect.get(i).setBackgroundResource(R.drawable.liu1_04);
		}
	}
	/**
	 * 切换时改变控件颜色
	 * @param j 对应数字
	 */
	private void ChangTextViewColcor(int j){
		for (int i = 0; i < tv_listSelect.size(); i++) {
				if(j==i){
					tv_listSelect.get(i).setTextColor(getResources().getColor(R.color.top_blue));
					tv_listSelect.get(i).setBackgroundResource(R.drawable.liu1_02);
				}else{
					tv_listSelect.get(i).setTextColor(getResources().getColor(R.color.textcolcor_606060));
					tv_listSelect.get(i).setBackgroundResource(R.drawable.liu1_04);
				}
			}
	}
	/**
	 * 设置一级的第一个
	 */
	private void LoadOneAll(){
		// Appends and does not clear first. The four grade rows appear once only because
		// initListView calls this once. Row 0 starts checked.
		gradeList.add(new Between("全部",true));
		gradeList.add(new Between("幼小阶段"));
		gradeList.add(new Between("初中"));
		gradeList.add(new Between("高中"));
		adapter1.notifyDataSetChanged();
	}
	/**
	 * 改变一级标题的显示颜色
	 * @param i
	 */
	private void ChangOneAll(int i){
		// Keeps exactly one level-1 row checked, for i in range. For example, i = 2 checks row 2
		// and unchecks rows 0, 1 and 3; an i out of range unchecks all.
		for (int j = 0; j < gradeList.size(); j++) {
			if(i==j){
				gradeList.get(j).setCheck(true);
			}else{
				gradeList.get(j).setCheck(false);
			}
		}
		adapter1.notifyDataSetChanged();
	}
	/**
	 * 改变二级标题显示颜色
	 * @param i
	 */
	private void ChangTwoAll(int i){
		// Same single-selection rule as ChangOneAll, applied to the level-2 rows.
		for (int j = 0; j < smallList.size(); j++) {
			if(i==j){
				smallList.get(j).setCheck(true);
			}else{
				smallList.get(j).setCheck(false);
			}
		}
		adapter2.notifyDataSetChanged();
	}
	/**
	 * 改变三级标题显示颜色
	 * @param i
	 */
	private void ChangThreeAll(int i){
		// Same single-selection rule, applied to the level-3 course rows.
		for (int j = 0; j < highSchool.size(); j++) {
			if(i==j){
				highSchool.get(j).setCheck(true);
			}else{
				highSchool.get(j).setCheck(false);
			}
		}
		adapter3.notifyDataSetChanged();
	}
	/**
	 * 设置二级的第一个
	 */
	private void LoadAll(){
		// Passing the list to its own removeAll empties it, so only the single pre-checked "全部"
		// row remains.
		if(smallList.size()>0){
			smallList.removeAll(smallList);
		}
		smallList.add(new Between("全部",true));
		adapter2.notifyDataSetChanged();
	}
	/**
	 * 设置二级标题的item值
	 */
	private void LoadTwoSmall(){
		// Three subjects; positions 0 to 2 match the type 1 branch of the level-2 click switch.
		if(smallList.size()>0){
			smallList.removeAll(smallList);
		}
		smallList.add(new Between("语文"));
		smallList.add(new Between("数学"));
		smallList.add(new Between("英语"));
		adapter2.notifyDataSetChanged();
	}
	/**
	 * 设置二级标题
	 */
	private void LoadTwoHigh(){
		// Nine subjects; positions 0 to 8 line up with the type 2 and type 3 branches of the
		// level-2 click switch. For example, position 3 maps to biology.
		if(smallList.size()>0){
			smallList.removeAll(smallList);
		}
		smallList.add(new Between("语文"));
		smallList.add(new Between("数学"));
		smallList.add(new Between("英语"));
		smallList.add(new Between("生物"));
		smallList.add(new Between("地理"));
		smallList.add(new Between("物理"));
		smallList.add(new Between("化学"));
		smallList.add(new Between("政治"));
		smallList.add(new Between("历史"));
		adapter2.notifyDataSetChanged();
	}
	/**
	 * 设置三级标题  语文
	 */
	private void LoadThreeChinese(){
		// Each LoadThree method first empties highSchool and then fills it, so the courses of the
		// previous subject never mix with the new ones.
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		// Primary stage: seven rows, from pre-school through grade six.
		setCourseDownName("学前语文");
		setCourseDownName("一年语文");
		setCourseDownName("二年语文");
		setCourseDownName("三年语文");
		setCourseDownName("四年语文");
		setCourseDownName("五年语文");
		setCourseDownName("六年语文");
		adapter3.notifyDataSetChanged();
	}
	private void LoadThreeChinese2(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		// Middle-school stage; the type 2 branch picks this one.
		setCourseDownName("初一语文");
		setCourseDownName("初二语文");
		setCourseDownName("初三语文");
		adapter3.notifyDataSetChanged();
	}
	private void LoadThreeChinese3(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		// High-school stage; the type 3 branch picks this one.
		setCourseDownName("高一语文");
		setCourseDownName("高二语文");
		setCourseDownName("高三语文");
		adapter3.notifyDataSetChanged();
	}
	/**
	 * 设置三级标题显示 数学 
	 */
	private void LoadThreeMath(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("学前数学");
		setCourseDownName("一年数学");
		setCourseDownName("二年数学");
		setCourseDownName("三年数学");
		setCourseDownName("四年数学");
		setCourseDownName("五年数学");
		setCourseDownName("六年数学");
		adapter3.notifyDataSetChanged();
	}
	private void LoadThreeMath2(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("初一数学");
		setCourseDownName("初二数学");
		setCourseDownName("初三数学");
		adapter3.notifyDataSetChanged();
	}
	private void LoadThreeMath3(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("高一数学");
		setCourseDownName("高二数学");
		setCourseDownName("高三数学");
		adapter3.notifyDataSetChanged();
	}
	/**
	 * 设置三级标题显示  英语
	 */
	private void LoadThreeEnglish(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("学前英语");
		setCourseDownName("一年英语");
		setCourseDownName("二年英语");
		setCourseDownName("三年英语");
		setCourseDownName("四年英语");
		setCourseDownName("五年英语");
		setCourseDownName("六年英语");
		adapter3.notifyDataSetChanged();
	}
	private void LoadThreeEnglish2(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("初一英语");
		setCourseDownName("初二英语");
		setCourseDownName("初三英语");
		adapter3.notifyDataSetChanged();
	}
	private void LoadThreeEnglish3(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("高一英语");
		setCourseDownName("高二英语");
		setCourseDownName("高三英语");
		adapter3.notifyDataSetChanged();
	}
	/**
	 * 设置三级标题显示 生物
	 */
	private void LoadThreeShengWu(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("初一生物");
		setCourseDownName("初二生物");
		adapter3.notifyDataSetChanged();
	}
	private void LoadThreeShengWu2(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("高一生物");
		setCourseDownName("高二生物");
		setCourseDownName("高三生物");
		adapter3.notifyDataSetChanged();
	}
	/**
	 * 设置三级标题显示 地理
	 */
	private void LoadThreeDiLi(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("初一地理");
		setCourseDownName("初二地理");
		adapter3.notifyDataSetChanged();
	}
	private void LoadThreeDiLi2(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("高一地理");
		setCourseDownName("高二地理");
		setCourseDownName("高三地理");
		adapter3.notifyDataSetChanged();
	}
	/**
	 * 设置三级标题显示 物理
	 */
	private void LoadThressWuLi(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		// Only grades 2 and 3 are listed for this middle-school subject.
		setCourseDownName("初二物理");
		setCourseDownName("初三物理");
		adapter3.notifyDataSetChanged();
	}
	private void LoadThressWuLi2(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("高一物理");
		setCourseDownName("高二物理");
		setCourseDownName("高三物理");
		adapter3.notifyDataSetChanged();
	}
	/**
	 * 设置标题显示 化学
	 */
	private void LoadThreeHuaXue(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		// A single row, so level 3 shows one course for this case.
		setCourseDownName("初三化学");
		adapter3.notifyDataSetChanged();
	}
	private void LoadThreeHuaXue2(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("高一化学");
		setCourseDownName("高二化学");
		setCourseDownName("高三化学");
		adapter3.notifyDataSetChanged();
	}
	/**
	 * 设置标题显示 政治
	 */
	private void LoadThreeZhengZhi(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("初一政治");
		setCourseDownName("初二政治");
		setCourseDownName("初三政治");
		adapter3.notifyDataSetChanged();
	}
	private void LoadThreeZhengZhi2(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("高一政治");
		setCourseDownName("高二政治");
		setCourseDownName("高三政治");
		adapter3.notifyDataSetChanged();
	}
	/**
	 * 设置标题显示 历史
	 */
	private void LoadThreeHistory(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("初一历史");
		setCourseDownName("初二历史");
		setCourseDownName("初三历史");
		adapter3.notifyDataSetChanged();
	}
	private void LoadThreeHistory2(){
		if(highSchool.size()>0){
			highSchool.removeAll(highSchool);
		}
		setCourseDownName("高一历史");
		setCourseDownName("高二历史");
		setCourseDownName("高三历史");
		adapter3.notifyDataSetChanged();
	}
	
	/**
	 * 添加数据
	 * @param s
	 */
	private void setCourseDownName(String s){
		highSchool.add(new Between(s));
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Checking either radio button closes popup 1. The null check guards against events that
		// fire before pop1 has assigned the popup.
		switch (checkedId) {
		case R.id.school_pop_rb1:
			//全部
			if (m_pwSelectors != null && m_pwSelectors.isShowing()) {
				m_pwSelectors.dismiss();
			}
			break;
		case R.id.school_pop_rb2:
			//匹配
			if (m_pwSelectors != null && m_pwSelectors.isShowing()) {
				m_pwSelectors.dismiss();
			}
			break;
		}
	}
	private void initListView(){
		// Sets the grey level-2 background to match the default "全部" selection. This is the same
		// colour the level-1 click uses for position 0.
		listview2.setBackgroundColor(getResources().getColor(R.color.bg_hui));
		// adapter1 and adapter2 must already exist, since both loaders call notifyDataSetChanged
		// on them; pop1 builds the adapters before calling this.
		LoadAll();
		LoadOneAll();
	}
	/**
	 * 中小学列表
	 *
	 */
	class EduSchoolAdapter extends BaseAdapter{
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
			return getLayoutInflater().inflate(R.layout.edu_school_item_adapter, null);
		}
	}
	/**
	 * Adds 20 labels and raises start before each one. For example, with start = 0 the labels run
	 * from "refresh cnt 1" to "refresh cnt 20", and start ends at 20.
	 */
	private void geneItems() {
		for (int i = 0; i != 20; ++i) {
			items.add("refresh cnt " + (++start));
		}
	}

	/**
	 * Ends both the header and the footer animation, so the same method serves the refresh path
	 * and the load-more path.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		Log.i(TAG, "刷新最新");
		// The Runnable runs on the thread that owns mHandler, after a 2000 ms delay. On the first
		// refresh refreshCnt becomes 1 and start becomes 1, so the labels run from "refresh cnt 2"
		// to "refresh cnt 21".
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				start = ++refreshCnt;
				items.clear();
				geneItems();
				// Builds a new adapter and attaches it, rather than notifying the old one.
				mAdapter = new EduSchoolAdapter();
				mListView.setAdapter(mAdapter);
				onLoad();
			}
		}, 2000);
	}
	@Override
	public void onLoadMore() {
		Log.i(TAG, "加载更多");
		// Also delayed 2000 ms. Unlike refresh, it keeps the existing items and appends the next
		// 20 numbers after them.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				geneItems();
				mAdapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
	}
	//一级标题
	class EduAdapterSmallSchool extends BaseAdapter{
		private List<Between> list;
		/**
		 * Keeps the caller's list by reference, so any later change to gradeList appears after
		 * notifyDataSetChanged.
		 */
		public EduAdapterSmallSchool(List<Between>  list){
			this.list = list;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			ViewHold holder;
			// Reuses a recycled row and its holder when one is offered, and inflates a new row
			// only when none is.
			if (convertView == null) {
				holder = new ViewHold();
				convertView = getLayoutInflater().inflate(R.layout.edu_item_pop_smallschool, null);
				holder.tv_name=(TextView) convertView.findViewById(R.id.course_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHold) convertView.getTag();
			}
			holder.tv_name.setText(list.get(position).getName());
			// A new listener is attached on every bind, so it captures the row's current position.
			holder.tv_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChangOneAll(position);
					type=position;
					// Clears level 3, so courses chosen under the previous grade do not stay on
					// screen.
					if(highSchool.size()>0){
						highSchool.removeAll(highSchool);
					}
					adapter3.notifyDataSetChanged();
					// Hides the radio group and clears both buttons. They reappear only after a
					// new level-3 row is picked.
					if(rg.getVisibility()==View.VISIBLE){
						rg.setVisibility(View.GONE);
						rb1.setChecked(false);
						rb2.setChecked(false);
					}
					if(position!=0){
						listview2.setBackgroundColor(getResources().getColor(R.color.white));
					}else{
						listview2.setBackgroundColor(getResources().getColor(R.color.bg_hui));
					}
					// Positions 2 and 3 load the same nine subjects. The stored type is what later
					// tells middle-school courses from high-school ones.
					switch(position){
					case 0:
						LoadAll();
						break;
					case 1:
						LoadTwoSmall();
						break;
					case 2:
						LoadTwoHigh();
						break;
					case 3:
						LoadTwoHigh();
						break;
					}
				}
			});
			// The checked row is grey and the others are white.
			if (list.get(position).isCheck()) {
				holder.tv_name.setBackgroundColor(getResources().getColor(R.color.bg_hui));
			} else {
				holder.tv_name.setBackgroundColor(getResources().getColor(R.color.white));
			}
			return convertView;
		}
		class ViewHold {
			private TextView tv_name;
		}
	}
	//二级标题
	class EduAdapterSmallSchool2 extends BaseAdapter{
		private List<Between> list;
		public EduAdapterSmallSchool2(List<Between>  list){
			this.list = list;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			ViewHold holder;
			if (convertView == null) {
				holder = new ViewHold();
				convertView = getLayoutInflater().inflate(R.layout.edu_item_pop_smallschool, null);
				holder.tv_name=(TextView) convertView.findViewById(R.id.course_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHold) convertView.getTag();
			}
			holder.tv_name.setText(list.get(position).getName());
			holder.tv_name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// type2 is stored before the switch, which uses the type saved by the level-1
					// click. A position with no matching case leaves level 3 as it is.
					type2=position;
					ChangTwoAll(position);
					if(rg.getVisibility()==View.VISIBLE){
						rg.setVisibility(View.GONE);
						rb1.setChecked(false);
						rb2.setChecked(false);
					}	
					switch(type){
					// Under "全部", level 2 holds only its single row. Clicking it shows a toast and
					// closes popup 1 instead of loading courses.
					case 0:
						ToastUtils.showToast(getApplicationContext(), "全部");
						if (m_pwSelectors != null && m_pwSelectors.isShowing()) {
							m_pwSelectors.dismiss();
						}
						break;
					case 1:
						switch(position){
							case 0:
								LoadThreeChinese();
								break;
							case 1:
								LoadThreeMath();
								break;
							case 2:
								LoadThreeEnglish();
								break;
						}
						break;
					case 2:
						// For example, with type 2 and position 3, LoadThreeShengWu fills level 3
						// with two rows: 初一生物 and 初二生物.
						switch(position){
						case 0:
							LoadThreeChinese2();
							break;
						case 1:
							LoadThreeMath2();
							break;
						case 2:
							LoadThreeEnglish2();
							break;
						case 3:
							LoadThreeShengWu();
							break;
						case 4:
							LoadThreeDiLi();
							break;
						case 5:
							LoadThressWuLi();
							break;
						case 6:
							LoadThreeHuaXue();
							break;
						case 7:
							LoadThreeZhengZhi();
							break;
						case 8:
							LoadThreeHistory();
							break;
						}
						break;
					case 3:	
						switch(position){
						case 0:
							LoadThreeChinese3();
							break;
						case 1:
							LoadThreeMath3();
							break;
						case 2:
							LoadThreeEnglish3();
							break;
						case 3:
							LoadThreeShengWu2();
							break;
						case 4:
							LoadThreeDiLi2();
							break;
						case 5:
							LoadThressWuLi2();
							break;
						case 6:
							LoadThreeHuaXue2();
							break;
						case 7:
							LoadThreeZhengZhi2();
							break;
						case 8:
							LoadThreeHistory2();
							break;
						}
						break;
					}
					
				}
			});
			if (list.get(position).isCheck()) {
				holder.tv_name.setBackgroundColor(getResources().getColor(R.color.bg_hui));
			} else {
				holder.tv_name.setBackgroundColor(getResources().getColor(R.color.white));
			}
			return convertView;
		}
		class ViewHold {
			private TextView tv_name;
		}
	}
	//三级标题
		class EduAdapterListView3 extends BaseAdapter{
			private List<Between> list;
			/**
			 * Holds highSchool by reference, like the other two adapters.
			 */
			public EduAdapterListView3(List<Between>  list){
				this.list = list;
			}
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object getItem(int arg0) {
				return list.get(arg0);
			}

			@Override
			public long getItemId(int arg0) {
				return arg0;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup arg2) {
				ViewHold holder;
				if (convertView == null) {
					holder = new ViewHold();
					convertView = getLayoutInflater().inflate(R.layout.edu_item_pop_smallschool2, null);
					holder.tv_name=(TextView) convertView.findViewById(R.id.course_name);
					convertView.setTag(holder);
				} else {
					holder = (ViewHold) convertView.getTag();
				}
				holder.tv_name.setText(list.get(position).getName());
				holder.tv_name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// ChangThreeAll refreshes the check marks. The group of radio buttons is
						// then shown with neither button checked, so the next check raises
						// onCheckedChanged.
						ChangThreeAll(position);
						adapter3.notifyDataSetChanged();
						rg.setVisibility(View.VISIBLE);
						rb1.setChecked(false);
						rb2.setChecked(false);
					}
				});
				// The colours are the reverse of levels 1 and 2: the checked course is white and
				// the others are grey.
				if (list.get(position).isCheck()) {
					holder.tv_name.setBackgroundColor(getResources().getColor(R.color.white));
				} else {
					holder.tv_name.setBackgroundColor(getResources().getColor(R.color.bg_hui));
				}
				return convertView;
			}
			class ViewHold {
				private TextView tv_name;
			}
		}
	
	private void pop1(){
		//最新分类
		View view=LayoutInflater.from(mContext).inflate(R.layout.popeduschool, null);
		rg=(RadioGroup) view.findViewById(R.id.rg_popschool);
		rg.setOnCheckedChangeListener(this);
		rb1 = (RadioButton) view.findViewById(R.id.school_pop_rb1);
		rb2 = (RadioButton) view.findViewById(R.id.school_pop_rb2);
		LinearLayout popuplayout = (LinearLayout) view.findViewById(R.id.popupLayout_smallschool);
		// The popup fills the parent in both directions and is created non-focusable.
		m_pwSelectors = new PopupWindow(popuplayout, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT, false);
		m_pwSelectors.setBackgroundDrawable(new BitmapDrawable());	
		//构造三级菜单
		listview1 = (ListView) view.findViewById(R.id.listview1);
		listview2 = (ListView) view.findViewById(R.id.listview2);
		listview3 = (ListView) view.findViewById(R.id.listview3);		
		// All three adapters wrap the activity's lists directly. They must be created before
		// initListView, because it notifies adapter1 and adapter2.
		adapter1 = new EduAdapterSmallSchool(gradeList);
		adapter2 = new EduAdapterSmallSchool2(smallList);
		adapter3 = new EduAdapterListView3(highSchool);
		listview1.setAdapter(adapter1);
		listview2.setAdapter(adapter2);
		listview3.setAdapter(adapter3);
		initListView();
	}
	/**
	 * Builds the sort popup. Only btn1 gets this activity as its click listener.
	 */
	private void pop2(){
		//智能排序
		View view=LayoutInflater.from(mContext).inflate(R.layout.popeduschool2, null);
		LinearLayout popuplayout2 = (LinearLayout) view.findViewById(R.id.popupLayout_smallschool2);
		m_pwSelectors2 = new PopupWindow(popuplayout2, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT, false);
		m_pwSelectors2.setBackgroundDrawable(new BitmapDrawable());
		//4个按钮
		Button btn1,btn2,btn3,btn4;
		btn1=(Button) view.findViewById(R.id.pop_school2_btn1);
		btn2=(Button) view.findViewById(R.id.pop_school2_btn2);
		btn3=(Button) view.findViewById(R.id.pop_school2_btn3);
		btn4=(Button) view.findViewById(R.id.pop_school2_btn4);		
		btn1.setOnClickListener(this);
	}
	/**
	 * Builds the distance popup and only sets the four button labels; it attaches no listeners
	 * here.
	 */
	private void pop3(){
		//智能距离
		View view=LayoutInflater.from(mContext).inflate(R.layout.popeduschool3, null);
		LinearLayout popuplayout3 = (LinearLayout) view.findViewById(R.id.popupLayout_smallschool3);
		m_pwSelectors3 = new PopupWindow(popuplayout3, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT, false);
		m_pwSelectors3.setBackgroundDrawable(new BitmapDrawable());

		Button btn1,btn2,btn3,btn4;
		btn1=(Button) view.findViewById(R.id.pop_school3_btn1);
		btn2=(Button) view.findViewById(R.id.pop_school3_btn2);
		btn3=(Button) view.findViewById(R.id.pop_school3_btn3);
		btn4=(Button) view.findViewById(R.id.pop_school3_btn4);
		btn1.setText("<3公里");
		btn2.setText(">5公里");
		btn3.setText("<10公里");
		btn4.setText(">10公里");
		
	}
	@Override
	public void onClick(View v) {
		// pop_school2_btn1 is the only button given this listener, so its id is the only case.
		switch(v.getId()){
		case R.id.pop_school2_btn1:
			
			break;
		}
	}
	/**
	 * Every row opens EduTeacherInfo the same way, whatever its position. No extras are put on the
	 * Intent.
	 */
	public void itemOnXListView(AdapterView<?> adapterView, View view, int position, long id){
		Intent intent=new Intent(getApplicationContext(), EduTeacherInfo.class);
		startActivity(intent);
	}
}
