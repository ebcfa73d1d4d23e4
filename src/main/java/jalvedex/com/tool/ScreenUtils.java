package jalvedex.com.tool;

import android.content.Context;

public class ScreenUtils {

	/**
	 * 状态栏高度（像素），系统没有该资源时为0
	 */
	public static int getStatusHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			return context.getResources().getDimensionPixelSize(resourceId);
		}
		return 0;
	}
}
