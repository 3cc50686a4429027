/*
 * Hosts the game screen. onCreate inflates the layout, finds the Panel that draws the game, sets
 * up a shared toast, a localized more-games button and a background thread, and loads the volume
 * setting. The menu and back keys switch the panel between play, pause and exit menus; back from
 * the exit menu saves before passing the key on. Lifecycle callbacks save the panel on pause and
 * stop and reload it on resume, and onDestroy interrupts the background thread. showToast fills a
 * custom toast view with element images that show a merge.
 */
package dy.android.at.devilsyn;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import df.util.enjoyad.cmcc.EnjoyitCmccMenu;
import df.util.enjoysrc.devilsyn.EnjoyitDevilsynPro;

import java.util.Locale;

public class GameActivity extends Activity {

	// Toast message
	public static Toast toast;

	// music
	public MediaPlayer music;
	// Reference to the Panel Object
	public Panel p = null;

	public Button moreGameBtn;
	// started in onCreate, stopped by release
	private Thread triggerThread;
	/**
	 * Initialize the graphical User Interface of the Gameapp
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The Panel is declared in the layout, so setContentView must run first or this lookup
		// returns null.
		p = (Panel) this.findViewById(R.id.Canvas1);

		// Toast der Menueinformation
		toast = new Toast(this);
		toast.setGravity(Gravity.BOTTOM, 0, 10);
		
		
		toast.setDuration(Toast.LENGTH_SHORT);

		
		moreGameBtn = (Button) findViewById(R.id.more_game_btn);
		// Chinese locales get the moregamescn background; every other language gets the English
		// one.
		if (Locale.getDefault().getLanguage().equals("zh")) {

			moreGameBtn.setBackgroundResource(R.drawable.moregamescn);
		} else {

			moreGameBtn.setBackgroundResource(R.drawable.moregamesen);
		}
		moreGameBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EnjoyitCmccMenu.clickMenuMore(GameActivity.this);
			}
		});
		
		
		
		// While this activity is in front, the volume keys control the music stream.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		startTriggerThread();

		loadSound(this);


	}

	/**
	 * The thread only sleeps, alternating 15 and 300 seconds. An interrupt from release makes
	 * sleep throw, and the catch returns to end the thread.
	 */
	private void startTriggerThread() {
		triggerThread = new Thread() {
			boolean show = false;

			@Override
			public void run() {
				while (true) {
					show = !show;
					try {
						if (show) {
							Thread.sleep(15000);
						} else
							Thread.sleep(300000);
					} catch (InterruptedException e) {
						// release stops the thread
						return;
					}
				}
			}
		};
		triggerThread.start();

	}

	/** 
	 * Handle the back and menu button
	 * If the user hit the button back => exit or pause
	 * If the user hit the button menu => pause
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		
		toast.cancel();
		// Menu closes the exit menu if it is open, then toggles pause, and the more-games button
		// is hidden while paused. Example: with the exit menu shown, pressing menu turns exit off
		// and pause on, and hides the button.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			toast.cancel();

			// wechsel von exit und pause
			if (p.getExit()) {
				p.changeExit();
			}
			p.changePaused();

			if (p.getPaused()) {
				moreGameBtn.setVisibility(View.INVISIBLE);
			} else {
				moreGameBtn.setVisibility(View.VISIBLE);
			}
		}

		else if (keyCode == KeyEvent.KEYCODE_BACK) {
			toast.cancel();
			// Back while the exit menu shows saves the game and hands the key to the default
			// handling. Otherwise any pause is cleared and the exit menu is toggled, so from play
			// a first press opens the exit menu and a second saves and passes the key on.
			if (p.getExit()) {
				// Bei BACK im Exitmenue werden erst die Spielstaende gesichert 
				p.saveGame();
				return super.onKeyDown(keyCode, msg);	
			} if (p.getPaused()) {
				p.changePaused();
			}
			p.changeExit();
		} else if (keyCode == KeyEvent.KEYCODE_SEARCH) {

			// Search is consumed so it has no effect.
			return true;			
		} else
			return super.onKeyDown(keyCode, msg);
		
		return true;
	}

	/**
	 * Save the game when the activity is paused
	 */
	@Override
	protected void onPause() {
		// The game is saved on both pause and stop, so it is written again when the activity goes
		// on from paused to stopped.
		EnjoyitDevilsynPro.gamePause(this);
		p.saveGame();
		super.onPause();
	}

