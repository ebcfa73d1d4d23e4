/*
 * On each connectivity-change broadcast, prints through NetUtils whether any network, wifi and
 * mobile data are connected, and the connection type; other actions are ignored.
 */
package jalvedex.com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import jalvedex.com.tool.NetUtils;

public class NetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Calling equals on the constant lets a null action fail the test instead of throwing.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

			boolean netWorkState = NetUtils.isNetworkConnected(context);
			System.out.println("网络状态：" + netWorkState);

			// 注意：两种网络情况下都会执行到这句代码
			System.out.println("wifi状态：" + NetUtils.isWifiConnected(context));
			System.out.println("移动网络状态：" + NetUtils.isMobileConnected(context));
			System.out.println("网络连接类型：" + NetUtils.getConnectedType(context));
		}  
	}
}
