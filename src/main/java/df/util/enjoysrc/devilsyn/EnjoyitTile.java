/*
 * Adds copying to the game's Tile: the copy constructors give the new tile its own EnjoyitELement
 * copy, and clone returns the superclass clone result, or null after logging if cloning is
 * refused.
 */
package df.util.enjoysrc.devilsyn;

import df.util.Util;
import df.util.android.LogUtil;

import dy.android.at.devilsyn.Tile;

public class EnjoyitTile extends Tile implements Cloneable{
	private static final String TAG = Util.toTAG(EnjoyitTile.class);
	
	public EnjoyitTile(){
		super();
	}
	
	public EnjoyitTile(EnjoyitTile tile){
		super();
		if (tile.element != null){
			this.element = new EnjoyitELement(tile.element);
		}
		else{
			this.element = null;
		}
	}
	
	/**
	 * super(elem) receives the original element first; setElement then swaps in a copy when elem
	 * is non-null.
	 */
	public EnjoyitTile(EnjoyitELement elem){
		super(elem);
		if (elem != null){
			this.setElement(new EnjoyitELement(elem));
		}
	}

	@Override
	public Object clone() {
		Object ret = null;
		try {
			ret = super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.e(EnjoyitTile.TAG, "clone ", e);
		}
		
		return ret;
	}

}
