// Replacement of the maker's helper library (df.util.enjoyad.cmcc), which no registry serves: only what this game calls.
// clickMenuMore is a stand-in: the carrier's "more games" store is an ad service, not rebuilt here.
package df.util.enjoyad.cmcc;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import df.util.enjoyad.base.EnjoyitBaseMenu;

public class EnjoyitCmccMenu {
	/** The about dialog: the game's name, studio, phone and e-mail, aligned by the gravity, on the named drawable. */
	public static void clickAboutScreen1(Activity act, String game, String studio, String phone, String email,
			EnjoyitBaseMenu.EGravityType gravity, EnjoyitBaseMenu.Screen screen, String drawableName) {
		Dialog dlg = screen == EnjoyitBaseMenu.Screen.full_screen ? new Dialog(act, android.R.style.Theme_NoTitleBar_Fullscreen) : new Dialog(act);
		TextView text = new TextView(act);
		text.setText(game + "\n" + studio + "\n" + phone + "\n" + email);
		text.setGravity(gravity.gravity);
		text.setBackgroundResource(act.getResources().getIdentifier(drawableName, "drawable", act.getPackageName()));
		dlg.setContentView(text);
		dlg.show();
	}

	/** Stand-in for the carrier's store: no network, only a short message. */
	public static void clickMenuMore(Activity act) {
		Toast.makeText(act, "No more games are offered here", Toast.LENGTH_SHORT).show();
	}
}
