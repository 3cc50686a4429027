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
	
	public EnjoyitELement(int posX, int posY, int type, int tileSize, Panel panel) {
		super(posX, posY, type, tileSize, panel);
		LogUtil.v(TAG, "new 2 Element = ", this);
	}

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException e) {
        	LogUtil.e(TAG, "clone ", e);
        }
        return o;
    }
    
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
        this.bitmap		= new ArrayList<>(obj.bitmap);
        this.border		= obj.border;
        this.countDelay	= obj.countDelay;
        this.countImages= obj.countImages;
        this.countSteps	= obj.countSteps;
        this.endPoint	= (int[])obj.endPoint.clone();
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
    	final String NEXT_LINE = " ";
    	StringBuffer infos = new StringBuffer();
    	infos.append("alpha ").append(alpha).append(NEXT_LINE)
    	.append("animation ").append(animation).append(NEXT_LINE)
    	.append("border ").append(border).append(NEXT_LINE)
    	.append("countDelay ").append(countDelay).append(NEXT_LINE)
    	.append("countImages ").append(countImages).append(NEXT_LINE)
    	.append("countSteps ").append(countSteps).append(NEXT_LINE);
    	if(endPoint != null) {
    		for(int i = 0; i < endPoint.length; ++i) {
    			infos.append("endPoint ").append("[").append(i).append("] ").append(endPoint[i]).append(NEXT_LINE);
    		}
    	} else {
    		infos.append("endPoint ").append("null");
    	}
    	infos.append("level ").append(level).append(NEXT_LINE)
    	.append("marked ").append(marked).append(NEXT_LINE)
    	.append("moved ").append(moved).append(NEXT_LINE)
    	.append("moves ").append(moves).append(NEXT_LINE)
    	.append("posX ").append( posX).append(NEXT_LINE)
    	.append("posY ").append( posY).append(NEXT_LINE)
    	.append("steps ").append(steps).append(NEXT_LINE)
    	.append("tileSize ").append(tileSize).append(NEXT_LINE)
    	.append("top ").append( top).append(NEXT_LINE)
    	.append("type ").append(type).append(NEXT_LINE);
    	return infos.toString();
    }
}
