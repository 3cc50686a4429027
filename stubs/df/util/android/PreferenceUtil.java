// Replacement of the maker's helper library (df.util.android), which no registry serves: only what this game calls.
package df.util.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Records in a named preferences file (four arguments) or in the app's default one (three). */
public class PreferenceUtil {
	private static SharedPreferences prefs(Context ctx, String file) {
		return ctx.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	private static SharedPreferences prefs(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	public static void saveRecord(Context ctx, String file, String key, String value) {
		prefs(ctx, file).edit().putString(key, value).commit();
	}

	public static String readRecord(Context ctx, String file, String key, String defValue) {
		return prefs(ctx, file).getString(key, defValue);
	}

	public static void saveRecord(Context ctx, String file, String key, boolean value) {
		prefs(ctx, file).edit().putBoolean(key, value).commit();
	}

	public static boolean readRecord(Context ctx, String file, String key, boolean defValue) {
		return prefs(ctx, file).getBoolean(key, defValue);
	}

	public static void saveRecord(Context ctx, String key, boolean value) {
		prefs(ctx).edit().putBoolean(key, value).commit();
	}

	public static boolean readRecord(Context ctx, String key, boolean defValue) {
		return prefs(ctx).getBoolean(key, defValue);
	}

	public static void saveRecord(Context ctx, String key, int value) {
		prefs(ctx).edit().putInt(key, value).commit();
	}

	public static int readRecord(Context ctx, String key, int defValue) {
		return prefs(ctx).getInt(key, defValue);
	}
}
