/*
 * Loads and scales two background bitmaps once and keeps a drawing position for them, reached
 * through a lazily created shared instance.
 */
package dy.android.at.devilsyn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import df.util.enjoysrc.devilsyn.EnjoyitDevilsynPro;

public class Background
{
	public int posX;
	public int posY;
	public Bitmap bg1;
	public Bitmap bg2;
	public static Background instance=null;
	
	/** Singleton */ 
	public static Background getInstance(Panel p, int height, int width)
	{
		// The first call's panel and sizes decide the bitmaps; later calls reuse them.
		if(instance == null)
		{
			instance = new Background(p, height, width);
		}
		return instance;
	}
	
	/* Initialisiere Hintergrund */
	public Background(Panel p,int height, int width)
	{
		posX=0;
		posY=0;
		
		bg1 = BitmapFactory.decodeResource(p.getResources(), R.drawable.background1);
		// bg1 is stretched to the full screen size, with filtering off.
		bg1 =  Bitmap.createScaledBitmap(bg1, EnjoyitDevilsynPro.getScreenWidth(), EnjoyitDevilsynPro.getScreenHight(), false);
		bg2 = BitmapFactory.decodeResource(p.getResources(), R.drawable.background2);
		// bg2 becomes a square of height by height pixels.
		bg2 =  Bitmap.createScaledBitmap(bg2, height, height, false);
				
	}
	
	public int getPosX() {
		return posX;
	}

	public void setPosX(int posX) {
		this.posX = posX;
	}

	public int getPosY() {
		return posY;
	}

	public void setPosY(int posY) {
		this.posY = posY;
	}


	public Bitmap getBg1() {
		return bg1;
	}

	public Bitmap getBg2() {
		return bg2;
	}
	
	
}
