/*
 * Loads five short sound effects into one SoundPool and plays them on request, shared through a
 * lazily created single instance; each play method does nothing when its flag is false.
 */
package dy.android.at.devilsyn;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class Sounds {

	public SoundPool sounds;
	public int join;
	public int put;
	public int delete;
	public int open;
	public int storm;
	public static Sounds instance = null;
	
	public static Sounds getInstance(Context c) {
		if (instance == null)
			instance = new Sounds(c);
		return instance;
	}
	
	public Sounds(Context c) {
		loadSound(c);
	}
	
	public void loadSound(Context c) {
		// At most five streams play at once on the music stream; calling loadSound again replaces
		// the pool and every id.
		sounds = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		join = sounds.load(c, R.raw.join, 1);
		put = sounds.load(c, R.raw.put, 1);
		delete = sounds.load(c, R.raw.delete, 1);
		open = sounds.load(c, R.raw.open, 1);
		storm = sounds.load(c, R.raw.storm, 1);
	}
	
	public void playJoin(boolean play) {
		if (play == true) {
			// Full volume on both channels, priority 1, no loop, normal rate.
			sounds.play(join, 1, 1, 1, 0, 1);
		}
	}
	
	public void playPut(boolean play) {
		if (play == true) {
			sounds.play(put, 1, 1, 1, 0, 1);
		}
	}
	
	public void playDelete(boolean play) {
		if (play == true) {
			sounds.play(delete, 1, 1, 1, 0, 1);
		}
	}
	
	public void playOpen(boolean play) {
		if (play == true) {
			sounds.play(open, 1, 1, 1, 0, 1);
		}
	}
	
	public void playStorm(boolean play) {
		if (play == true) {
			sounds.play(storm, 1, 1, 1, 0, 1);
		}
	}
}
