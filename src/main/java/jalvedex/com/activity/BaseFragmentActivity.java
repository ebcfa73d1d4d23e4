/*
 * The same title-bar helpers as BaseActivity, on a support FragmentActivity so subclasses can host
 * support fragments. Each helper finds views by fixed ids, so setContentView must come first.
 * Unlike BaseActivity it keeps no context field and does no afinal view injection.
 */
package jalvedex.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalvedex.com.R;
import jalvedex.com.tool.Tool;

public class BaseFragmentActivity extends FragmentActivity{

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}
	/**
	 * Makes the finish control visible; tapping it closes this activity.
	 */
	public void exit(){
		TextView tv_finish = (TextView) findViewById(R.id.titlebar_finish);
		tv_finish.setVisibility(View.VISIBLE);
		tv_finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragmentActivity.this.finish();
			}
		});
	}
	public void setTitleBar_title(String str){
		TextView tv_title = (TextView) findViewById(R.id.titlebar_title);
		tv_title.setText(str);
	}
	/**
	 * The context only builds the SearchActivity Intent; the start itself runs on this activity.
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
	 * Changes only the image; any listener set earlier stays in place.
	 */
	public  ImageView setTitleBar_Right(int image){
		ImageView imgBtn = (ImageView) findViewById(R.id.title_right);
		imgBtn.setVisibility(View.VISIBLE);
		imgBtn.setImageResource(image);
		return  imgBtn;
	}
	public void TransparentStatusbar() {
		Tool tool = new Tool();
		tool.setTranslucentStatus(this, R.id.main_top, R.color.top_blue);
	}
}
