/*
 * Holds screen width and height as shared static values, zero until assigned.
 */
package dy.android.at.devilsyn;

public class Macro {
	public static int SCREENWIDTH = 0;
	public static int SCREENHEIGHT = 0;
}
