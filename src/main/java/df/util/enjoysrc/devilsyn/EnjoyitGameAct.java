/*
 * Game activity that adds the undo overlay and message handler on creation, and stops pay checks
 * and music on pause.
 */
package df.util.enjoysrc.devilsyn;

import android.os.Bundle;
import android.view.KeyEvent;

import dy.android.at.devilsyn.GameActivity;

public class EnjoyitGameAct extends GameActivity{

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		EnjoyitDevilsynPro.addOverlayViewOnCreate(this);
		// initCtx must run before anything posts to mHand.
		EnjoyitDevilsynPro.initCtx(this);
	}
	
	@Override
	protected void onPause() {
		// The pay timer is cancelled before super.onPause.
		EnjoyitDevilsynPro.gamePause(this);
		EnjoyiMusicSetting.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		EnjoyiMusicSetting.onResume(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		switch(keyCode) {
		default:
			break;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}
}
