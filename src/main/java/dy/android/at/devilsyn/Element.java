package dy.android.at.devilsyn;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Hold the x- and y- position
 * 
 */
public class Element {

	public int posX, posY, level,type;
	public boolean moved; // merker fuer verschieben
	public boolean marked = false; // merker fuer Loeschung
	public int alpha = 255;
	
	public ArrayList<int[]> moves; // liste mit zuege fuer die verschiebungen
	public int[] endPoint = new int [2]; // endposition des verschieben von ELement
	public int tileSize; // tilesize
	public int steps; // anzahl schritte bei verschieben
	public int countSteps, countImages; // aktuelle schritte / bild
	public int countDelay; // verzoegerung bei animation
	public boolean animation; // animation
	public ArrayList<Bitmap> bitmap =null;
	public int border, top;

	/**
	 * Constructor
	 * (Schreibe in Array bitmap aktuelle indizierte Bilder)
	 * Initialisiere weitere Variablen fuer verschieben / animieren 
	 */
	public Element(int posX, int posY, int level, int type, Panel p) {
		this.posX = posX;
		this.posY = posY;
		this.level = level;
		this.type = type;
		this.moved = false;
		this.setBitmap(level, type, p);
		this.tileSize = p.getTileSize();
		// Example: tileSize 48 gives 12 steps of 48/12 = 4 px. A tileSize below 4 makes steps 0,
		// and moving then divides by zero.
		this.steps = (tileSize)/4; // anzahl schritte bevor neues kaestchen erreicht wird
		this.countSteps = 0; // ausgangswert
		this.countImages = 0; // ausgangswert
		this.countDelay = 0; // ausgangswert
		this.animation = false;
		this.moves = new ArrayList<int[]>();
		this.border = p.getBorder();
		this.top = p.getTopPanel();

	
	}

	/**
	 * Leaves bitmap and moves null, so getBitmap and move need them set first.
	 */
	public Element() {
	}
	
	
	/**
	 * @return the posX
	 */
	public int getPosX() {
		return posX;
	}

	/**
	 * @param posX
	 *            the posX to set
	 */
	public void setPosX(int posX) {
		this.posX = posX;
	}

	/**
	 * @return the posY
	 */
	public int getPosY() {
		return posY;
	}

	/**
	 * @param posY
	 *            the posY to set
	 */
	public void setPosY(int posY) {
		this.posY = posY;
	}

	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * @return the marked
	 */
	public boolean isMarked() {
		return marked;
	}

	/**
	 * @param marked
	 *            the marked to set
	 */
	public void setMarked(boolean marked) {
		this.marked = marked;
	}

	public String toString() {
		return "Element [posX=" + posX + ", posY=" + posY + ", level=" + level
				+ "]";
	}

	/**
	 * When a type 1, 2 or 3 element is at the top level given by getLevels()[type-1], it turns
	 * into type 4 level 1. Type 4 always just goes up a level. The bitmap is reloaded, so the
	 * frame index restarts at 0.
	 */
	public void increaseLevel(Panel p) {
		// User Element letzte Stufe in einer Kategory? Setze zurueck

		if (this.getType() == 1
				&& this.getLevel() == p.getImages().getLevels()[0]) {
			this.setLevel(1);
			this.setType(4);
		}
		else if (this.getType() == 2
				&& this.getLevel() == p.getImages().getLevels()[1]) {
			this.setLevel(1);
			this.setType(4);
		}
		else if (this.getType() == 3
				&& this.getLevel() == p.getImages().getLevels()[2]) {
			this.setLevel(1);
			this.setType(4);
		} 
		else {
			// Level erhoehen
			this.level++;
		}
		this.setBitmap(this.level, this.getType(), p);
	}

	/**
	 * @return the alpha
	 */
	public int getAlpha() {
		return alpha;
	}

	/**
	 * @param alpha
	 *            the alpha to set
	 */
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public Paint getPaint() {
		Paint item = new Paint();
		item.setARGB(alpha, 255, 255, 255);
		return item;
	}

