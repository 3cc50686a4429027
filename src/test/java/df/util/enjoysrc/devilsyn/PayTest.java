/*
 * Checks the paid features of the game screen: the undo button laid over the board, the per-second
 * play counter kept in the default preferences, and the end of the unpaid trial. Each test starts
 * the game through GameDriver, as the launcher does, and the @After pauses it so its timer does
 * not run into the next test.
 */
package df.util.enjoysrc.devilsyn;

import static dy.android.at.devilsyn.GameDriver.at;
import static dy.android.at.devilsyn.GameDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import df.util.enjoyad.dianxin_cmcc_liantong_pay.CmccPayActivity;
import dy.android.at.devilsyn.GameDriver;
import dy.android.at.devilsyn.Panel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private ActivityController<EnjoyitGameAct> controller;
	private EnjoyitGameAct game;
	private SharedPreferences prefs;

	@Before
	public void startGame() {
		controller = GameDriver.start();
		game = controller.get();
		prefs = PreferenceManager.getDefaultSharedPreferences(game);
	}

	@After
	public void stopTimer() {
		EnjoyitDevilsynPro.gamePause(game);
	}

	/** The undo button laid over the game screen. */
	private void clickUndo() {
		ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
		// The overlay is the last child added to the content frame, and the undo button is its
		// first child.
		ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		overlay.getChildAt(0).performClick();
		idle();
	}

	@Test
	public void undoRestoresTheLastStepOnceFreeThenOnlyWhenPaid() {
		Panel p = game.p;
		// On a cleared board the only change a tap can make is the piece it places.
		GameDriver.clear(p);
		p.score = 7;
		p.toInsert = GameDriver.element(p, 1, 2);
		// touching a piece for its recipe changes nothing: there is nothing to undo, and the free undo stays
		GameDriver.put(p, 5, 5, 1, 1);
		GameDriver.tap(p, 5, 5);
		clickUndo();
		// The recipe tap placed nothing, so after the undo click there is still no step to go back
		// to.
		assertFalse(EnjoyitDevilsynPro.backLastStep(p));
		GameDriver.tap(p, 0, 0);
		assertEquals("1,2", at(p, 0, 0));
		clickUndo();
		// The free undo restores the step: square (0, 0) is empty again and the score stays 7.
		assertTrue(EnjoyitDevilsynPro.backLastStep(p));
		assertNull(at(p, 0, 0));
		assertEquals(7, p.score);

		p.toInsert = GameDriver.element(p, 1, 2);
		GameDriver.tap(p, 1, 1);
		clickUndo();
		// The free undo is spent and nothing is paid, so the piece stays and the stored undo count
		// is 0.
		assertFalse(EnjoyitDevilsynPro.backLastStep(p));
		assertEquals("1,2", at(p, 1, 1));
		assertEquals(0, prefs.getInt("key.undo.tool.counts", -1));

		// Once item 001 is marked paid, the next undo click stores 3 undo uses.
		CmccPayActivity.markPaid("001");
		clickUndo();
		assertEquals(3, prefs.getInt("key.undo.tool.counts", -1));
	}

	@Test
	public void aResumedGameCountsSecondsAndAPausedOneDoesNot() throws InterruptedException {
		// 2.5 s of real time while resumed gives 2 counted seconds; the 1.5 s while paused adds
		// none.
		Thread.sleep(2500);
		idle();
		assertEquals(2, prefs.getInt("key.played.seconds", -1));
		controller.pause();
		Thread.sleep(1500);
		idle();
		assertEquals(2, prefs.getInt("key.played.seconds", -1));
	}

	@Test
	public void afterThreeAndAHalfMinutesUnpaidTheGameEnds() {
		controller.pause();
		// With 208 seconds played, the first isNeedPay leaves the game running and the flag unset;
		// the second ends the game and sets key.have.played.flag.
		prefs.edit().putInt("key.played.seconds", 208).commit();
		EnjoyitDevilsynPro.isNeedPay(game);
		idle();
		assertFalse(game.isFinishing());
		assertFalse(prefs.getBoolean("key.have.played.flag", false));
		EnjoyitDevilsynPro.isNeedPay(game);
		idle();
		assertTrue(game.isFinishing());
		assertTrue(prefs.getBoolean("key.have.played.flag", false));

		// Once the flag is set, a new game ends on its check even with the counter back at 0.
		EnjoyitGameAct next = GameDriver.start().get();
		EnjoyitDevilsynPro.gamePause(next);
		prefs.edit().putInt("key.played.seconds", 0).commit();
		EnjoyitDevilsynPro.isNeedPay(next);
		idle();
		assertTrue(next.isFinishing());
	}
}
