/*
 * Opens the Scores screen with a score extra of 500 and checks, by querying SQLManager's scores
 * table directly, that a name is required before the score is stored and that BACK closes the
 * screen.
 */
package dy.android.at.devilsyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
	private Scores open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Scores.class).putExtra("score", 500);
		return Robolectric.buildActivity(Scores.class, intent).setup().get();
	}

	private Cursor rows() {
		// Reads every stored row, name then score, straight from the database the screen writes.
		return new SQLManager(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery("SELECT name, score FROM scores", null);
	}

	@Test
	public void aNameIsStoredWithTheScoreAndAnEmptyOneIsRefused() {
		Scores scores = open();
		// With the name field empty, the button neither stores a row nor closes the screen.
		scores.findViewById(R.id.button1).performClick();
		assertFalse(scores.isFinishing());
		assertEquals(0, rows().getCount());

		((EditText) scores.findViewById(R.id.editText1)).setText("Ann");
		scores.findViewById(R.id.button1).performClick();
		assertTrue(scores.isFinishing());
		Cursor rows = rows();
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		assertEquals("Ann", rows.getString(0));
		assertEquals(500, rows.getInt(1));

		// A second screen, left by BACK alone, also finishes.
		Scores back = open();
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(back.isFinishing());
	}
}
