/*
 * Adds an undo button, a score-history dialog, a timed pay check and panel snapshot and restore
 * around a game Panel, all through static state shared by the whole process. The activity calls
 * addOverlayViewOnCreate and initCtx first, since they create the two Handlers that later requests
 * post to. initScreen must run before drawBg or onDraw, because it stores the screen size and the
 * background bitmap. A once-per-second Timer posts to mHand, which runs isNeedPay on the handler's
 * thread to count play time in preferences and ask for payment. The game marks a step with
 * setStepActionEnable, saveLastPanel then pushes a snapshot onto saveOldSteps, and the undo button
 * enables backLastStep, which pops and restores the newest snapshot and spends one stored undo
 * use.
 */
package df.util.enjoysrc.devilsyn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import df.util.Util;
import df.util.android.ApplicationUtil;
import df.util.android.LogUtil;
import df.util.android.PreferenceUtil;
import df.util.enjoyad.dianxin_cmcc_liantong_pay.CmccPayActivity;
import df.util.enjoyad.dianxin_cmcc_liantong_pay.EPayStatus;
import df.util.enjoyad.dianxin_cmcc_liantong_pay.IPayCallback;

import dy.android.at.devilsyn.Macro;
import dy.android.at.devilsyn.Panel;
import dy.android.at.devilsyn.sqbl.xxm.init.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EnjoyitDevilsynPro {	
	private static final String TAG = Util.toTAG(EnjoyitDevilsynPro.class);
	
	/**
	 * Preference key for the remaining undo uses. isNeedBuyUndoTools seeds it to 1 on first play
	 * and sets it to 3 after a purchase, and backLastStep lowers it by one per undo.
	 */
	private static final String KEY_UNDO_TOOL_COUNTS	= "key.undo.tool.counts";
	
	private static final boolean IS_TEST = false;

	private static final int MSG_SHOW_HISTORY			= 1;				// 显示历史得分
	/**
	 * Asks mHand to run isNeedPay; the timer posts it once per second.
	 */
	private static final int MSG_IS_NEED_PAY			= 2;
	
	/**
	 * Sent by the undo button to mBtnHandler.
	 */
	private static final int MSG_UNDO_TOOLS				= 0x30;
	
	/**
	 * Defaults used until initScreen overwrites them with the display's pixel size.
	 */
	private static int  mWidth				= 480;
	private static int  mHight				= 800;
	private static Handler mHand			= null;
	private static Timer   mTimer			= null;
	/**
	 * Stack of panel snapshots with the newest last: saveLastPanel pushes, backLastStep pops, and
	 * addOverlayViewOnCreate clears it.
	 */
	private static List<EnjoyitOldStepsData> saveOldSteps = new ArrayList<EnjoyitOldStepsData>();
	/**
	 * Set by setStepActionEnable and consumed by the next saveLastPanel, so each marked step
	 * stores at most one snapshot.
	 */
	private static boolean stepActionFlag	= false;
	/**
	 * Set by the undo button when a use is available; backLastStep clears it on every call, so one
	 * press allows at most one restore.
	 */
	private static boolean backActionFlag	= false;
	
	/**
	 * True while an undo purchase is open: set when checkPayCmcc for "001" returns neither paid
	 * nor success, and cleared in its onFinish. While it is true, isNeedPay starts no game pay
	 * check.
	 */
	private static boolean buyToolFlag		= false;
	/**
	 * True after the game pay check returns an unpaid status, until its onFinish; while it is
	 * true, isNeedBuyUndoTools reports a purchase as needed without starting one.
	 */
	private static boolean buyGameFlag		= false;

	/**
	 * Puts an undo button at the top right over the activity's content and creates mBtnHandler,
	 * which the button posts to. ctx must be an Activity, because of the cast for addContentView.
	 * Clearing saveOldSteps drops snapshots left from an earlier game.
	 */
	public static void addOverlayViewOnCreate(final Context ctx) {
		final ImageButton backToolBtn = new ImageButton(ctx);
		saveOldSteps.clear();
		mBtnHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Both flags are reset before the check, so a pending step mark is dropped. Undo
				// is enabled only when no purchase is needed, and the next backLastStep call
				// performs it.
				case MSG_UNDO_TOOLS:
					backActionFlag = false;
					stepActionFlag = false;
					if(!isNeedBuyUndoTools((Context)ctx)) {
						setBackAction(true);
					}// else do nothing.
					break;
	
				default:
					break;	
				}
			}
		};
		final LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout bgLay = new LinearLayout(ctx);
		// A fully transparent background, so only the button covers the game.
		bgLay.setBackgroundColor(0x0);
		bgLay.setPadding(0, 0, 0, 0);
		bgLay.setOrientation(LinearLayout.HORIZONTAL);
		bgLay.setGravity(Gravity.RIGHT|Gravity.TOP);
		bgLay.setLayoutParams(layoutParams);
		
		backToolBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				mBtnHandler.sendEmptyMessage(MSG_UNDO_TOOLS);
			}				
		});	
		bgLay.addView(backToolBtn);
		((Activity) ctx).addContentView(bgLay, layoutParams);
		backToolBtn.setBackgroundResource(R.drawable.enjoyit_undo_img);
		backToolBtn.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Creates mHand, which must exist before showHistoryScoreRequest or the timer post to it. A
	 * Handler built without a Looper binds to the calling thread's looper, so call this on the UI
	 * thread; ctx is kept for later dialogs and pay checks.
	 */
	public static void initCtx(final Context ctx) {
		mHand = new Handler() {
			@Override
			public void handleMessage(android.os.Message message) {
				switch(message.what) {
				case MSG_SHOW_HISTORY:
					showHistoryFunc(ctx, message.arg1);
					break;
				case MSG_IS_NEED_PAY:
					isNeedPay(ctx);
					break;
				default:
					break;
				}
			}
		};
	}
	
	/**
	 * Stores the display's pixel size here and in Macro, and keeps the background1 bitmap for
	 * drawBg. The cast requires that drawable to be a BitmapDrawable.
	 */
	public static void initScreen(final Context ctx) {
		DisplayMetrics dm = new DisplayMetrics(); 
		((Activity)ctx).getWindowManager().getDefaultDisplay().getMetrics(dm);
		mWidth = dm.widthPixels;
		mHight = dm.heightPixels;
		Macro.SCREENWIDTH = mWidth;
		Macro.SCREENHEIGHT = mHight;
		Drawable drawable = ctx.getResources().getDrawable(dy.android.at.devilsyn.R.drawable.background1);
		mBackGroundBmp = ((BitmapDrawable)drawable).getBitmap();
		LogUtil.v(TAG, "haitag initScreen ", dm.density);
		LogUtil.v(TAG, "haitag initScreen ", dm.widthPixels, ", ", dm.heightPixels);
		LogUtil.v(TAG, "haitag initScreen ", mWidth, ", ", mHight);
		LogUtil.v(TAG, "haitag initScreen ", ((Activity)ctx).getWindowManager().getDefaultDisplay().getWidth(), ", "
				, ((Activity)ctx).getWindowManager().getDefaultDisplay().getHeight());
	}
	
	public static int getScreenWidth() {
		LogUtil.v(TAG, "getScreenWidth mWidth = " + mWidth);
		return mWidth;
	}
	
	public static int getScreenHight() {
		Log.i(TAG, "getScreenHight mHight = " + mHight);
		return mHight;
	}
	
	/**
	 * Passes the score in arg1 so the dialog is built on mHand's thread; an exception while
	 * posting is only logged.
	 */
	public static void showHistoryScoreRequest(Context ctx, int score) {
		try {
			Message msg = new Message();
			msg.what	= MSG_SHOW_HISTORY;
			msg.arg1	= score;
			mHand.sendMessage(msg);
		} catch (Exception e) {
			Log.e(TAG, "showHistoryScoreRequest e " + e);
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Shows the previous and the current score, then stores the current one under "key.last.score"
	 * so the next dialog shows it as previous. Example: stored 120 and score 150 show 120 and 150,
	 * and 150 is saved.
	 */
	private static void showHistoryFunc(final Context ctx, int score) {
		
		try {
			int lastScore = (int)PreferenceUtil.readRecord(ctx, "key.last.score", 0);
			String msg = "上一次得分 " + lastScore + "\n"
			+ "本次得分 " + score;
			AlertDialog dlg = new AlertDialog.Builder(ctx).create();
			dlg.setTitle("得分记录");
			dlg.setMessage(msg);
			// The button has no action of its own; pressing it just closes the dialog.
			dlg.setButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {

				}
			});
			dlg.show();
			PreferenceUtil.saveRecord(ctx, "key.last.score", score);
		} catch (Exception e) {
			Log.e(TAG, "showHistoryFunc e " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Stops the per-second checks. A cancelled Timer cannot be reused, so startTimer builds a new
	 * one.
	 */
	public static void gamePause(Context ctx) {
		mTimer.cancel();
		Log.i(TAG, "gamePause");
	}
	
	public static void gameResume(final Context ctx) {
		Log.i(TAG, "gameResume");
		startTimer(ctx);
	}
	
	/**
	 * The task runs on the Timer's own thread one second after start and then every second, so it
	 * only posts MSG_IS_NEED_PAY and the check itself runs on mHand's thread.
	 */
	private static void startTimer(final Context ctx) {
		TimerTask task;
		
		task = new TimerTask() {
			@Override
			public void run() {
				mHand.sendEmptyMessage(MSG_IS_NEED_PAY);
			}
		};
		mTimer = new Timer();
		mTimer.schedule(task, 1000, 1000);	// interval 1 second.
	}
	
	/**
	 * 每秒累计游戏时间，超过时间或曾未支付时要求付费，付费失败则退出游戏。
	 * @param ctx
	 */
	public static synchronized void isNeedPay(final Context ctx) {
		// "key.have.played.flag" is set once a check returns unpaid, and from then on every call
		// asks again whatever the time. The seconds counter lives in preferences, so it carries
		// over between sessions.
		boolean playedFlag = (boolean)PreferenceUtil.readRecord(ctx, "key.have.played.flag", false);
		int  playedSeconds = (int)PreferenceUtil.readRecord(ctx, "key.played.seconds", 0);
		playedSeconds++;
		PreferenceUtil.saveRecord(ctx, "key.played.seconds", playedSeconds);
		// (2 + 1) * 60 + 30 = 210 seconds, so the 210th call and every later one request payment,
		// unless an undo purchase is open.
		if((playedSeconds >= ((2 + 1)* 60 + 30) || playedFlag) && !buyToolFlag) {	// 3.5 mins
			
			IPayCallback callback = new IPayCallback() {
				@Override
				public void onSuccess(String s) {
					LogUtil.i(TAG, "haitag onSuccess s");
				}
				@Override
				public void onFail(EPayStatus ePayStatus, String s) {
					LogUtil.i(TAG, "haitag onFail s");
				}
				@Override
				public void onCancel(String s) {
					LogUtil.i(TAG, "haitag onCancel s");
				}
				@Override
				public void onFinish(EPayStatus ePayStatus, String s) {
					LogUtil.i(TAG, "haitag onFinish s");
					// Any final status other than success or already paid exits the app;
					// buyGameFlag is cleared either way.
					if(ePayStatus != EPayStatus.E_SUCCESS && ePayStatus != EPayStatus.E_HAVE_PAID) {
						try {
							ApplicationUtil.exitApp(ctx);
						}catch (Exception e) {
							LogUtil.e(TAG, "isNeedPay ", e);
						}
					}
					buyGameFlag = false;
				}
			};
			EPayStatus result = CmccPayActivity.checkPayCmcc((Activity)ctx, "000", false, callback);
			LogUtil.i(TAG, "haitag result " + result);
			// The immediate status sets buyGameFlag before onFinish reports the result; an unpaid
			// status is also saved, so later calls ask again at once.
			switch(result)  {
			case E_HAVE_PAID:
			case E_SUCCESS:
				buyGameFlag = false;
				break;
			default:
				buyGameFlag = true;
				PreferenceUtil.saveRecord(ctx, "key.have.played.flag", true);
				break;
			}
		}
	}
	
	/**
	 * @return true, 需要付费购买。
	 *         false, 不需要付费。
	 */
	public static synchronized boolean isNeedBuyUndoTools(final Context ctx) {
		// Stays false, meaning no purchase needed, whenever undo uses remain.
		boolean result = false;
		boolean firstFlag = (boolean)PreferenceUtil.readRecord(ctx, "key.first.play", false);
		// On the first run the counter is seeded with one free undo.
		if(!firstFlag) {
			PreferenceUtil.saveRecord(ctx, KEY_UNDO_TOOL_COUNTS, 1);
			PreferenceUtil.saveRecord(ctx, "key.first.play", true);
		}
		int counts = (int)PreferenceUtil.readRecord(ctx, KEY_UNDO_TOOL_COUNTS, 0);
		// With uses left, this returns false without any payment step; backLastStep lowers the
		// count, not this method.
		if(counts <= 0) {
			// While a game payment is open, reports a purchase as needed without opening a second
			// payment.
			if(buyGameFlag) {
				return true;
			}
			IPayCallback callback = new IPayCallback() {
				@Override
				public void onSuccess(String s) {
					LogUtil.i(TAG, "haitag onSuccess s");
				}
				@Override
				public void onFail(EPayStatus ePayStatus, String s) {
					LogUtil.i(TAG, "haitag onFail s");
				}
				@Override
				public void onCancel(String s) {
					LogUtil.i(TAG, "haitag onCancel s");
				}
				@Override
				public void onFinish(EPayStatus ePayStatus, String s) {
					LogUtil.i(TAG, "haitag onFinish s");
					if(ePayStatus == EPayStatus.E_SUCCESS || ePayStatus == EPayStatus.E_HAVE_PAID) {
						// A completed purchase sets the counter to 3, replacing the old value
						// rather than adding to it.
						PreferenceUtil.saveRecord(ctx, KEY_UNDO_TOOL_COUNTS, 3);
					}
					buyToolFlag = false;
				}
			};
			EPayStatus payStatus  = CmccPayActivity.checkPayCmcc((Activity)ctx, "001", true, callback);
			LogUtil.i(TAG, "haitag result " + payStatus);
			// Both branches return true, so the press that starts a purchase never enables undo;
			// after success the counter is 3 and the next press goes through.
			switch(payStatus)  {
			case E_HAVE_PAID:
			case E_SUCCESS:
				buyToolFlag = false;
				result = true;
				break;
			default:
				buyToolFlag = true;
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * 
	 * @param name
	 * @return null, ctx 为空。
	 * 		   OK, 其它
	 * @throws IOException 
	 */
	public static FileInputStream  readSaveGameDat(Context ctx, String name) throws IOException {
		// Returns null when ctx is null. Otherwise it opens the named file from the app's private
		// storage, and an IOException, such as a missing file, reaches the caller.
		LogUtil.v(TAG, "readSaveGameData, ctx = ", ctx, ", filename = ", name);
		FileInputStream result = null;
		if(ctx != null) {
			try {
				result = ctx.openFileInput(name);
			} catch (IOException e) {
				throw e;
			}
		}
		
		return result;
	}
	
	/**
	 * Deep clone object
	 * @param obj
	 * @return obj deep clone, OK
	 * 		   null, error.
	 */
	public static Object cloneObject(Object obj) {
		// Copies obj by serialising it to bytes and reading it back, so obj and everything it
		// reaches must be Serializable. Any failure is logged and returns null, as null input
		// does.
		Object clonedObj = null;
		if(obj != null) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(obj);
				ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
				ObjectInputStream ois = new ObjectInputStream(bais);
				clonedObj = ois.readObject();
			} catch (Exception e) {
				LogUtil.e(TAG, "cloneObject ", e);
			}
		}
		return clonedObj;
	}
	
	
	private void printPanel(Panel panel) {
		// Collects the Panel's fields into one string for a verbose log line.
		final String lastPanel = new StringBuffer()
		.append("panel.alerts ").append(panel.alerts.toString()).append("   ")
		.append("bg ").append(panel.bg.posX).append("   ") 
		.append("panel.bg.posY ").append(panel.bg.posY).append("   ") 
		.append("border ").append(panel.border).append("   ") 
		.append("elementTouchedChest[] ").append(panel.elementTouchedChest.toString()).append("   ") 
		.append("elementsToDestroy ").append(panel.elementsToDestroy.toString()).append("   ") 
		.append("exit ").append(panel.exit).append("   ")  
		.append("height ").append(panel.height).append("   ")  
		.append("images ").append(panel.images).append("   ") 
		.append("intent ").append(panel.intent).append("   ")  
		.append("itemBgBorder ").append(panel.itemBgBorder).append("   ")  
		.append("lastMove ").append(panel.lastMove).append("   ")  
		.append("moveClouds ").append(panel.moveClouds).append("   ")  
		.append("moves ").append(panel.moves).append("   ")  
		.append("numberOfTiles ").append(panel.numberOfTiles).append("   ")  
		.append("paused ").append(panel.paused).append("   ")  
		.append("score ").append(panel.score).append("   ")  
		.append("storage ").append(panel.storage).append("   ") 
		.append("table[][] ").append(panel.table.toString()).append("   ") 
		.append("tileSize ").append(panel.tileSize).append("   ")  
		.append("timeTouchedChest ").append(panel.timeTouchedChest).append("   ") 
		.append("toInsert ").append(panel.toInsert.toString()).append("   ") 
		.append("top ").append(panel.top).append("   ")
		.append("ui ").append(panel.ui.toString()).append("   ") 
		.append("volume ").append(panel.volume).append("   ") 
		.append("width ").append(panel.width).append("   ").toString();
		LogUtil.v(TAG, "haitag saveLastPanel ", lastPanel);
	}
	
	/**
	 * Makes the next saveLastPanel call store a snapshot.
	 */
	public static synchronized void setStepActionEnable() {
		LogUtil.v(TAG, "haitag setStepActionEnable");
		stepActionFlag = true;
	}
	
	/**
	 * Save the current Panel data, only after setStepActionEnable().
	 * @param p
	 */
	public static synchronized void saveLastPanel(Panel p) {
		// Without a marked step nothing is stored; the mark is cleared whether or not a snapshot
		// is kept.
		if(stepActionFlag) {
			// verify if exit or paused.
			if(!p.getExit() && !p.getPaused()) {
				EnjoyitOldStepsData savePanel = new EnjoyitOldStepsData(p);
				EnjoyitOldStepsData lastPanel = null;
				if(saveOldSteps.size() > 0) {
					lastPanel = saveOldSteps.get(saveOldSteps.size() - 1);
				}
				// The new snapshot is compared with the newest stored one, or with null on an
				// empty stack, and is added only if equals reports a difference.
				if(!savePanel.equals(lastPanel)) {
					saveOldSteps.add(savePanel);
				}
				stepActionFlag = false;
			} else {
				stepActionFlag = false;	// no save data.
			}
		}
	}
	
	/**
	 * The undo button passes true; backLastStep reads it and clears it.
	 */
	public static synchronized void setBackAction(boolean enable) {
		backActionFlag = enable;
	}
	
	/**
	 * 上一步功能。
	 * 如果没有退一步功能的道具，就不能实现本函数。
	 * 
	 * 1、先看是不是处于暂停或者退出状态，如果是，不做此功能。否则转向2.
	 * 2、判断最后保存的步骤与当前的步骤是否相等，如果相等不做此功能。
	 * @param p
	 */
	public static synchronized boolean backLastStep(Panel p) {
		boolean result = false;
		if(p.getExit() || p.getPaused()) {
			// do nothing.
			backActionFlag = false;
		} else if(backActionFlag && saveOldSteps.size() > 0){
			
			int  lastIndex = saveOldSteps.size() - 1;
			EnjoyitOldStepsData lastPanel = saveOldSteps.get(lastIndex);
			// Restores only when the panel differs from the newest snapshot; otherwise the
			// snapshot stays and the press is used up.
			if(!lastPanel.equals(p)) {
				lastPanel.setToPanel(p);
				// remove the last data.
				saveOldSteps.remove(lastIndex);
				// A restore spends one stored use, never going below zero, so 3 uses leave 2. The
				// snapshot is removed, so the next undo goes one step further back.
				int counts = (int)PreferenceUtil.readRecord(p.getContext(), KEY_UNDO_TOOL_COUNTS, 0);
				if(counts > 0) {
					PreferenceUtil.saveRecord(p.getContext(), KEY_UNDO_TOOL_COUNTS, --counts);
				}
				// Every branch clears backActionFlag, so each press allows at most one restore.
				backActionFlag = false;
				result = true;
			} else {
				// do nothing.
				backActionFlag = false;
			}
		} else {
			// do nothing.
			backActionFlag = false;
		}
		return result;
	}
	
	
	/**
	 * Created in addOverlayViewOnCreate; the undo button posts to it.
	 */
	private static Handler mBtnHandler			= null;
	/**
	 * Set by initScreen and drawn by drawBg.
	 */
	private static Bitmap mBackGroundBmp		= null;
	private static Bitmap bm 					= null;
	
	/**
	 * Stretches the whole background bitmap (null source rect) over the screen size stored by
	 * initScreen.
	 */
	public static void drawBg(Canvas cs) {
		Rect targetRect = new Rect(0, 0, mWidth, mHight);
		Paint bgPaint = new Paint();
		bgPaint.setARGB(255, 255, 255, 255);
		cs.drawBitmap(mBackGroundBmp, null, targetRect, bgPaint);
	}
	
	/**
	 * Draws one frame in order: black fill, background, the bg2 strip, the score box, the current
	 * and stored pieces, then the grid squares. Later draws cover earlier ones.
	 */
	public static void onDraw(Panel panel, Canvas canvas) {
		Paint paint = new Paint();
		canvas.drawColor(Color.BLACK);		
		paint.setARGB(255, 255, 255, 255);
		LogUtil.v(TAG, "haitag onDraw ", panel.bg.getPosX(), panel.bg.getPosY());

		drawBg(canvas);

		// bg2 starts just below the board at tileSize * numberOfTiles + 2 * border + top. Example:
		// 6 tiles of 80 px, border 10 and top 100 give y = 480 + 20 + 100 = 600.
		canvas.drawBitmap(panel.bg.getBg2(), panel.bg.getPosX(), (panel.tileSize * panel.numberOfTiles) + panel.border * 2 + panel.top, paint);

		//score
		canvas.drawBitmap(panel.ui.getScore(), panel.ui.getPosXScore(), panel.ui.getPosYScore(), paint);
		paint.setTextSize(panel.tileSize / 2);
		paint.setARGB(255, 255, 255, 255);
		canvas.drawBitmap(panel.ui.getItemBGscore(), panel.ui.getPosXScoreElement() + panel.ui.getPosXScore(), panel.ui.getPosYScoreElement(), paint);
		// Text is half a tile high, with its baseline three quarters down the score box: a box 40
		// px high gives 40 / 4 * 3 = 30 px below its top, using integer division.
		canvas.drawText(panel.score + "", panel.ui.getPosXScoreElement() + panel.getItemBgBorder(), panel.ui.getPosYScoreElement() + (panel.ui.getItemBGscore().getHeight() / 4) * 3 ,paint);
		
		//storage
		
		canvas.drawBitmap(panel.ui.getCurrent(), panel.ui.getPosXCurrent(), panel.ui.getPosYCurrent(),paint);
		
		// The slot image and then the piece to insert are both drawn with the piece's own paint.
		canvas.drawBitmap(panel.ui.getCurrentStorage(), panel.ui.getPosXCurrentElement(), panel.ui.getPosYCurrentElement(), panel.toInsert.getPaint());
		canvas.drawBitmap(panel.toInsert.getBitmap(), panel.ui.getPosXCurrentElement(), panel.ui.getPosYCurrentElement(), panel.toInsert.getPaint());
		
		canvas.drawBitmap(panel.ui.getStorage(), panel.ui.getPosXStorage(), panel.ui.getPosYStorage(), paint);
		canvas.drawBitmap(panel.ui.getCurrentStorage(), panel.ui.getPosXStorageElement(), panel.ui.getPosYStorageElement(), panel.toInsert.getPaint());
		
		// Storage may be empty, so its element is drawn only when one is held.
		if(panel.storage != null && panel.storage.getElement() != null){
			   canvas.drawBitmap(panel.storage.getElement().getBitmap(), panel.ui.getPosXStorageElement(), panel.ui.getPosYStorageElement(), panel.storage.getElement().getPaint());
		}
	
		//tilesSquare
		for (int i = 0; i < panel.numberOfTiles; ++i) {
			for (int j = 0; j < panel.numberOfTiles; ++j){				
				// Square (i, j) sits at i and j tiles offset by border, and by top vertically, the
				// same origin the bg2 offset uses.
				canvas.drawBitmap(panel.ui.getSquare(), (panel.tileSize * i) + panel.border, (panel.tileSize * j) + panel.border + panel.top, paint);
			}
		}
	}
}
