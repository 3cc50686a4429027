/*
 * Wraps one EnjoyitELement reference, null after the no-argument constructor, with get and set
 * access and a toString that prints null safely.
 */
package dy.android.at.devilsyn;

import df.util.enjoysrc.devilsyn.EnjoyitELement;

public class Tile {

	public EnjoyitELement element;

	public Tile() {

	}

	public Tile(EnjoyitELement element) {
		this.element = element;
	}

	public EnjoyitELement getElement() {
		return element;
	}

	public void setElement(EnjoyitELement element) {
		this.element = element;
	}

	@Override
	public String toString() {
		return "Tile [element="
				+ (element == null ? "null" : element.toString()) + "]";
	}

}
