package jalvedex.com.tool;

import java.lang.reflect.Method;

public final class MIUIUtils {
	/**
	 * True when the system property ro.miui.ui.version.name is set. Any failure of the reflective
	 * lookup gives false.
	 */
	public static boolean isMIUI() {
		try {
			// SystemProperties is a hidden class, so it is reached by reflection. The empty
			// default stands for an unset property.
			Class<?> clazz = Class.forName("android.os.SystemProperties");
			Method get = clazz.getMethod("get", String.class, String.class);
			String name = (String) get.invoke(null, "ro.miui.ui.version.name", "");
			return name != null && name.length() > 0;
		} catch (Exception e) {
			return false;
		}
	}
}
