// Replacement of the maker's helper library (df.util.enjoyad.base), which no registry serves: only what this game calls.
package df.util.enjoyad.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

public class EnjoyitBaseMenu {
	public enum EGravityType {
		LEFT(Gravity.LEFT);

		public final int gravity;

		EGravityType(int gravity) {
			this.gravity = gravity;
		}
	}

	public enum Screen {
		full_screen
	}

	/** A dialog on the given screen, its theme full screen for Screen.full_screen. */
	public static Dialog createDialog(Activity act, Screen screen) {
		return screen == Screen.full_screen ? new Dialog(act, android.R.style.Theme_NoTitleBar_Fullscreen) : new Dialog(act);
	}

	/** The id of the app's drawable of that name. */
	public static int drawableId(Activity act, String drawableName) {
		return act.getResources().getIdentifier(drawableName, "drawable", act.getPackageName());
	}

	/** Shows the named drawable in a dialog; a touch or BACK closes it. */
	public static void showDlgHaveBgimgNoMsgFullWrap(Activity act, String drawableName, Screen screen) {
		final Dialog dlg = createDialog(act, screen);
		ImageView image = new ImageView(act);
		image.setImageResource(drawableId(act, drawableName));
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		dlg.setContentView(image);
		dlg.show();
	}
}
