/*
 * Extends the game's Ui with a shared instance, cloning, a comparison of selected positions and a
 * text dump of its fields. getInstance builds one EnjoyitUi on the first call and returns it after
 * that. clone produces the copy that EnjoyitOldStepsData keeps in its snapshots. equals compares
 * only cursor and storage positions, and toString lists the inherited fields by name for logging.
 */
package df.util.enjoysrc.devilsyn;

import df.util.Util;
import df.util.android.LogUtil;

import dy.android.at.devilsyn.Panel;
import dy.android.at.devilsyn.Ui;

/**
 * Hold the x-,y-positions of UI
 * 
 */
public class EnjoyitUi extends Ui implements Cloneable{
	private static final String TAG = Util.toTAG(EnjoyitUi.class);
	/**
	 * Created lazily by getInstance and kept for the life of the class.
	 */
	private static EnjoyitUi theInstance = null;

	public EnjoyitUi(Panel p, int width, int height) {
		super(p, width, height);
	}
	
	/**
	 * Only the first call's panel, width and height are used; later calls return that same object
	 * whatever arguments they pass.
	 */
	public static EnjoyitUi getInstance(Panel p, int width, int height){
		if(theInstance == null){
			theInstance = new EnjoyitUi(p, width, height);
		}
		return theInstance;
	}
	
	/**
	 * Returns the superclass clone result. If CloneNotSupportedException is thrown, the error is
	 * logged and null is returned, so callers that cast the result get null.
	 */
	@Override
	public Object clone() {
		Object ret = null;
		try {
			ret = super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.e(EnjoyitUi.TAG, "clone ", e);
		}
		
		return ret;
	}
	
	/**
	 * This overloads Object.equals rather than overriding it, so it is chosen only when the
	 * argument's static type is EnjoyitUi. Two UIs match when posXCurrent, posXCurrentElement,
	 * posXStorage, posXStorageElement, posYCurrent and posYCurrentElement agree; no other field is
	 * compared.
	 */
	public boolean equals(EnjoyitUi ui){
		if (ui == null){
			return false;
		}
		if (this.posXCurrent != ui.posXCurrent){
			return false;
		}
		if (this.posXCurrentElement != ui.posXCurrentElement){
			return false;
		}
		if (this.posXStorage != ui.posXStorage){
			return false;
		}
		if (ui.posXStorageElement != this.posXStorageElement){
			return false;
		}
		if (ui.posYCurrent != this.posYCurrent){
			return false;
		}
		if (ui.posYCurrentElement != this.posYCurrentElement){
			return false;
		}
		return true;
	}
	
	public String toString(){
		// Builds one line of space-separated name = value pairs prefixed with TAG.
		StringBuffer buf = new StringBuffer();
		buf.append(TAG).append(" ")
		   .append("arrow =").append(arrow).append(" ")
		   .append("current = ").append(current).append(" ")
		   .append("currentStorage = ").append(currentStorage).append(" ")
		   .append("exit = ").append(exit).append(" ")
		   .append("itemBGscore = ").append(itemBGscore).append(" ")
		   .append("no = ").append(no).append(" ")
		   .append("pause = ").append(pause).append(" ")
		   .append("posXCurrent = ").append(posXCurrent).append(" ")
		   .append("posXCurrentElement = ").append(posXCurrentElement).append(" ")
		   .append("posXExit = ").append(posXExit).append(" ")
		   .append("posXNo = ").append(posXNo).append(" ")
		   .append("posXScore = ").append(posXScore).append(" ")
		   .append("posXScoreElement = ").append(posXScoreElement).append(" ")
		   .append("posXSign = ").append(posXSign).append(" ")
		   .append("posXStorage = ").append(posXStorage).append(" ")
		   .append("posXStorageElement = ").append(posXStorageElement).append(" ")
		   .append("posXYes = ").append(posXYes).append(" ")
		   .append("posYCurrent = ").append(posYCurrent).append(" ")
		   .append("posYCurrentElement = ").append(posYCurrentElement).append(" ")
		   .append("posYExit = ").append(posYExit).append(" ")
		   .append("posYNo = ").append(posYNo).append(" ")
		   .append("posYScore = ").append(posYScore).append(" ")
		   .append("posYScoreElement = ").append(posYScoreElement).append(" ")
		   .append("posYSign = ").append(posYSign).append(" ")
		   .append("posYStorage = ").append(posYStorage).append(" ")
		   .append("posYStorageElement = ").append(posYStorageElement).append(" ")
		   .append("posYYes = ").append(posYYes).append(" ")
		   .append("score = ").append(score).append(" ")
		   .append("sign = ").append(sign).append(" ")
		   .append("square = ").append(square).append(" ")
		   .append("storage = ").append(storage).append(" ")
		   .append("yes = ").append(yes).append(" ");
		return buf.toString();
	}

}