	public void decreaseAlpha() {
		// Steps of 10 are clamped to 0..255. From 255, it takes 26 calls to reach 0.
		this.alpha = this.alpha - 10;
		if (this.alpha < 0)
			this.alpha = 0;
	}

	public void increaseAlpha() {
		this.alpha = this.alpha + 10;
		if (this.alpha > 255)
			this.alpha = 255;
	}

	/**
	 * @return the bitmap
	 */
	public Bitmap getBitmap() {
		// && binds tighter than ||. Level 2 type 3 always animates, and anything else animates
		// only while animation is set.
		if (animation || getLevel() == 2 && getType() == 3) {
			
			countDelay++;
			if (countDelay >= 5) {
				countDelay = 0;
				this.countImages++;
				// Each frame is shown for 5 calls. Example: with 3 frames, frames 0, 1 and 2 take
				// 15 calls, then the index wraps to 0 and animation ends. Level 2 type 3 keeps
				// looping anyway.
				if (countImages == bitmap.size()) {
					countImages = 0;
					animation = false;
				}
			}
			return bitmap.get(countImages);
		}
		return bitmap.get(0);
	}

	/**
	 * Load the images for the given level and type
	 */
	public void setBitmap(int level, int type, Panel p) {
		this.bitmap = p.getImages().getImage(level, type);
		countImages = 0;
	}

	public int[] getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(int[] endPoint) {
		this.endPoint = endPoint;
	}

	/*
	 * Returns type
	 */
	public int getType() {
		return type;
	}

	/*
	 * Set type
	 */
	public void setType(int type) {
		this.type = type;
	}

	public boolean isMoved() {
		return moved;
	}

	public void setMoved(boolean moved) {
		this.moved = moved;
	}
	
	public void addMove(int[] move)
	{
		moves.add(move);
	}
	
	public void move() {		
		if(moves.size()>0)
		{
			// A move is {direction, column, row}, where 1 is up, 2 right, 3 down and 4 left. Any
			// other direction is never removed, so the element stays stuck.
			switch (moves.get(0)[0])
			{
				case 1:
					moveUp();
					break;
				case 2:
					moveRight();
					break;
				case 3:
					moveDown();
					break;
				case 4:
					moveLeft();
					break;
				default: 	
					break;
			}
		}
	}

	public void moveUp() {
		// countSteps <= steps allows steps + 1 increments before the snap. Example: with tileSize
		// 48, 13 steps of 4 px give 52 px, then the next call sets the exact grid position and
		// drops the move.
		if (countSteps <= steps) {
			this.setPosY(this.getPosY() - tileSize / steps);
			countSteps++;
		} else {
			countSteps = 0;
			// Grid Y is row * tileSize + border + top, while grid X leaves out top.
			this.setPosY((moves.get(0)[2] * tileSize)+this.border+this.top);			
			moves.remove(0);
		}

	}

	public void moveDown() {
		if (countSteps <= steps) {
			this.setPosY(this.getPosY() + tileSize / steps);
			countSteps++;
		} else {
			countSteps = 0;
			this.setPosY((moves.get(0)[2] * tileSize)+this.border+this.top);
			moves.remove(0);
		}

	}

	public void moveLeft() {
		if (countSteps <= steps) {
			this.setPosX(this.getPosX() - tileSize / steps);
			countSteps++;
		} else {
			countSteps = 0;
			this.setPosX((moves.get(0)[1] * tileSize)+this.border);
			moves.remove(0);
		}
	}

	public void moveRight() {
		if (countSteps <= steps) {
			this.setPosX(this.getPosX() + tileSize / steps);
			countSteps++;
		} else {
			countSteps = 0;
			this.setPosX((moves.get(0)[1] * tileSize)+this.border);
			moves.remove(0);
		}

	}
	
	public void setAnimation(boolean anim){
		
		this.animation = anim;
	}
}
