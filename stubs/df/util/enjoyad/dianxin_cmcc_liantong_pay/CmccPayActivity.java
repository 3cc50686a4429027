// Stand-in for the carriers' billing SDK (df.util.enjoyad.dianxin_cmcc_liantong_pay), which is not rebuilt.
// Nothing is ever paid here: a code counts as paid only after a test's own call to markPaid.
package df.util.enjoyad.dianxin_cmcc_liantong_pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import df.util.android.ApplicationUtil;

import java.util.HashSet;
import java.util.Set;

public class CmccPayActivity {
	private static final Set<String> paidCodes = new HashSet<String>();

	public static void init(Activity act) {
		// the SDK's session needs no set-up in this stand-in
	}

	/** The SDK's default for the music setting. */
	public static boolean isMusicEnabled() {
		return true;
	}

	/** The SDK's exit confirmation: confirming ends the app. */
	public static void exit(final Activity act, String title, String message) {
		new AlertDialog.Builder(act).setTitle(title).setMessage(message != null ? message : "退出游戏?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ApplicationUtil.exitApp(act);
					}
				}).setNegativeButton("取消", null).show();
	}

	/** For tests only: the billing code counts as paid from now on. */
	public static void markPaid(String code) {
		paidCodes.add(code);
	}

	/** Asks for the payment of a billing code; the callback hears the answer later, as from the SDK's dialog. */
	public static EPayStatus checkPayCmcc(Activity act, final String code, boolean repeatable, final IPayCallback callback) {
		final EPayStatus status = paidCodes.contains(code) ? EPayStatus.E_HAVE_PAID : EPayStatus.E_FAIL;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (status == EPayStatus.E_FAIL) {
					callback.onFail(status, code);
				} else {
					callback.onSuccess(code);
				}
				callback.onFinish(status, code);
			}
		});
		return status;
	}
}
