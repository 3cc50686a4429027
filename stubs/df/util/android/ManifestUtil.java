// Replacement of the maker's helper library (df.util.android), which no registry serves: only what this game calls.
package df.util.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestUtil {
	/** The application's meta-data value of the key, or the default. */
	public static String getMetadata(Context ctx, String key, String defValue) {
		try {
			ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				return info.metaData.getString(key, defValue);
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e("ManifestUtil", "getMetadata ", e);
		}
		return defValue;
	}
}
