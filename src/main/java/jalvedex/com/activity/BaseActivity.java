/*
 * Shared base for afinal FinalActivity screens that holds the title-bar helpers. Each helper finds
 * its view by a fixed id, so a subclass must call setContentView with a layout that has those ids
 * before calling any helper. mContext holds the activity itself once onCreate has run.
 */
package jalvedex.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalvedex.com.R;
import jalvedex.com.tool.Tool;

import net.tsz.afinal.FinalActivity;

public class BaseActivity extends FinalActivity {

	public Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}
	/**
	 * Shows the finish control and closes this activity when it is tapped.
	 */
	public void exit(){
		TextView tv_finish = (TextView) findViewById(R.id.titlebar_finish);
		tv_finish.setVisibility(View.VISIBLE);
		tv_finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseActivity.this.finish();
			}
		});
		
	}
	public void setTitleBar_title(String str){
		TextView tv_title = (TextView) findViewById(R.id.titlebar_title);
		tv_title.setText(str);
	}
	
	/**
	 * Shows the right title image and opens SearchActivity on tap. The passed context only builds
	 * the Intent, while startActivity runs on this activity. The view is returned so callers can
	 * change it further.
	 */
	public ImageView setTitleBar_Right(final Context activity){
		ImageView imgBtn = (ImageView) findViewById(R.id.title_right);
		imgBtn.setVisibility(View.VISIBLE);
		imgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SearchActivity.class);
				startActivity(intent);
			}
		});
		return imgBtn;
	}
	/**
	 * Shows the same right view with another image but sets no click listener.
	 */
	public  ImageView setTitleBar_Right(int image){
		ImageView imgBtn = (ImageView) findViewById(R.id.title_right);
		imgBtn.setVisibility(View.VISIBLE);
		imgBtn.setImageResource(image);
		return  imgBtn;
	}
	//透明状态栏
			public void TransparentStatusbar() {
				// Tints the status bar behind main_top with top_blue through Tool.
				Tool tool = new Tool();
				tool.setTranslucentStatus(this, R.id.main_top, R.color.top_blue);
			}
}
