/*
 * Main menu screen: it inflates a layout looked up by name and wires six buttons, each of which
 * only posts a message code to mHandler. The handler then launches the game activity named in
 * manifest metadata, or opens the music settings, about, more, help or exit dialogs. On creation
 * the pay module is initialised and its music preference seeds EnjoyiMusicSetting. Resume and
 * pause are forwarded there, so music follows the menu's visibility. The back key shows the exit
 * dialog instead of closing the menu.
 */
package df.util.enjoysrc.devilsyn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import df.util.android.ManifestUtil;
import df.util.android.ResourceUtil;
import df.util.enjoyad.base.EnjoyitBaseMenu;
import df.util.enjoyad.cmcc.EnjoyitCmccMenu;
import df.util.enjoyad.dianxin_cmcc_liantong_pay.CmccPayActivity;

public class EnjoyitDevilsynMenuActivity extends Activity {

	public static final String TAG = EnjoyitDevilsynMenuActivity.class.getName();

	/**
	 * The class is resolved on every play tap, not cached; on any failure the process is
	 * terminated with System.exit(-1) rather than handing a null class to the caller.
	 */
	public static Class getMainActivityClass(Context context) {
		Class cls = null;
		try {
			// 主界面类名从 manifest 的 meta-data 中读取并动态加载
			cls = Class.forName(ManifestUtil.getMetadata(context, "DF_XUDX_GAME_ACTIVITY", ""));
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "init main activity class failure, check DF_XUDX_GAME_ACTIVITY");
			System.exit(-1);
		}
		return cls;
	}

	/**
	 * The codes only need to be distinct within mHandler: play is 29, then settings 30, about 31,
	 * more 32, help 33 and exit 34.
	 */
	private final int MSG_PLAY = 29;
	private final int MSG_SET = MSG_PLAY + 1;
	private final int MSG_ABOUT = MSG_PLAY + 2;
	private final int MSG_MORE = MSG_PLAY + 3;
	private final int MSG_HELP = MSG_PLAY + 4;
	private final int MSG_EXIT = MSG_PLAY + 5;
	private static final String DELIM_LINE = "\n";
	/**
	 * A Handler built without a Looper binds to the thread that creates the activity, so every
	 * action runs on the UI thread, after the click that posted it has returned.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The intent is only filled and used by the play case.
			Intent intent = new Intent();
			Activity act = EnjoyitDevilsynMenuActivity.this;
			switch (msg.what) {
			case MSG_PLAY:
				Class<?> cls = getMainActivityClass(act.getApplicationContext());
				intent.setClass(act, cls);
				startActivity(intent);
				break;

			case MSG_SET:
				EnjoyiMusicSetting.settingDlg(act);
				break;

			case MSG_ABOUT:
				// Shows the about screen with fixed title and contact text, left-aligned, full
				// screen, on the named background resource.
				EnjoyitCmccMenu.clickAboutScreen1(act, "石器部落", "示例游戏工作室", "13000000000", "support@vendor.example", EnjoyitBaseMenu.EGravityType.LEFT,
						EnjoyitBaseMenu.Screen.full_screen, "enjoyit_dialog_bg");
				break;

			case MSG_MORE:
				EnjoyitCmccMenu.clickMenuMore(act);
				break;

			case MSG_HELP:
				EnjoyitBaseMenu.showDlgHaveBgimgNoMsgFullWrap(act, "enjoyit_dialog_bg_help", EnjoyitBaseMenu.Screen.full_screen);
				break;

			case MSG_EXIT:
				exitDlg(act);
				break;
			}
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = getApplicationContext();

		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		int layoutId = ResourceUtil.getLayoutResourceIdFromName(context, "enjoyit_menu");
		setContentView(layoutId);
		int btnId = ResourceUtil.getIdResourceIdFromName(context, "enjoyit_menu_play");
		findViewById(btnId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHandler.sendEmptyMessage(MSG_PLAY);
			}
		});
		btnId = ResourceUtil.getIdResourceIdFromName(context, "enjoyit_menu_setting");
		findViewById(btnId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHandler.sendEmptyMessage(MSG_SET);
			}
		});
		btnId = ResourceUtil.getIdResourceIdFromName(context, "enjoyit_menu_about");
		findViewById(btnId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHandler.sendEmptyMessage(MSG_ABOUT);
			}
		});
		btnId = ResourceUtil.getIdResourceIdFromName(context, "enjoyit_menu_more");
		findViewById(btnId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHandler.sendEmptyMessage(MSG_MORE);
			}
		});
		btnId = ResourceUtil.getIdResourceIdFromName(context, "enjoyit_menu_help");
		findViewById(btnId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHandler.sendEmptyMessage(MSG_HELP);
			}
		});
		btnId = ResourceUtil.getIdResourceIdFromName(context, "enjoyit_menu_quit");
		findViewById(btnId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHandler.sendEmptyMessage(MSG_EXIT);
			}
		});
		// The pay module is initialised before its isMusicEnabled value is read on the next line,
		// which resets the saved music flag on every creation.
		CmccPayActivity.init(this);
		// music effect
		EnjoyiMusicSetting.init(this, "bg_music.ogg", CmccPayActivity.isMusicEnabled());
		EnjoyitDevilsynPro.initScreen(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Music restarts here only when the saved flag is on.
		EnjoyiMusicSetting.onResume(this);
	}

	@Override
	protected void onPause() {
		// Music is stopped before the superclass pause.
		EnjoyiMusicSetting.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy()");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exitDlg(this);
			// Returning true consumes the key, so the default finish never happens and the exit
			// dialog decides instead.
			return true;

		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	private void exitDlg(Context ctx) {
		// The cast relies on callers passing an Activity; both call sites pass this activity.
		CmccPayActivity.exit((Activity) ctx, null, null);
	}

	/**
	 * Shows a plain message with one neutral button whose listener is empty; the dialog closes on
	 * the click by AlertDialog's default behaviour.
	 */
	public static void showMyDlg(Context ctx, String msg) {
		AlertDialog dlg = new AlertDialog.Builder(ctx).setMessage(msg).setNeutralButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create();
		dlg.show();
	}
}
