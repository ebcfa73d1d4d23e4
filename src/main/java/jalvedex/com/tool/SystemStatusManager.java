package jalvedex.com.tool;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the status bar with a view of status-bar height laid on top of the decor view, so it
 * shows under a translucent status bar.
 */
public class SystemStatusManager {

	private Activity mActivity;
	private View mStatusBarTintView;
	private boolean mStatusBarTintEnabled;

	public SystemStatusManager(Activity activity) {
		mActivity = activity;
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		mStatusBarTintEnabled = enabled;
		if (enabled && mStatusBarTintView == null) {
			ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
			mStatusBarTintView = new View(mActivity);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight(mActivity));
			params.gravity = Gravity.TOP;
			decorView.addView(mStatusBarTintView, params);
		}
		if (mStatusBarTintView != null) {
			mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	//通知栏颜色
	public void setStatusBarTintResource(int res) {
		if (mStatusBarTintEnabled) {
			mStatusBarTintView.setBackgroundColor(mActivity.getResources().getColor(res));
		}
	}
}
