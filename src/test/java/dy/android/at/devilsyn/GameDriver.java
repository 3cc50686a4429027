/*
 * Test helpers that start the game the way the launcher does, by pressing play on a fresh menu and
 * building the game from the intent it fires, then act on the game's Panel. Board squares (i, j)
 * are turned into panel pixels from border, top and tileSize so taps land in square centres; put,
 * clear and at read and write the panel's table directly, bypassing the game's own placing rules.
 */
package dy.android.at.devilsyn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import df.util.enjoysrc.devilsyn.EnjoyitDevilsynMenuActivity;
import df.util.enjoysrc.devilsyn.EnjoyitELement;
import df.util.enjoysrc.devilsyn.EnjoyitGameAct;
import df.util.enjoysrc.devilsyn.EnjoyitTile;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as the launcher does, and plays on its panel. */
public class GameDriver {
	/**
	 * The menu of the last start call, kept for tests that need a menu context after the game
	 * opened.
	 */
	public static ActivityController<EnjoyitDevilsynMenuActivity> menu;

	public static ActivityController<EnjoyitGameAct> start() {
		menu = Robolectric.buildActivity(EnjoyitDevilsynMenuActivity.class).setup();
		menu.get().findViewById(dy.android.at.devilsyn.sqbl.xxm.init.R.id.enjoyit_menu_play).performClick();
		idle();
		Intent play = shadowOf(menu.get()).getNextStartedActivity();
		// The menu is paused and stopped, as when the game covers it, before the game is built.
		menu.pause().stop();
		return Robolectric.buildActivity(EnjoyitGameAct.class, play).setup();
	}

	public static void idle() {
		// Runs every task queued on the main looper now.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void touch(Panel p, int action, float x, float y) {
		// Down time, event time and meta state are 0; the event is recycled right after the panel
		// handles it.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		p.onTouchEvent(event);
		event.recycle();
	}

	public static float x(Panel p, int i) {
		// Centre of column i: for border 10, tileSize 50 and i 2 this is 10 + 100 + 25 = 135.
		return p.border + i * p.tileSize + p.tileSize / 2f;
	}

	public static float y(Panel p, int j) {
		// Rows are also offset by top.
		return p.border + p.top + j * p.tileSize + p.tileSize / 2f;
	}

	/** A press and release on square (i, j). */
	public static void tap(Panel p, int i, int j) {
		touch(p, MotionEvent.ACTION_DOWN, x(p, i), y(p, j));
		touch(p, MotionEvent.ACTION_UP, x(p, i), y(p, j));
	}

	public static EnjoyitELement element(Panel p, int level, int type) {
		// A loose piece at position (-1, -1), used as the next piece or the stored one.
		return new EnjoyitELement(-1, -1, level, type, p);
	}

	public static void put(Panel p, int i, int j, int level, int type) {
		// The element's pixel position is the square's top-left corner, the corner that x and y
		// offset from.
		p.table[i][j] = new EnjoyitTile(new EnjoyitELement(i * p.tileSize + p.border, j * p.tileSize + p.border + p.top, level, type, p));
	}

	/** Empties the board, with no deletion pending. */
	public static void clear(Panel p) {
		for (int i = 0; i < p.numberOfTiles; i++) {
			for (int j = 0; j < p.numberOfTiles; j++) {
				// The cast selects the constructor taking an element for the null argument.
				p.table[i][j] = new EnjoyitTile((EnjoyitELement) null);
			}
		}
		// Also drops pending deletions, so elementsToDestroy starts empty.
		p.elementsToDestroy.clear();
	}

	/** "level,type" of square (i, j), or null when it is empty. */
	public static String at(Panel p, int i, int j) {
		EnjoyitELement e = p.table[i][j].getElement();
		return e == null ? null : e.getLevel() + "," + e.getType();
	}
}
