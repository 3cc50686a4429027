/*
 * Extends the game Element with a field-by-field copy constructor, a shallow clone, a value
 * comparison and a readable toString.
 */
package df.util.enjoysrc.devilsyn;

import df.util.Util;
import df.util.android.LogUtil;

import dy.android.at.devilsyn.Element;
import dy.android.at.devilsyn.Panel;

import java.util.ArrayList;

public class EnjoyitELement extends Element implements Cloneable {
	private static final String TAG = Util.toTAG(EnjoyitELement.class);
	
	
	public EnjoyitELement() {
		LogUtil.v(TAG, "new 1 Element = ", this);
	}
	
	public EnjoyitELement(int posX, int posY, int level, int type, Panel panel) {
		super(posX, posY, level, type, panel);
		LogUtil.v(TAG, "new 2 Element = ", this);
	}

    /**
     * Shallow copy: the bitmap and moves lists and the endPoint array stay shared with the
     * original. On CloneNotSupportedException the error is logged and null is returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException e) {
        	LogUtil.e(TAG, "clone ", e);
        }
        return o;
    }
    
    /**
     * Because it takes an EnjoyitELement, it is chosen only when the argument's static type is
     * EnjoyitELement; calls through equals(Object) use the inherited method. It compares position,
     * level, type, alpha, step and mark state, and ignores animation, bitmaps, moves, border, top
     * and delays.
     */
    public boolean equals(EnjoyitELement obj) {
    	return (obj != null && 
    			this.alpha == obj.alpha && 
    			this.countSteps == obj.countSteps && 
    			this.level == obj.level && 
    			this.marked == obj.marked && 
    			this.moved == obj.moved &&
    			this.posX == obj.posX && 
    			this.posY == obj.posY && 
    			this.steps == obj.steps &&
    			this.tileSize == obj.tileSize && 
    			this.type == obj.type);
    	
    }

    // 拷贝构造函数
    public EnjoyitELement(EnjoyitELement obj) {
        this.alpha		= obj.alpha;
        this.animation	= obj.animation;
        // The new lists hold the same entries, so each list can change on its own while the
        // bitmaps stay shared; endPoint gets a copied array, so obj.endPoint must not be null.
        this.bitmap		= new ArrayList<>(obj.bitmap);
        this.border		= obj.border;
        this.countDelay	= obj.countDelay;
        this.countImages= obj.countImages;
        this.countSteps	= obj.countSteps;
        this.endPoint	= obj.endPoint.clone();
        this.level		= obj.level;
        this.marked		= obj.marked;
        this.moved		= obj.moved;
        this.moves		= new ArrayList<>(obj.moves);
        this.posX		=  obj.posX;
        this.posY		=  obj.posY;
        this.steps		= obj.steps;
        this.tileSize	= obj.tileSize;
        this.top		= obj.top;
        this.type		= obj.type;
    }
    
    public String toString() {
    	final String SEPARATOR = " ";
    	StringBuffer infos = new StringBuffer();
    	infos.append("alpha ").append(alpha).append(SEPARATOR)
    	.append("animation ").append(animation).append(SEPARATOR)
    	.append("border ").append(border).append(SEPARATOR)
    	.append("countDelay ").append(countDelay).append(SEPARATOR)
    	.append("countImages ").append(countImages).append(SEPARATOR)
    	.append("countSteps ").append(countSteps).append(SEPARATOR);
    	// endPoint may be null here; each entry is printed with its index.
    	if(endPoint != null) {
    		for(int i = 0; i < endPoint.length; ++i) {
    			infos.append("endPoint ").append("[").append(i).append("] ").append(endPoint[i]).append(SEPARATOR);
    		}
    	} else {
    		infos.append("endPoint ").append("null");
    	}
    	infos.append("level ").append(level).append(SEPARATOR)
    	.append("marked ").append(marked).append(SEPARATOR)
    	.append("moved ").append(moved).append(SEPARATOR)
    	.append("moves ").append(moves).append(SEPARATOR)
    	.append("posX ").append( posX).append(SEPARATOR)
    	.append("posY ").append( posY).append(SEPARATOR)
    	.append("steps ").append(steps).append(SEPARATOR)
    	.append("tileSize ").append(tileSize).append(SEPARATOR)
    	.append("top ").append( top).append(SEPARATOR)
    	.append("type ").append(type).append(SEPARATOR);
    	return infos.toString();
    }
}
