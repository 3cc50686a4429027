package dy.android.at.devilsyn;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import df.util.enjoysrc.devilsyn.EnjoyitDevilsynPro;

/**
 * Render loop: each pass locks the canvas, draws the pause menu, the exit menu or the board, then
 * posts the frame.
 */
public class CanvasThread extends Thread
{
	// Surface Holder that can access the physical Surface
	public SurfaceHolder _surfaceHolder;
	public Panel _panel;
	// Flag to hold the state of the game loop
	public volatile boolean _run = false;

	/* Initialisiere den Thread */
	public CanvasThread(SurfaceHolder surfaceHolder, Panel panel)
	{
		_surfaceHolder = surfaceHolder;
		_panel = panel;
	}

	/* Starte oder stoppe den Thread */
	public void setRunning(boolean run)
	{
		_run = run;
	}

	/* Zeichne den Bildschirm neu, solange der Thread laeuft */
	@Override
	public void run()
	{ 
		Canvas c;
		
		while (_run)
		{
			c = null;
			try
			{
				// Paused is checked first, so it takes priority over exit.
				if(_panel.getPaused()) // Pausemenue
				{
					c = _surfaceHolder.lockCanvas(null);
					synchronized (_surfaceHolder)
					{
						_panel.onDrawPaused(c); 
					}
				}
				else if(_panel.getExit()) // Exitmenue
				{
					c = _surfaceHolder.lockCanvas(null);
					synchronized (_surfaceHolder)
					{
						_panel.onDrawExit(c);
					}
				}
				else // Spielfeld
				{
					c = _surfaceHolder.lockCanvas(null);
					synchronized (_surfaceHolder)
					{
						// Animationen und Zeichnen
						_panel.updateTiles(c);
						
						// Checked again after updateTiles, so no board is drawn once
						// setRunning(false) has arrived during the update.
						if(_run) // Pruefe ob der Thread noch laeuft
						{
							// When backLastStep returns true, EnjoyitDevilsynPro.onDraw replaces
							// the panel's own drawing.
							if(EnjoyitDevilsynPro.backLastStep(_panel))
							{
								EnjoyitDevilsynPro.onDraw(_panel, c);
							}
							else
							{
								_panel.onDraw(c);
							}
						}
					}
				}
			}
			finally
			{
				// Done in finally, so a locked surface is always posted even if drawing throws.
				if (c != null)
				{
					_surfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}
	}
}
