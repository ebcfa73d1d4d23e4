/*
 * Reuses Activity2Adapter's one-image-per-URL grid with the grid_item_activity3 cell and its
 * item3_imageview image.
 */
package jalvedex.com.adapter;

import java.util.List;

import android.content.Context;

import jalvedex.com.R;

/**
 * 首页最新商品：每个图片地址一个格子。
 */
public class Activity3Adapter extends Activity2Adapter {

	public Activity3Adapter(Context context, List<String> urls) {
		super(context, urls, R.layout.grid_item_activity3, R.id.item3_imageview);
	}
}
