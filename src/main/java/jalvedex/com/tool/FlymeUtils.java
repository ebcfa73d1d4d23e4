/*
 * Reports whether Build has a public hasSmartBar method; getMethod throws when it is absent, so
 * the catch returns false.
 */
package jalvedex.com.tool;

import android.os.Build;

import java.lang.reflect.Method;

public final class FlymeUtils {
	public static boolean isFlyme() {
	    try {
	        final Method method = Build.class.getMethod("hasSmartBar");
	        return method != null;
	    } catch (final Exception e) {
	        return false;
	    }
	}
}
