/*
 * Keeps the background-music file name and an on/off flag in preferences, and copies the flag into
 * a one-byte private settings.dat file whenever it changes. Lifecycle hooks start or stop playback
 * through MusicUtil from that flag, and a settings dialog with a checkbox edits it. init must run
 * first, since playMusic plays whatever name init last stored.
 */
package df.util.enjoysrc.devilsyn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import df.util.Util;
import df.util.android.LogUtil;
import df.util.android.MusicUtil;
import df.util.android.PreferenceUtil;
import df.util.android.ResourceUtil;

import java.io.IOException;
import java.io.OutputStream;

public class EnjoyiMusicSetting {
	private static final String MUSIC_FILE_NAME = "key.enjoyit.music.file";
	private static final String KEY_MUSIC_NAME = "key.music.name";
	private static final String KEY_MUSIC_ENABLE = "key.music.enable";

	private static final String TAG = Util.toTAG(EnjoyiMusicSetting.class);

	/**
	 * @param musicfile
	 *            music file name
	 */
	public static void init(Context ctx, String musicfile, boolean musicEnabled) {
		// Both values are overwritten on every call, so a flag saved earlier from the settings
		// dialog is replaced by musicEnabled each time init runs.
		PreferenceUtil.saveRecord(ctx, MUSIC_FILE_NAME, KEY_MUSIC_NAME, musicfile);
		setMusicEnableFlag(ctx, musicEnabled);
	}

	public static void onPause(Context ctx) {
		stopMusic();
	}

	public static void onResume(Context ctx) {
		// The flag reads as false until init or the dialog has saved it, so nothing plays before
		// then.
		boolean music = getMusicEnableFlag(ctx);
		if (music) {
			playMusic(ctx);
		}
	}

	private static boolean getMusicEnableFlag(Context ctx) {
		return PreferenceUtil.readRecord(ctx, MUSIC_FILE_NAME, KEY_MUSIC_ENABLE, false);
	}

	private static void setMusicEnableFlag(Context ctx, boolean enable) {
		PreferenceUtil.saveRecord(ctx, MUSIC_FILE_NAME, KEY_MUSIC_ENABLE, enable);
		// the game's sound effects read settings.dat ("e" = on): Panel.loadVolume
		try {
			// MODE_PRIVATE without append replaces the file, so it always holds just the latest
			// single byte.
			OutputStream out = ctx.openFileOutput("settings.dat", Context.MODE_PRIVATE);
			out.write(enable ? 'e' : 'n');
			out.close();
		} catch (IOException e) {
			LogUtil.e(TAG, "setMusicEnableFlag ", e);
		}
	}

	public static final void playMusic(Context ctx) {
		try {
			// Any exception from reading or playback is logged and swallowed, so lifecycle callers
			// carry on.
			String music = PreferenceUtil.readRecord(ctx, MUSIC_FILE_NAME, KEY_MUSIC_NAME, "");
			MusicUtil.playBackgroundMusic(ctx, music, true);
			// Volume is reset to full on every start.
			MusicUtil.setBackgroundVolume(1.0f);
		} catch (Exception e) {
			LogUtil.e(TAG, "playMusic ", e);
		}
	}

	public static final void stopMusic() {
		if (!MusicUtil.isBackgroundMusicPlaying()) {
			MusicUtil.stopBackgroundMusic();
		}
		// end() runs on every stop, whatever the playing check decided.
		MusicUtil.end();
	}

	public static void settingDlg(final Activity act) {
		LayoutInflater inflater = LayoutInflater.from(act);
		int layId = ResourceUtil.getLayoutResourceIdFromName(act, "enjoyit_setting_checkbox_dlg");
		int okId = ResourceUtil.getIdResourceIdFromName(act, "enjoyit_help_ok_btn");
		View dlgEntryView = inflater.inflate(layId, null); // 加载自定义的布局文件
		final ImageButton okBtn = (ImageButton) dlgEntryView.findViewById(okId);
		final Dialog dlg = new Dialog(act, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		dlg.setContentView(dlgEntryView);

		int checkid = ResourceUtil.getIdResourceIdFromName(act, "enjoyit_sound_checkbox");
		final CheckBox checkbox = (CheckBox) dlgEntryView.findViewById(checkid);
		boolean enableSound = getMusicEnableFlag(act);
		// The checkbox starts from the saved flag; changes take effect only through OK, so closing
		// the dialog any other way keeps the old setting.
		checkbox.setChecked(enableSound);
		checkbox.setClickable(true);

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The flag is saved before playback changes, so the preference and settings.dat
				// already match the new state.
				setMusicEnableFlag(act, checkbox.isChecked());
				if (checkbox.isChecked()) {
					playMusic(act);
				} else {
					stopMusic();
				}
				dlg.dismiss();

			}
		});
		dlg.show();
	}
}
