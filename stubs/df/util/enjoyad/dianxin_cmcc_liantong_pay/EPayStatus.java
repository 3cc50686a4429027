// Stand-in for the carriers' billing SDK (df.util.enjoyad.dianxin_cmcc_liantong_pay), which is not rebuilt.
package df.util.enjoyad.dianxin_cmcc_liantong_pay;

public enum EPayStatus {
	E_SUCCESS, E_HAVE_PAID, E_FAIL
}
