// Replacement of the maker's helper library (df.util.android), which no registry serves: only what this game calls.
package df.util.android;

import android.util.Log;

public class LogUtil {
	public static void v(String tag, Object... parts) {
		Log.v(tag, join(parts));
	}

	public static void i(String tag, Object... parts) {
		Log.i(tag, join(parts));
	}

	public static void e(String tag, String msg, Throwable e) {
		Log.e(tag, msg, e);
	}

	private static String join(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			sb.append(part);
		}
		return sb.toString();
	}
}
