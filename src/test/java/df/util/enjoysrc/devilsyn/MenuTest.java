/*
 * Drives the menu activity under Robolectric: each test presses one of the six menu buttons, sends
 * BACK or lifecycle calls, then checks the dialog, toast, started activity, preferences file or
 * background player that results. openMenu gives every test a freshly set-up menu, so background
 * music is already playing when a test begins, as several tests assert. The helpers click, content
 * and music all work on the shared menu field.
 */
package df.util.enjoysrc.devilsyn;

import static dy.android.at.devilsyn.GameDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import df.util.android.MusicUtil;
import dy.android.at.devilsyn.GameDriver;
import dy.android.at.devilsyn.Macro;
import dy.android.at.devilsyn.sqbl.xxm.init.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * The six menu buttons, each of which must carry a click listener; their order only matters
	 * for the loop.
	 */
	private static final int[] BUTTONS = { R.id.enjoyit_menu_play, R.id.enjoyit_menu_setting, R.id.enjoyit_menu_about,
			R.id.enjoyit_menu_more, R.id.enjoyit_menu_help, R.id.enjoyit_menu_quit };

	private ActivityController<EnjoyitDevilsynMenuActivity> controller;
	private EnjoyitDevilsynMenuActivity menu;

	@Before
	public void openMenu() {
		// The MediaPlayer shadow needs media info for a data source; this answers every source
		// with a 1000 ms length and no preparation delay, so the menu's background music can be
		// prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		// setup runs create, start, post-create and resume, so the menu's resume work has run
		// before any test.
		controller = Robolectric.buildActivity(EnjoyitDevilsynMenuActivity.class).setup();
		menu = controller.get();
	}

	private SharedPreferences music() {
		// The named preferences file where the menu keeps the music name and the key.music.enable
		// flag.
		return menu.getSharedPreferences("key.enjoyit.music.file", Context.MODE_PRIVATE);
	}

	private View content(Dialog dlg) {
		// A dialog's own view is the first child of its android.R.id.content frame.
		return ((ViewGroup) dlg.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void click(int id) {
		menu.findViewById(id).performClick();
		// Runs the work queued on the main looper, so anything the click posted has happened
		// before the caller asserts.
		idle();
	}

	@Test
	public void menuOpensWithSixWiredButtons() {
		for (int id : BUTTONS) {
			assertTrue(menu.findViewById(id).hasOnClickListeners());
		}
		assertTrue(Macro.SCREENWIDTH > 0 && Macro.SCREENHEIGHT > 0);
		// Creating the menu records the background track name in the music file.
		assertEquals("bg_music.ogg", music().getString("key.music.name", null));
	}

	@Test
	public void playOpensTheGameNamedInTheManifest() {
		click(R.id.enjoyit_menu_play);
		// The intent the play button fired must name the game activity.
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(EnjoyitGameAct.class.getName(), next.getComponent().getClassName());
		EnjoyitGameAct game = Robolectric.buildActivity(EnjoyitGameAct.class, next).setup().get();
		// Pauses the game's timer before one frame is drawn by hand onto a bitmap the size of the
		// panel.
		EnjoyitDevilsynPro.gamePause(game);
		Bitmap screen = Bitmap.createBitmap(game.p.width, game.p.height, Bitmap.Config.ARGB_8888);
		game.p.onDraw(new Canvas(screen));
		assertEquals(6, game.p.table.length);
	}

	@Test
	public void settingSavesTheChoiceAndSwitchesTheMusic() {
		assertTrue(MusicUtil.isBackgroundMusicPlaying());
		// Off first, then on, so each pass changes the state left by the one before: music starts
		// playing, is switched off, then back on.
		for (boolean on : new boolean[] { false, true }) {
			click(R.id.enjoyit_menu_setting);
			Dialog dlg = ShadowDialog.getLatestDialog();
			((CheckBox) dlg.findViewById(R.id.enjoyit_sound_checkbox)).setChecked(on);
			dlg.findViewById(R.id.enjoyit_help_ok_btn).performClick();
			assertFalse(dlg.isShowing());
			// The default is the opposite of on, so this only passes when the dialog really wrote
			// the value.
			assertEquals(on, music().getBoolean("key.music.enable", !on));
			assertEquals(on, MusicUtil.isBackgroundMusicPlaying());
		}
	}

	@Test
	public void aboutShowsNameStudioPhoneAndMail() {
		click(R.id.enjoyit_menu_about);
		String about = ((TextView) content(ShadowDialog.getLatestDialog())).getText().toString();
		// The about dialog's content view is a single TextView holding exactly these four lines.
		assertEquals("石器部落\n示例游戏工作室\n13000000000\nsupport@vendor.example", about);
	}

	@Test
	public void moreGamesAnswersFromTheMenuAndFromTheGameScreen() {
		click(R.id.enjoyit_menu_more);
		// The toast count adds up over the whole test, so the game-screen button must bring it to
		// 2.
		assertEquals(1, ShadowToast.shownToastCount());
		// GameDriver.start builds its own menu and game, separate from the menu of openMenu.
		EnjoyitGameAct game = GameDriver.start().get();
		game.moreGameBtn.performClick();
		assertEquals(2, ShadowToast.shownToastCount());
		EnjoyitDevilsynPro.gamePause(game);
	}

	@Test
	public void helpShowsFullScreenAndATouchCloses() {
		click(R.id.enjoyit_menu_help);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		// The help dialog's image closes it when clicked.
		content(help).performClick();
		assertFalse(help.isShowing());
	}

	@Test
	public void quitAndBackAskThenEndTheApp() {
		click(R.id.enjoyit_menu_quit);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.isShowing());
		// The quit button only asks; the menu stays open until the positive answer.
		assertFalse(menu.isFinishing());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(menu.isFinishing());

		// A second menu checks the BACK key path, which shows the same confirm dialog.
		EnjoyitDevilsynMenuActivity other = Robolectric.setupActivity(EnjoyitDevilsynMenuActivity.class);
		other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(other.isFinishing());
	}

	@Test
	public void musicPlaysOnResumeOnlyWhenEnabled() {
		assertTrue(MusicUtil.isBackgroundMusicPlaying());
		controller.pause();
		assertFalse(MusicUtil.isBackgroundMusicPlaying());
		// commit writes synchronously, so the menu reads false when it resumes and leaves the
		// music stopped.
		music().edit().putBoolean("key.music.enable", false).commit();
		controller.resume();
		assertFalse(MusicUtil.isBackgroundMusicPlaying());
	}
}