	@Override
	protected void onResume() {
		EnjoyitDevilsynPro.gameResume(this);
		p.loadGame();
		super.onResume();
	}

	/**
	 * Save the game when the activity is stopped
	 */
	@Override
	protected void onStop() {
		p.saveGame();
		super.onStop();
	}

	/**
	 * Release the global variables
	 */
	@Override
	protected void onDestroy() {
		release();
		super.onDestroy();
	}

	public void showToast(int level, int type) {
		toast.cancel();
		LayoutInflater inflater = getLayoutInflater();
		View layout;
		
		layout = inflater.inflate(R.layout.layout_toast,
				(ViewGroup) findViewById(R.id.toast_layout_root));
		
		// There are three layouts. Level 1 type 3 shows the element, the trap_them text and the
		// next level. Level 3 type 4 shows no_more. Anything else shows three equal elements
		// joined by + and =, with the result in image4.
		if (level == 1 && type == 3) {
			ImageView image1 = (ImageView) layout.findViewById(R.id.image1);
			image1.setImageBitmap(p.getImages().getImage(level, type).get(0));
			TextView text1 = (TextView) layout.findViewById(R.id.text1);
			text1.setText(R.string.trap_them);
			ImageView image2 = (ImageView) layout.findViewById(R.id.image2);
			image2.setImageBitmap(p.getImages().getImage(level + 1, type)
					.get(0));
		} else if (level == 3 && type == 4) {
			ImageView image1 = (ImageView) layout.findViewById(R.id.image1);
			image1.setImageBitmap(p.getImages().getImage(level, type).get(0));
			TextView text1 = (TextView) layout.findViewById(R.id.text1);
			text1.setText(R.string.no_more);
		} else {
			ImageView image1 = (ImageView) layout.findViewById(R.id.image1);
			image1.setImageBitmap(p.getImages().getImage(level, type).get(0));
			TextView text1 = (TextView) layout.findViewById(R.id.text1);
			text1.setText("+");

			ImageView image2 = (ImageView) layout.findViewById(R.id.image2);
			image2.setImageBitmap(p.getImages().getImage(level, type).get(0));
			TextView text2 = (TextView) layout.findViewById(R.id.text2);
			text2.setText("+");

			ImageView image3 = (ImageView) layout.findViewById(R.id.image3);
			image3.setImageBitmap(p.getImages().getImage(level, type).get(0));
			TextView text3 = (TextView) layout.findViewById(R.id.text3);
			text3.setText("=");

			ImageView image4 = (ImageView) layout.findViewById(R.id.image4);
			// At the top level of types 1, 2 and 3 (9, 2 and 4) the result wraps to level 1 of
			// type 4; for example, type 2 level 1 shows type 2 level 2, and type 2 level 2 shows
			// type 4 level 1.
			if (type == 1) {
				if (level == 9) {
					image4.setImageBitmap(p.getImages().getImage(1, 4).get(0));
				} else {
					image4.setImageBitmap(p.getImages().getImage(level + 1,
							type).get(0));
				}
			} else if (type == 2) {
				if (level == 2) {
					image4.setImageBitmap(p.getImages().getImage(1, 4).get(0));
				} else {
					image4.setImageBitmap(p.getImages().getImage(level + 1,
							type).get(0));
				}
			} else if (type == 3) {
				if (level == 4) {
					image4.setImageBitmap(p.getImages().getImage(1, 4).get(0));
				} else {
					image4.setImageBitmap(p.getImages().getImage(level + 1,
							type).get(0));
				}
			} else {
				image4.setImageBitmap(p.getImages().getImage(level + 1, type)
						.get(0));
			}

		}
		toast.setView(layout);
		
		toast.show();
	}

	// sound methods here
	public void loadSound(Context context) {
		p.volume = p.loadVolume();
	}

	public final void playMusic() {
	}

	public final void release() {
		// onDestroy calls this to end the trigger thread.
		triggerThread.interrupt();
	}

}
