/*
 * Collects device helpers: screen width and height in pixels, a translucent tinted status bar with
 * matching top padding, a label made of app name plus version name, and masking of a phone
 * number's middle digits. Only getDisplayStr is static; the others need a Tool instance.
 */
package jalvedex.com.tool;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import jalvedex.com.R;

public class Tool {

	
	//计算长宽
	public int getWidth(Context context){
		WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕信息
        int screenWidth = wm.getDefaultDisplay().getWidth();
		return screenWidth;
	}
	
	public int getHeight(Context context){
		WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕信息
        int screenHeight = wm.getDefaultDisplay().getHeight();
		return screenHeight;
	}
	
	///设置沉侵式通知栏
	/**
	 * 
	 * @param mContext 上下文
	 * @param layoutall 页面唯一id
	 * @param colcor 状态栏颜色
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setTranslucentStatus(Activity mContext,int layoutall,int colcor) {
	        // Below KitKat the method does nothing.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	            Window win = mContext.getWindow();
	            WindowManager.LayoutParams winParams = win.getAttributes();
	            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	            winParams.flags |= bits;
	            win.setAttributes(winParams);

	            SystemStatusManager tintManager = new SystemStatusManager(mContext);
	            tintManager.setStatusBarTintEnabled(true);
	            tintManager.setStatusBarTintResource(colcor);//通知栏所需颜色
	            View layoutAll = mContext.findViewById(layoutall);
	            // Top padding equal to the status bar height keeps content out from under the
	            // now-translucent bar. Left, right and bottom padding are reset to 0, and
	            // layoutall must name a view in this activity or this call throws.
	            layoutAll.setPadding(0, ScreenUtils.getStatusHeight(mContext), 0, 0);
	        }
	    }

	//获取版本号
	/**
	 * 
	 * @param mContext 上下文
	 * @return 返回版本号
	 */
	public String getVersion(Context mContext) {
		try {
			PackageManager manager = mContext.getPackageManager();
			PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
			String version = info.versionName;  
			// The version is appended with no separator, e.g. name Shop and version 1.2 give
			// Shop1.2; on any failure only the name is returned.
			return mContext.getString(R.string.app_name)+ version;
		} catch (Exception e) {
			e.printStackTrace();
			return mContext.getString(R.string.app_name);
		}
   }
	
	
	//隐藏手机号
	public static String getDisplayStr(String realStr){
		// Indexes 3 to 6 become asterisks, so 12345678901 becomes 123****8901; characters from
		// index 7 on are kept, and input shorter than seven characters throws.
		char[] cs = realStr.toCharArray();
		for(int i =0 ;i<11;i++){
			if(i>=3 && i <= 6){
				cs[i]='*';
			}
		}
		return new String(cs);
	}
}
