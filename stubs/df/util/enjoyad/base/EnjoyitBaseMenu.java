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

	/** Shows the named drawable in a dialog, full screen for Screen.full_screen; a touch or BACK closes it. */
	public static void showDlgHaveBgimgNoMsgFullWrap(Activity act, String drawableName, Screen screen) {
		final Dialog dlg = screen == Screen.full_screen ? new Dialog(act, android.R.style.Theme_NoTitleBar_Fullscreen) : new Dialog(act);
		ImageView image = new ImageView(act);
		image.setImageResource(act.getResources().getIdentifier(drawableName, "drawable", act.getPackageName()));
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
