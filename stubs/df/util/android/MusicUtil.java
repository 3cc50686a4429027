// Replacement of the maker's helper library (df.util.android), which no registry serves: only what this game calls.
package df.util.android;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/** One background player, for an asset by name. */
public class MusicUtil {
	private static MediaPlayer player = null;

	public static void playBackgroundMusic(Context ctx, String name, boolean loop) throws IOException {
		end();
		AssetFileDescriptor afd = ctx.getAssets().openFd(name);
		player = new MediaPlayer();
		player.setDataSource(afd);
		afd.close();
		player.setLooping(loop);
		player.prepare();
		player.start();
	}

	public static void setBackgroundVolume(float volume) {
		if (player != null) {
			player.setVolume(volume, volume);
		}
	}

	public static boolean isBackgroundMusicPlaying() {
		return player != null && player.isPlaying();
	}

	public static void stopBackgroundMusic() {
		if (player != null) {
			player.stop();
		}
	}

	/** Releases the player. */
	public static void end() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
