/*
 * Plays the game screen under Robolectric through GameDriver: a fresh game per test, board states
 * built with put and clear, taps and touches sent to the Panel, then the board, score, marked
 * elements, toasts, dialogs, saved files and drawn bitmaps checked. Squares are compared as
 * level,type strings. The @After pauses the game so its timer stops between tests. Tests that call
 * updateTiles or run a CanvasThread drive one step by hand instead of waiting on the game's own
 * thread.
 */
package dy.android.at.devilsyn;

import static dy.android.at.devilsyn.GameDriver.at;
import static dy.android.at.devilsyn.GameDriver.element;
import static dy.android.at.devilsyn.GameDriver.idle;
import static dy.android.at.devilsyn.GameDriver.put;
import static dy.android.at.devilsyn.GameDriver.tap;
import static dy.android.at.devilsyn.GameDriver.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import df.util.enjoysrc.devilsyn.EnjoyiMusicSetting;
import df.util.enjoysrc.devilsyn.EnjoyitDevilsynPro;
import df.util.enjoysrc.devilsyn.EnjoyitGameAct;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<EnjoyitGameAct> controller;
	private EnjoyitGameAct game;
	private Panel p;

	@Before
	public void startGame() {
		controller = GameDriver.start();
		game = controller.get();
		p = game.p;
	}

	@After
	public void stopTimer() {
		EnjoyitDevilsynPro.gamePause(game);
	}

	@Test
	public void newGameHasBoardNextPieceNoScoreAndIsSaved() {
		// The board is 6 by 6 and each square holds a tile object, even when that tile has no
		// element.
		assertEquals(6, p.table.length);
		for (int i = 0; i < 6; i++) {
			assertEquals(6, p.table[i].length);
			for (int j = 0; j < 6; j++) {
				assertNotNull(p.table[i][j]);
			}
		}
		assertNotNull(p.toInsert.getBitmap());
		assertEquals(0, p.score);
		// Starting a game already writes savegame.dat in the files directory.
		assertTrue(new File(game.getFilesDir(), "savegame.dat").exists());
	}

	@Test
	public void threeAlikeMergeAtThePlacedSquareAndChainIntoAChest() {
		GameDriver.clear(p);
		p.score = 0;
		// Two 1,1 pieces left of (2, 0) and two 2,1 pieces below it: a third 1,1 placed at (2, 0)
		// merges into 2,1 there, which then meets the 2,1 pair and merges again into 3,1.
		put(p, 0, 0, 1, 1);
		put(p, 1, 0, 1, 1);
		put(p, 2, 1, 2, 1);
		put(p, 2, 2, 2, 1);
		p.toInsert = element(p, 1, 1);
		tap(p, 2, 0);
		assertEquals("3,1", at(p, 2, 0));
		// 16 for the first merge plus 81 for the chained one; the four absorbed pieces wait in
		// elementsToDestroy.
		assertEquals(16 + 81, p.score);
		assertEquals(4, p.elementsToDestroy.size());

		// Three 2,2 pieces in row 5 merge into 1,4, the piece pressed in
		// aChestOpensOnlyAfterASecondsPress, adding 256.
		put(p, 0, 5, 2, 2);
		put(p, 1, 5, 2, 2);
		p.toInsert = element(p, 2, 2);
		tap(p, 2, 5);
		assertEquals("1,4", at(p, 2, 5));
		assertEquals(16 + 81 + 256, p.score);
	}

	@Test
	public void cloudsWanderAndATrappedGroupGoesUpAndMerges() {
		GameDriver.clear(p);
		// A lone 1,3 piece in the corner; with moveClouds set, one updateTiles moves it to exactly
		// one of its two neighbours, (1, 0) or (0, 1).
		put(p, 0, 0, 1, 3);
		p.moveClouds = true;
		p.updateTiles(null);
		assertNull(at(p, 0, 0));
		assertTrue("1,3".equals(at(p, 1, 0)) ^ "1,3".equals(at(p, 0, 1)));

		GameDriver.clear(p);
		p.score = 0;
		// Three 1,3 pieces in row 0, hemmed in by 1,2 and 1,1 pieces so none can move; they end as
		// one 3,3 at (0, 0).
		put(p, 0, 0, 1, 3);
		put(p, 1, 0, 1, 3);
		put(p, 2, 0, 1, 3);
		put(p, 3, 0, 1, 2);
		put(p, 0, 1, 1, 1);
		put(p, 1, 1, 1, 2);
		put(p, 2, 1, 1, 1);
		p.moveClouds = true;
		p.updateTiles(null);
		assertEquals("3,3", at(p, 0, 0));
		// The score adds 3 × 1296 and 6561, and the other two group squares wait in
		// elementsToDestroy.
		assertEquals(3 * 1296 + 6561, p.score);
		assertEquals(2, p.elementsToDestroy.size());
	}

	@Test
	public void destructorRemovesRaisesACloudAndOnlyAlertsOnAnEmptySquare() {
		GameDriver.clear(p);
		put(p, 0, 0, 2, 1);
		put(p, 1, 1, 2, 1);
		put(p, 2, 2, 1, 3);
		p.score = 100;
		// A level 0 type 2 piece on the 2,1 at (0, 0) marks it for removal and takes 16, leaving
		// 84.
		p.toInsert = element(p, 0, 2);
		tap(p, 0, 0);
		assertEquals(84, p.score);
		assertTrue(p.table[0][0].getElement().isMarked());
		assertArrayEquals(new int[] { 0, 0 }, p.elementsToDestroy.get(0));

		p.score = 10;
		p.toInsert = element(p, 0, 2);
		// With only 10, the same cost stops the score at 0 instead of going below it.
		tap(p, 1, 1);
		assertEquals(0, p.score);

		p.toInsert = element(p, 0, 2);
		// On the 1,3 piece it raises it to 2,3 and the score goes from 0 to 1296.
		tap(p, 2, 2);
		assertEquals("2,3", at(p, 2, 2));
		assertEquals(1296, p.score);

		// On an empty square nothing is placed, the move count stays, and only the alerts[1] toast
		// shows.
		int moves = p.moves;
		p.toInsert = element(p, 0, 2);
		tap(p, 5, 5);
		assertNull(at(p, 5, 5));
		assertEquals(moves, p.moves);
		assertEquals(p.alerts[1], ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wildcardBecomesTheBestScoringKindOrLevelOneTypeTwo() {
		GameDriver.clear(p);
		p.score = 0;
		put(p, 0, 0, 1, 1);
		put(p, 1, 0, 1, 1);
		// A level 0 type 1 piece beside two 1,1 pieces joins them as a third 1,1, merging into 2,1
		// for 16.
		p.toInsert = element(p, 0, 1);
		tap(p, 2, 0);
		assertEquals("2,1", at(p, 2, 0));
		assertEquals(16, p.score);

		GameDriver.clear(p);
		// With nothing to join on an empty board it becomes 1,2 and scores nothing.
		p.toInsert = element(p, 0, 1);
		tap(p, 5, 5);
		assertEquals("1,2", at(p, 5, 5));
		assertEquals(16, p.score);

		// a merge still fading out stays marked, bound for the merged square
		put(p, 0, 0, 1, 1);
		put(p, 1, 0, 1, 1);
		p.toInsert = element(p, 1, 1);
		tap(p, 2, 0);
		// The second wildcard is placed away from the merged group at (2, 0).
		p.toInsert = element(p, 0, 1);
		tap(p, 4, 4);
		assertTrue(p.table[0][0].getElement().isMarked());
		// The end point is compared as the pixel pair {posX, posY}.
		assertArrayEquals(new int[] { p.table[2][0].getElement().getPosX(), p.table[2][0].getElement().getPosY() }, p.table[0][0].getElement().getEndPoint());
	}

	@Test
	public void aChestOpensOnlyAfterASecondsPress() {
		GameDriver.clear(p);
		p.score = 0;
		put(p, 0, 0, 1, 4);
		p.toInsert = element(p, 1, 1);
		// A plain tap on the 1,4 piece does not mark it; it only shows the alerts[0] toast.
		tap(p, 0, 0);
		assertFalse(p.table[0][0].getElement().isMarked());
		assertEquals(p.alerts[0], ShadowToast.getTextOfLatestToast());

		touch(p, MotionEvent.ACTION_DOWN, GameDriver.x(p, 0), GameDriver.y(p, 0));
		// Moves the recorded press time back 1000 ms, so the release counts as a second-long press
		// without any wait.
		p.timeTouchedChest -= 1000;
		touch(p, MotionEvent.ACTION_UP, GameDriver.x(p, 0), GameDriver.y(p, 0));
		assertTrue(p.table[0][0].getElement().isMarked());
		// Opening marks the piece, adds 256 and queues it for deletion.
		assertEquals(256, p.score);
		assertEquals(1, p.elementsToDestroy.size());
	}

	@Test
	public void touchingTheStorageStoresThenSwapsThePiece() {
		// One pixel inside the storage slot's top-left corner.
		float x = p.ui.getPosXStorageElement() + 1, y = p.ui.getPosYStorageElement() + 1;
		// With storage empty, the first touch moves the next piece into it and a new next piece
		// appears.
		p.storage.setElement(null);
		Object first = p.toInsert;
		touch(p, MotionEvent.ACTION_DOWN, x, y);
		assertSame(first, p.storage.getElement());
		Object second = p.toInsert;
		// With storage full, a touch swaps: the stored piece becomes next and the current next is
		// stored.
		touch(p, MotionEvent.ACTION_DOWN, x, y);
		assertSame(first, p.toInsert);
		assertSame(second, p.storage.getElement());
	}

	@Test
	public void touchingAnElementShowsItsRecipe() {
		GameDriver.clear(p);
		put(p, 0, 0, 1, 1);
		put(p, 1, 0, 1, 3);
		p.toInsert = element(p, 1, 1);
		// A 1,1 piece's recipe toast shows + in text1 and = in text3.
		touch(p, MotionEvent.ACTION_DOWN, GameDriver.x(p, 0), GameDriver.y(p, 0));
		View recipe = ShadowToast.getLatestToast().getView();
		assertEquals("+", ((TextView) recipe.findViewById(R.id.text1)).getText().toString());
		assertEquals("=", ((TextView) recipe.findViewById(R.id.text3)).getText().toString());
		// A 1,3 piece's toast shows the trap_them string in text1 instead.
		touch(p, MotionEvent.ACTION_DOWN, GameDriver.x(p, 1), GameDriver.y(p, 0));
		recipe = ShadowToast.getLatestToast().getView();
		assertEquals(game.getString(R.string.trap_them), ((TextView) recipe.findViewById(R.id.text1)).getText().toString());
	}

	@Test
	public void menuPausesBackAsksToExitYesSavesAndCloses() throws IOException, InterruptedException {
		// MENU pauses the game and hides the more-games button; a release at (1, 1) then unpauses
		// it.
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(p.getPaused());
		assertEquals(View.INVISIBLE, game.moreGameBtn.getVisibility());
		touch(p, MotionEvent.ACTION_UP, 1, 1);
		assertFalse(p.getPaused());

		// BACK raises the exit prompt; releasing on No clears it and the game keeps running.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(p.getExit());
		touch(p, MotionEvent.ACTION_UP, p.ui.getPosXNo() + 1, p.ui.getPosYNo() + 1);
		assertFalse(p.getExit());
		assertFalse(game.isFinishing());

		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		p.score = 77;
		// Yes saves before finishing: score.dat must equal the asserted text exactly, starting
		// with the score 77.
		touch(p, MotionEvent.ACTION_UP, p.ui.getPosXYes() + 1, p.ui.getPosYYes() + 1);
		assertTrue(game.isFinishing());
		assertEquals("77eeeeeee", new String(Files.readAllBytes(new File(game.getFilesDir(), "score.dat").toPath())));

		// the closed screen stops its own thread
		int running = runningScreenThreads();
		// Destroying the activity must leave one screen thread fewer; the loop polls every 10 ms
		// for up to 100 rounds.
		controller.pause().stop().destroy();
		for (int wait = 0; wait < 100 && runningScreenThreads() == running; wait++) {
			Thread.sleep(10);
		}
		assertEquals(running - 1, runningScreenThreads());
	}

	/** Threads of the game screens' own classes that are still alive. */
	private static int runningScreenThreads() {
		int running = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Counts live threads whose class is nested in GameActivity, matched by the $ in its
			// binary name.
			if (thread.isAlive() && thread.getClass().getName().startsWith(GameActivity.class.getName() + "$")) {
				running++;
			}
		}
		return running;
	}

	@Test
	public void aPausedGameResumesWithItsBoardPiecesAndScore() {
		GameDriver.clear(p);
		put(p, 0, 0, 3, 1);
		put(p, 5, 5, 1, 3);
		p.toInsert = element(p, 2, 2);
		p.storage.setElement(element(p, 0, 2));
		p.score = 1234;
		// Pause and stop save the state; after the score is zeroed, restart and resume must bring
		// back 1234.
		controller.pause().stop();
		p.score = 0;
		controller.restart().resume();
		assertEquals(1234, p.score);
		controller.pause();
		// A fresh activity built without the play intent loads the same saved game, so both panels
		// are checked alike.
		Panel again = Robolectric.buildActivity(EnjoyitGameAct.class).setup().get().p;
		for (Panel panel : new Panel[] { p, again }) {
			assertEquals("3,1", at(panel, 0, 0));
			assertEquals("1,3", at(panel, 5, 5));
			assertNull(at(panel, 1, 1));
			assertEquals(2, panel.toInsert.getLevel());
			assertEquals(2, panel.toInsert.getType());
			assertEquals(2, panel.storage.getElement().getType());
			assertEquals(1234, panel.score);
		}
	}

	@Test
	public void aFullBoardEndsTheGameWithHistoryScoresScreenAndANewGame() {
		// A full board with no stored piece and no pending deletions, with moves one past
		// lastMove, makes the single updateTiles end the game.
		p.fillPanel();
		p.storage.setElement(null);
		p.toInsert = element(p, 1, 1);
		p.elementsToDestroy.clear();
		p.score = 500;
		p.moves = p.lastMove + 1;
		p.updateTiles(null);
		idle();
		AlertDialog history = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(history).getMessage().toString();
		// The message must contain both scores, the earlier 0 and this game's 500.
		assertTrue(message.contains("上一次得分 0") && message.contains("本次得分 500"));
		Intent scores = shadowOf(game).getNextStartedActivity();
		assertEquals(Scores.class.getName(), scores.getComponent().getClassName());
		// The Scores screen gets the final 500 as its score extra, while the panel restarts at 0
		// with at least one empty square.
		assertEquals(500, scores.getIntExtra("score", -1));
		assertEquals(0, p.score);
		boolean empty = false;
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 6; j++) {
				empty |= at(p, i, j) == null;
			}
		}
		assertTrue(empty);
	}

	@Test
	public void soundEffectsFollowTheSetting() {
		GameDriver.clear(p);
		put(p, 0, 0, 1, 1);
		put(p, 1, 0, 1, 1);
		p.toInsert = element(p, 1, 1);
		// Clearing the shadowed sound pool's record first makes wasResourcePlayed see only this
		// tap.
		shadowOf(Panel.sounds.sounds).clearPlayed();
		tap(p, 2, 0);
		assertTrue(shadowOf(Panel.sounds.sounds).wasResourcePlayed(R.raw.put));
		assertTrue(shadowOf(Panel.sounds.sounds).wasResourcePlayed(R.raw.join));

		// The sound setting is switched off through the menu's dialog, and a new game screen is
		// then built to play without it.
		EnjoyiMusicSetting.settingDlg(GameDriver.menu.get());
		Dialog setting = ShadowDialog.getLatestDialog();
		((CheckBox) setting.findViewById(dy.android.at.devilsyn.sqbl.xxm.init.R.id.enjoyit_sound_checkbox)).setChecked(false);
		setting.findViewById(dy.android.at.devilsyn.sqbl.xxm.init.R.id.enjoyit_help_ok_btn).performClick();
		controller.pause();
		Panel quiet = Robolectric.buildActivity(EnjoyitGameAct.class).setup().get().p;
		shadowOf(Panel.sounds.sounds).clearPlayed();
		GameDriver.clear(quiet);
		put(quiet, 0, 5, 1, 1);
		put(quiet, 1, 5, 1, 1);
		quiet.toInsert = element(quiet, 1, 1);
		tap(quiet, 2, 5);
		// The merge still happens, but neither sound is played.
		assertEquals("2,1", at(quiet, 2, 5));
		assertFalse(shadowOf(Panel.sounds.sounds).wasResourcePlayed(R.raw.put));
		assertFalse(shadowOf(Panel.sounds.sounds).wasResourcePlayed(R.raw.join));
	}

	@Test
	public void eachFrameDrawsTheBoardThePauseOrTheExitScreen() {
		final List<Bitmap> drawn = new ArrayList<Bitmap>();
		// A canvas recording every bitmap passed to either drawBitmap overload, ignoring where it
		// is drawn.
		final Canvas canvas = new Canvas(Bitmap.createBitmap(p.width, p.height, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn.add(bitmap);
			}

			@Override
			public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
				drawn.add(bitmap);
			}
		};
		// A one-element array lets the anonymous holder reach the thread it is given to.
		final CanvasThread[] thread = new CanvasThread[1];
		thread[0] = new CanvasThread(new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas(Rect dirty) {
				return canvas;
			}

			@Override
			public void unlockCanvasAndPost(Canvas c) {
				// Stopping after the first posted frame makes run() draw exactly one frame, on the
				// test thread.
				thread[0].setRunning(false);
			}
		}, p);

		GameDriver.clear(p);
		put(p, 3, 3, 2, 1);
		thread[0].setRunning(true);
		thread[0].run();
		// A normal frame draws the board square bitmap and each element's bitmap.
		assertTrue(drawn.contains(p.ui.getSquare()));
		assertTrue(drawn.contains(p.table[3][3].getElement().getBitmap()));

		p.changePaused();
		drawn.clear();
		thread[0].setRunning(true);
		thread[0].run();
		// Paused, the frame draws the pause bitmap and nothing else.
		assertEquals(1, drawn.size());
		assertSame(p.ui.getPause(), drawn.get(0));

		// Unpaused with the exit prompt set, the frame draws the sign and both the Yes and No
		// bitmaps.
		p.changePaused();
		p.changeExit();
		drawn.clear();
		thread[0].setRunning(true);
		thread[0].run();
		assertTrue(drawn.contains(p.ui.getSign()) && drawn.contains(p.ui.getYes()) && drawn.contains(p.ui.getNo()));
	}
}
