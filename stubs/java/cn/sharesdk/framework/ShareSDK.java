// Stand-in for ShareSDK's ShareSDK entry class: initSDK needs no set-up here, since sharing goes through Android's own share sheet (see OnekeyShare).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
