// Replacement of the maker's helper library (df.util), which no registry serves: only what this game calls.
package df.util;

public class Util {
	/** The log tag of a class: its simple name. */
	public static String toTAG(Class<?> cls) {
		return cls.getSimpleName();
	}
}
