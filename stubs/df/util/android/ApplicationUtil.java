// Replacement of the maker's helper library (df.util.android), which no registry serves: only what this game calls.
package df.util.android;

import android.app.Activity;
import android.content.Context;

public class ApplicationUtil {
	/** Ends the app: the activity and those below it in its task finish. */
	public static void exitApp(Context ctx) {
		((Activity) ctx).finishAffinity();
	}
}
