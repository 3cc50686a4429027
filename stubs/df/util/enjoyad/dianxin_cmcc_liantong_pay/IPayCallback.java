// Stand-in for the carriers' billing SDK (df.util.enjoyad.dianxin_cmcc_liantong_pay), which is not rebuilt.
package df.util.enjoyad.dianxin_cmcc_liantong_pay;

public interface IPayCallback {
	void onSuccess(String msg);

	void onFail(EPayStatus status, String msg);

	void onCancel(String msg);

	void onFinish(EPayStatus status, String msg);
}
