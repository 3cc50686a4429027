/*
 * Runs a six-by-six merge puzzle on a SurfaceView. The player places the element in hand on an
 * empty square, and any connected group of three or more equal elements collapses into the placed
 * square one level higher while the others fade out and add to the score. Touch events change the
 * board through check, the cloud routines and the destructor and chest rules. updateTiles and the
 * draw methods, which take a Canvas, advance and paint the cloud moves and fading elements and
 * detect the end of the game. Board, hand, storage and score are written to private files by
 * saveGame and restored by loadGame when the view is built.
 */
package dy.android.at.devilsyn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import df.util.enjoysrc.devilsyn.EnjoyitDevilsynPro;
import df.util.enjoysrc.devilsyn.EnjoyitELement;
import df.util.enjoysrc.devilsyn.EnjoyitTile;
import df.util.enjoysrc.devilsyn.EnjoyitUi;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Element kinds are (level, type) pairs: level 0 type 1 picks its own best fit, level 0 type 2 is
 * the destructor, level 1 type 3 a cloud and type 4 a chest. Pairs other than level 1 clouds and
 * the level 3 type 4 element merge when three or more equal ones touch.
 */
public class Panel extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Replaced in surfaceCreated when the previous thread has terminated, because a Java thread
	 * cannot be started twice.
	 */
	public CanvasThread canvasthread = null;

	public final int numberOfTiles = 6;
	/**
	 * Indexed [column][row]; the tile at [i][j] sits at x = i*tileSize + border, y = j*tileSize +
	 * border + top. An empty square is a tile whose element is null.
	 */
	public EnjoyitTile[][] table = new EnjoyitTile[numberOfTiles][numberOfTiles];
	public Random rand = new Random();
	/**
	 * Board positions {column, row} of elements that are fading out; deleteMarked advances them
	 * and drops an entry once its element's alpha reaches 0.
	 */
	public ArrayList<int[]> elementsToDestroy = new ArrayList<int[]>();
	/**
	 * Element in the player's hand, kept at pixel position (-1, -1) until it is placed on the
	 * board.
	 */
	public EnjoyitELement toInsert = new EnjoyitELement();
	/**
	 * Single storage slot; its element is null when empty and is swapped with the hand by a press
	 * on the storage box.
	 */
	public EnjoyitTile storage = new EnjoyitTile((EnjoyitELement) null);
	public int score;
	/**
	 * Column and row of the chest last pressed, with the press time below; a release on the same
	 * chest at least 1000 ms later opens it.
	 */
	public int[] elementTouchedChest = new int[2];
	public long timeTouchedChest = 0;
	public Intent intent;
	/**
	 * Counts completed actions; checkEnd compares it with lastMove so the end-of-game scan runs
	 * once per action and not on every update.
	 */
	public int moves;
	public int lastMove;
	/**
	 * Static, so every panel shares the instance from Sounds.getInstance.
	 */
	public static Sounds sounds;
	/**
	 * Passed to each sound call as its on/off switch; loadVolume returns the stored setting but
	 * does not assign it here.
	 */
	public boolean volume;
	public int width;
	public int height;
	// size of border in px -> (screenwidth - n*tileSize)/2
	public final int border;

	// distance between background and small item-background;
	public int itemBgBorder;

	// width and height of one tile in px -> (screenwidth - 2*border)/numberOfTiles
	public int tileSize;
	/**
	 * While set, board presses are ignored and the next release only clears it.
	 */
	public boolean paused;
	/**
	 * Set while the exit dialog is shown; a release then only tests the Yes and No buttons.
	 */
	public boolean exit;
	public Background bg;
	public EnjoyitUi ui;
	public Images images;
	public boolean moveClouds; // apply animation to clouds?
	/**
	 * Hint texts by index: 0 long-press hint, 1 destructor on an empty square, 2 a chest can be
	 * opened, 3 the destructor in hand can be used, 4 the stored destructor can be used.
	 */
	public String[] alerts;

	/**
	 * Vertical offset in px of the grid below the score bar; added to every row coordinate.
	 */
	public int top;

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 */
	public Panel(Context context, AttributeSet attrs) {
		// tileSize, border and top are set before loadGame or newGame run, because both use them
		// to give each element its pixel position.
		super(context, attrs);
		
		getHolder().addCallback(this);
		canvasthread = new CanvasThread(getHolder(), this);
		setFocusable(true);

		sounds = Sounds.getInstance(getContext());

		// get dimensions of screen
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// set width and height with orientation landscape
		this.height = dm.heightPixels;
		this.width = dm.widthPixels;

		// For a 1080 px wide screen: border = 40, itemBgBorder = 20, tileSize = (1080 - 80) / 6 =
		// 166 by integer division, so the grid spans 6*166 + 80 = 1076 px.
		this.border = width / 27;
		this.itemBgBorder = width / 54;
		tileSize = (width - 2 * border) / numberOfTiles;
		

		bg = Background.getInstance(this, height, width);
		// checks if background bitmap is same size as panel
		if (tileSize * numberOfTiles + 2 * border != bg.getBg1().getWidth()) {
			// The board area is square, so both offsets centre the bitmap on the board width; a
			// 1076 px board and a 1080 px bitmap give posX = 538 - 540 = -2.
			int newBgPosX = (tileSize * numberOfTiles + 2 * border) / 2
					- bg.getBg1().getWidth() / 2;
			int newBgPosy = (tileSize * numberOfTiles + 2 * border) / 2
					- bg.getBg1().getHeight() / 2;
			bg.setPosX(newBgPosX);
			bg.setPosY(newBgPosy);
		}

		ui = EnjoyitUi.getInstance(this, width, height);
		// On screens taller than 480 px an extra border gap separates the score bar from the grid.
		if (Macro.SCREENHEIGHT > 480) {
			top = ui.getItemBGscore().getHeight() + border;
		} else {
			top = ui.getItemBGscore().getHeight();
		}
		images = Images.getInstance(this);

		Locale current = Locale.getDefault();
		// Picks the hint language from the default locale's language code.
		if (current.getLanguage().equals("zh")) {
			alerts = new String[] { "长按打开帽子", "炸药桶不能用在此处", "您可以打开一个帽子",
					"您可以使用炸药桶", "您可以使用在收藏栏中的炸药桶" };
		} else {
			alerts = new String[] { "Long press to open the chest",
					"Destructor can't be used on empty square",
					"You can open a chest", "You can use the destructor",
					"You can use the destructor in the storage" };
		}

		// open savegame if it exists
		if (!loadGame()) {
			// start new game
			newGame();
		}

	}

	/**
	 * sets everything to default and creates a new game
	 */
	public void newGame() {
		// Each square is filled from a roll of 0 to 9: 9, 8 and 7 give type 1 elements of level 3,
		// 2 and 1, 6 gives a cloud, and 0 to 5 leave it empty, so about 60% of squares start
		// empty.
		exit = false;
		// A fresh list drops any fades still pending from the previous game.
		elementsToDestroy = new ArrayList<int[]>();
		for (int i = 0; i < numberOfTiles; i++) {
			for (int j = 0; j < numberOfTiles; j++) {
				int type = rand.nextInt(10);
				if (type == 9) {
					table[i][j] = new EnjoyitTile(new EnjoyitELement(i
							* tileSize + border, j * tileSize + border + top, 3,
							1, this));
				} else if (type == 8) {
					table[i][j] = new EnjoyitTile(new EnjoyitELement(i
							* tileSize + border, j * tileSize + border + top, 2,
							1, this));
				} else if (type == 7) {
					table[i][j] = new EnjoyitTile(new EnjoyitELement(i
							* tileSize + border, j * tileSize + border + top, 1,
							1, this));
				} else if (type == 6) {
					// initialise a cloud
					table[i][j] = new EnjoyitTile(new EnjoyitELement(i
							* tileSize + border, j * tileSize + border + top, 1,
							3, this));
				} else {
					// initialise an empty tile
					table[i][j] = new EnjoyitTile((EnjoyitELement) null);
				}
			}
		}

		// Collapses any group of three or more the random fill produced; merged-away elements fade
		// out over the next updates, and the score they raise is reset to 0 just below.
		initialCheck();
		toInsert = createElementToInsert();
		storage = new EnjoyitTile((EnjoyitELement) null);
		score = 0;
		moveClouds = true;
		moves = 0;
		lastMove = 0;
		// Writes the new board at once so a restart resumes this game instead of rolling another.
		saveGame();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A terminated thread cannot be restarted, so a fresh CanvasThread is built when the
		// surface returns after being destroyed.
		if (canvasthread.getState() == Thread.State.TERMINATED) {
			canvasthread = new CanvasThread(getHolder(), this);
			canvasthread.setRunning(true);
			canvasthread.start();
		} else {
			canvasthread.setRunning(true);
			canvasthread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the loop and joins the thread, retrying after each interruption, so the method
		// returns only after the thread has finished.
		boolean retry = true;
		canvasthread.setRunning(false);
		while (retry) {
			try {
				canvasthread.join();
				retry = false;
			} catch (InterruptedException e) {
				// try again shutting down the thread
			}
		}
	}

	/**
	 * draws screen normally
	 */
	@Override
	public void onDraw(Canvas canvas) {

		// Paints back to front: background, lower strip below the grid, score box with its text,
		// hand and storage boxes, empty grid squares, then each element at its own pixel position
		// instead of its grid position, so moving or fading elements appear where their animation
		// has taken them.
		Paint paint = new Paint();
		canvas.drawColor(Color.BLACK);
		paint.setARGB(255, 255, 255, 255);

		// draws background
		EnjoyitDevilsynPro.drawBg(canvas);

		// TILES
		canvas.drawBitmap(bg.getBg2(), bg.getPosX(), tileSize* numberOfTiles + 2 * border + top, paint);
		// SCORE
		canvas.drawBitmap(ui.getScore(), ui.getPosXScore(), ui.getPosYScore(),
				paint);
		paint.setTextSize(tileSize / 2);
		paint.setARGB(255, 255, 255, 255);
		canvas.drawBitmap(ui.getItemBGscore(),
				ui.getPosXScoreElement() + ui.getPosXScore(),
				ui.getPosYScoreElement(), paint);
		// Text baseline sits at three quarters of the score box height by integer division; a 90
		// px box gives 90/4*3 = 66.
		canvas.drawText(String.valueOf(score),
				ui.getPosXScoreElement() + getItemBgBorder(),
				ui.getPosYScoreElement() + ui.getItemBGscore().getHeight() / 4
						* 3, paint);
		// CURRENT element
		canvas.drawBitmap(ui.getCurrent(), ui.getPosXCurrent(),
				ui.getPosYCurrent(), paint);
		canvas.drawBitmap(ui.getCurrentStorage(), ui.getPosXCurrentElement(),
				ui.getPosYCurrentElement(), toInsert.getPaint());
		canvas.drawBitmap(toInsert.getBitmap(), ui.getPosXCurrentElement(),
				ui.getPosYCurrentElement(), toInsert.getPaint());
		// STORAGE
		canvas.drawBitmap(ui.getStorage(), ui.getPosXStorage(),
				ui.getPosYStorage(), paint);
		canvas.drawBitmap(ui.getCurrentStorage(), ui.getPosXStorageElement(),
				ui.getPosYStorageElement(), toInsert.getPaint());
		if (storage.getElement() != null) {
			canvas.drawBitmap(storage.getElement().getBitmap(),
					ui.getPosXStorageElement(), ui.getPosYStorageElement(),
					storage.getElement().getPaint());
		}

		for (int i = 0; i < numberOfTiles; i++) {
			for (int j = 0; j < numberOfTiles; j++) {
				canvas.drawBitmap(ui.getSquare(), tileSize * i + border,
						tileSize * j + border + top, paint);
			}
		}

		for (int i = 0; i < numberOfTiles; i++) {
			for (int j = 0; j < numberOfTiles; j++) {
				if (table[i][j].getElement() != null) {
					// Each element has a one in fifty chance per frame of being told to start its
					// animation.
					if(rand.nextInt(50) == 25) {
						table[i][j].getElement().setAnimation(true);
					}
					
					canvas.drawBitmap(table[i][j].getElement().getBitmap(),
							table[i][j].getElement().getPosX(), table[i][j]
									.getElement().getPosY(), table[i][j]
									.getElement().getPaint());
				}
			}
		}
	}

	/**
	 * draws the pause-screen
	 * 
	 * @param canvas
	 *            Panel canvas
	 */
	public void onDrawPaused(Canvas canvas) {

		Paint paint = new Paint();
		// PAUSE
		canvas.drawBitmap(ui.getPause(), 0, 0, paint);
	}

	/**
	 * draws the exit screen
	 * 
	 * @param canvas
	 *            Panel canvas
	 */
	public void onDrawExit(Canvas canvas) {
		Paint paint = new Paint();
		// Alpha 1 of 255 leaves the game screen under the sign and buttons visible.
		canvas.drawColor(Color.argb(1,0,0,0));
		
		canvas.drawBitmap(ui.getSign(), ui.getPosXSign(), ui.getPosYSign(),
				paint);
		canvas.drawBitmap(ui.getExit(), ui.getPosXExit(), ui.getPosYExit(),
				paint);
		canvas.drawBitmap(ui.getYes(), ui.getPosXYes(), ui.getPosYYes(), paint);
		canvas.drawBitmap(ui.getNo(), ui.getPosXNo(), ui.getPosYNo(), paint);
	}

	/**
	 * updates clouds, deletion animations and checks for the end of the game
	 * 
	 * @param canvas
	 *            Panel canvas
	 */
	public void updateTiles(Canvas canvas) {
		// checks for clouds
		if (moveClouds) {
			// Clouds step only once after each action, since checkAllClouds clears moveClouds;
			// cloud animation, fading and the end check run on every call.
			checkAllClouds();
		}
		moveAllClouds();
		// animates deletion of elements
		deleteMarked(elementsToDestroy);
		// checks if the game is over
		checkEnd();
	}

	/**
	 * creates an element based on a random generator
	 * 
	 * @return EnjoyitElement
	 */
	public EnjoyitELement createElementToInsert() {

		EnjoyitELement ele;

		// Draws 0 to 99: five values (5%) give the best-fit element, three (3%) a destructor, two
		// (2%) a level 4 type 1, five (5%) a level 3, the ten ending in 2 (10%) a level 2, the ten
		// ending in 7 (10%) a cloud, and the remaining 65 a level 1 type 1.
		int type = rand.nextInt(100);
		if (type == 45 || type == 35 || type == 25 || type == 15 || type == 5) {
			// element that takes the best fitting level and type
			ele = new EnjoyitELement(-1, -1, 0, 1, this);
		} else if (type == 55 || type == 65 || type == 75) {
			// creates a destructor
			ele = new EnjoyitELement(-1, -1, 0, 2, this);
		} else if (type == 85 || type == 95) {
			ele = new EnjoyitELement(-1, -1, 4, 1, this);
		} else if (type == 40 || type == 30 || type == 20 || type == 10
				|| type == 0) {
			ele = new EnjoyitELement(-1, -1, 3, 1, this);
		} else if (type == 2 || type == 12 || type == 22 || type == 32
				|| type == 42 || type == 52 || type == 62 || type == 72
				|| type == 82 || type == 92) {
			ele = new EnjoyitELement(-1, -1, 2, 1, this);
		} else if (type == 7 || type == 17 || type == 27 || type == 37
				|| type == 47 || type == 57 || type == 67 || type == 77
				|| type == 87 || type == 97) {
			// creates a cloud
			ele = new EnjoyitELement(-1, -1, 1, 3, this);
		} else {
			ele = new EnjoyitELement(-1, -1, 1, 1, this);
		}

		return ele;
	}

	/**
	 * triggers the actions and updates element list based on touch/press move
	 * events
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press first notifies EnjoyitDevilsynPro and hands it this panel; the game handling for
		// the same press follows in the next test.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			EnjoyitDevilsynPro.setStepActionEnable();
			EnjoyitDevilsynPro.saveLastPanel(this);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// The storage swap is tested before the paused and exit flags, so it also works while
			// paused or with the exit dialog open.
			if (event.getX() >= ui.getPosXStorageElement()
					&& event.getY() >= ui.getPosYStorageElement()
					&& event.getX() <= ui.getPosXStorageElement()
							+ ui.getCurrentStorage().getWidth()
					&& event.getY() <= ui.getPosYStorageElement()
							+ ui.getCurrentStorage().getHeight()) {
				if (storage.getElement() == null) {
					// With an empty slot the hand is stored and a new element drawn; otherwise the
					// two swap and the element returning to the hand gets its bitmap rebuilt from
					// its level and type.
					storage.setElement(toInsert);
					toInsert = createElementToInsert();
				} else {
					EnjoyitELement temp = storage.getElement();
					storage.setElement(toInsert);
					toInsert = temp;
					toInsert.setBitmap(toInsert.getLevel(),
							toInsert.getType(), this);
				}
			} else {

				// A press on the board only prepares: it shows the info toast and records a chest
				// press for the long-press timing; the release performs the action.
				if (!paused && !exit) {

					int tableX = (int) ((event.getX() - border) / tileSize);
					int tableY;
					// A point above the grid is mapped to -1 explicitly because the int cast
					// truncates toward zero: with border 40, top 100 and y = 120, -20/166 = -0.12
					// would otherwise become row 0.
					if (event.getY() - border - top < 0) {
						tableY = -1;
					} else {
						tableY = (int) ((event.getY() - border - top) / tileSize);
					}

					if (tableX >= 0 && tableX < numberOfTiles && tableY >= 0
							&& tableY < numberOfTiles
							&& table[tableX][tableY].getElement() != null) {
						// No info toast is shown while the destructor is in hand.
						if (toInsert.getLevel() != 0
								|| toInsert.getType() != 2) {
							((GameActivity) getContext())
									.showToast(table[tableX][tableY]
											.getElement().getLevel(),
											table[tableX][tableY].getElement()
													.getType());
							if (table[tableX][tableY].getElement().getType() == 4
									&& !table[tableX][tableY].getElement()
											.isMarked()) {
								// Only an unmarked chest is recorded, so a chest already fading
								// out cannot start another long press.
								elementTouchedChest = new int[] { tableX,
										tableY };
								timeTouchedChest = System
										.currentTimeMillis();
							}
						}
					}
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {

			// Any release while paused only resumes the game.
			if (paused) {
				changePaused();
			} else if(exit){
				
				// No closes the dialog, Yes saves and finishes the activity; a release outside
				// both buttons leaves the dialog open.
				if (event.getX() >= ui.getPosXNo()
						&& event.getY() >= ui.getPosYNo()
						&& event.getX() <= ui.getPosXNo() + ui.getNo().getWidth()
						&& event.getY() <= ui.getPosYNo()
								+ ui.getNo().getHeight()) {
					changeExit();
				} else if (event.getX() >= ui.getPosXYes()
						&& event.getY() >= ui.getPosYYes()
						&& event.getX() <= ui.getPosXYes()
								+ ui.getYes().getWidth()
						&& event.getY() <= ui.getPosYYes()
								+ ui.getYes().getHeight()) {
					
					saveGame();
					((Activity) getContext()).finish();

				}
					
			}else {

				int tableX = (int) ((event.getX() - border) / tileSize);
				int tableY;
				if (event.getY() - border - top < 0) {
					tableY = -1;
				} else {
					tableY = (int) ((event.getY() - border - top) / tileSize);
				}
	

			if (tableX >= 0 && tableX < numberOfTiles && tableY >= 0
					&& tableY < numberOfTiles) {

				// An empty square refuses the destructor; any other hand element is snapped to the
				// grid and merged according to its kind.
				if (table[tableX][tableY].getElement() == null) {
					if (toInsert.getLevel() == 0 && toInsert.getType() == 2) {
						showAlert(alerts[1]);
					} else {
						toInsert.setPosX(tableX * tileSize + border);
						toInsert.setPosY(tableY * tileSize + border + top);
						table[tableX][tableY].setElement(toInsert);
						if (toInsert.getLevel() == 0 && toInsert.getType() == 1) {
							// tries every level and type at this position and
							// keeps the one giving the highest score
							// the tiles as they are: elements still fading out keep their state
							EnjoyitTile[][] tempTable = new EnjoyitTile[numberOfTiles][];
							// tempTable clones each row array and so keeps references to the
							// current tiles; each trial rebuilds table from them through the
							// EnjoyitTile copy constructor.
							for (int i = 0; i < numberOfTiles; i++) {
								tempTable[i] = table[i].clone();
							}

							int tempScore = score;
							int maxScore = score;
							ArrayList<int[]> tempElementsToDestroy = new ArrayList<int[]>(
									elementsToDestroy);
							int[] max = null;
							// the trials play no sound
							boolean tempVolume = volume;
							volume = false;

							// Trials run from the highest type down and, within type k, from
							// getLevels()[k-1] down to 1; a new best needs a strictly higher
							// score, so the first combination tried wins ties. With two types
							// holding 3 and 2 levels the order is (type 2, level 2), (2, 1), (1,
							// 3), (1, 2), (1, 1).
							for (int k = getImages().getLevels().length; k > 0; k--) {

								for (int l = getImages().getLevels()[k - 1]; l > 0; l--) {

									for (int i = 0; i < numberOfTiles; i++) {
										for (int j = 0; j < numberOfTiles; j++) {
											table[i][j] = new EnjoyitTile(tempTable[i][j]);
										}
									}

									score = tempScore;
									elementsToDestroy = new ArrayList<int[]>(
											tempElementsToDestroy);

									table[tableX][tableY].getElement()
											.setType(k);
									table[tableX][tableY].getElement()
											.setLevel(l);

									// check runs the full merge including chain merges, so the
									// score reflects everything this combination would earn.
									check(tableX, tableY);
									if (score > maxScore) {
										maxScore = score;
										max = new int[] { l, k };
									}

								}
							}

							// Volume, score and pending fades are restored before the chosen
							// result is applied for real.
							volume = tempVolume;
							score = tempScore;
							elementsToDestroy = new ArrayList<int[]>(
									tempElementsToDestroy);
							// the trials worked on copies: the tiles as they were are untouched
							table = tempTable;

							// Without a winner the element becomes level 1 type 2 with a rebuilt
							// bitmap, and no merge is attempted.
							if (max == null) {
								// no combination raises the score
								table[tableX][tableY].getElement().setLevel(1);
								table[tableX][tableY].getElement().setType(2);
								table[tableX][tableY].getElement().setBitmap(
										1, 2, this);
							} else {
								// The winning pair is applied to the restored tile and merged for
								// real, adding its score once.
								table[tableX][tableY].getElement().setType(
										max[1]);
								table[tableX][tableY].getElement().setLevel(
										max[0]);
								check(tableX, tableY);
							}

						} else if (toInsert.getLevel() == 1
								&& toInsert.getType() == 3) {
							// A placed cloud is tested at once for being enclosed, without taking
							// a step.
							checkSingleCloud(tableX, tableY);
						} else {
							check(tableX, tableY);
						}
						// Every successful placement draws a new hand element, counts a move and
						// lets the clouds step on the next update.
						toInsert = createElementToInsert();
						moves++;
						moveClouds = true;
						sounds.playPut(volume);
					}
				} else if (table[tableX][tableY].getElement().getType() == 4
						&& !table[tableX][tableY].getElement().isMarked()) {
					// Opens only when the release comes at least 1000 ms after the press recorded
					// on this same chest; a press at t and release at t+800 ms shows the
					// long-press hint instead.
					if (System.currentTimeMillis() - timeTouchedChest >= 1000
							&& elementTouchedChest[0] == tableX
							&& elementTouchedChest[1] == tableY) {
						increaseScore(
								table[tableX][tableY].getElement().getLevel(),
								table[tableX][tableY].getElement().getType());
						table[tableX][tableY].getElement().setMarked(true);

						// The opened chest fades toward x = 4*border + 6*tileSize, y = 2*border,
						// right of the grid near the top; border 40 and tileSize 166 give (1156,
						// 80). The hand element is kept and the clouds do not step.
						table[tableX][tableY]
								.getElement()
								.setEndPoint(
										new int[] { border * 4
												+ tileSize * numberOfTiles,
												border * 2 });

						elementsToDestroy.add(new int[] { tableX, tableY });
						moves++;
						sounds.playOpen(volume);
					} else {
						showAlert(alerts[0]);
					}
				} else if (toInsert.getLevel() == 0 && toInsert.getType() == 2
						&& !table[tableX][tableY].getElement().isMarked()) {
					// A destructor on a cloud raises the cloud a level in place and merges it like
					// a placed element instead of removing it.
					if (table[tableX][tableY].getElement().getLevel() == 1
							&& table[tableX][tableY].getElement().getType() == 3) {

						table[tableX][tableY].getElement().increaseLevel(this);
						table[tableX][tableY].getElement().setPosX(
								tableX * tileSize + border);
						table[tableX][tableY].getElement().setPosY(
								tableY * tileSize + border + top);
						increaseScore(
								table[tableX][tableY].getElement().getLevel(),
								table[tableX][tableY].getElement().getType());

						toInsert = createElementToInsert();
						check(tableX, tableY);
						moves++;
						moveClouds = true;

					} else {

						// Any other unmarked element is removed at the cost of its own score
						// value, floored at 0.
						decreaseScore(
								table[tableX][tableY].getElement().getLevel(),
								table[tableX][tableY].getElement().getType());
						table[tableX][tableY].getElement().setMarked(true);

						elementsToDestroy.add(new int[] { tableX, tableY });
						toInsert = createElementToInsert();
						moves++;
						moveClouds = true;
						sounds.playDelete(volume);
					}
				}
			}
		}
		}

		
			

		return true;
	}

	/**
	 * checks the initial position for 3 or more of the same elements in a line
	 */
	private void initialCheck() {
		// Squares consumed by an earlier merge stay marked, so checkTile skips them when the scan
		// reaches them.
		for (int i = 0; i < numberOfTiles; i++) {
			for (int j = 0; j < numberOfTiles; j++) {
				check(i, j);
			}
		}
	}

	/**
	 * increases the score
	 * 
	 * @param level
	 *            of element
	 * @param type
	 *            of element
	 */
	private void increaseScore(int level, int type) {

		// Adds (level*type)^4: a level 2 type 1 merge adds 16, a level 3 type 2 one adds 6^4 =
		// 1296.
		score += (int) (Math.pow(level * type, 4));

	}

	/**
	 * decreases the score when an element is destroyed
	 * 
	 * @param level
	 * @param type
	 */
	private void decreaseScore(int level, int type) {

		// Subtracts the same (level*type)^4 value as increaseScore but never drops below 0; a
		// score of 10 minus 16 gives 0.
		if ((score - (int) (Math.pow(level * type, 4))) < 0) {
			score = 0;
		} else {
			score -= (int) (Math.pow(level * type, 4));
		}
	}

	/**
	 * casts all clouds
	 */
	private void checkAllClouds() {
		// For each cloud, checkCloudTile returns its connected group plus surrounding empty
		// squares and marked non-clouds. A list of only clouds means the group is enclosed: each
		// cloud rises a level, scores and the group is merged from its first square. Otherwise the
		// group is unmarked and the cloud at (i, j) tries a step to a random empty neighbour.
		for (int i = 0; i < numberOfTiles; i++) {
			for (int j = 0; j < numberOfTiles; j++) {
				if (table[i][j].getElement() != null) {
					if (table[i][j].getElement().getLevel() == 1
							&& table[i][j].getElement().getType() == 3) {

						ArrayList<int[]> temp = checkCloudTile(i, j);
						if (checkCloudNull(temp)) {
							for (int[] pos : temp) {
								table[pos[0]][pos[1]].getElement().increaseLevel(this);
								increaseScore(table[pos[0]][pos[1]]
										.getElement().getLevel(), table[pos[0]][pos[1]]
										.getElement().getType());
								table[pos[0]][pos[1]].getElement().setMarked(
										false);
								// Unlike checkSingleCloud, the storm sound is played once per
								// cloud in the group.
								sounds.playStorm(volume);
							}
							// After the level-up the members are no longer level 1 clouds, so
							// check can merge them as ordinary elements starting from the first
							// one.
							check(temp.get(0)[0], temp.get(0)[1]);
						} else {
							for (int[] pos : temp) {

								if (table[pos[0]][pos[1]].getElement() != null) {
									if (table[pos[0]][pos[1]].getElement()
											.getLevel() == 1
											&& table[pos[0]][pos[1]]
													.getElement().getType() == 3) {
										table[pos[0]][pos[1]].getElement()
												.setMarked(false);
									}
								}
							}
							// moveCloud skips a cloud that already stepped in this pass, so a
							// cloud moved right or down is not moved again when the scan reaches
							// its new square.
							moveCloud(i, j);
						}
					}
				}
			}
		}

		// Clears the moved flags so every cloud may step again after the next action.
		for (int i = 0; i < numberOfTiles; i++) {
			for (int j = 0; j < numberOfTiles; j++) {
				if (table[i][j].getElement() != null) {
					if (table[i][j].getElement().getType() == 3
							&& table[i][j].getElement().getLevel() == 1) {
						table[i][j].getElement().setMoved(false);
					}
				}
			}
		}
		moveClouds = false;
	}

	/**
	 * casts a single cloud
	 * 
	 * @param i
	 *            X-coord
	 * @param j
	 *            Y-coord
	 */
	private void checkSingleCloud(int i, int j) {
		// Same enclosure test as checkAllClouds for one cloud, without a step when it is free; the
		// storm sound plays once.
		ArrayList<int[]> temp = checkCloudTile(i, j);
		if (checkCloudNull(temp)) {
			for (int[] pos : temp) {
				table[pos[0]][pos[1]].getElement().increaseLevel(this);
				increaseScore(table[pos[0]][pos[1]].getElement().getLevel(),
						table[pos[0]][pos[1]].getElement().getType());
				table[pos[0]][pos[1]].getElement().setMarked(false);
			}
			sounds.playStorm(volume);
			check(temp.get(0)[0], temp.get(0)[1]);
		} else {
			for (int[] pos : temp) {
				if (table[pos[0]][pos[1]].getElement() != null) {
					if (table[pos[0]][pos[1]].getElement().getLevel() == 1
							&& table[pos[0]][pos[1]].getElement().getType() == 3) {
						table[pos[0]][pos[1]].getElement().setMarked(false);
					}
				}
			}
		}
		moveClouds = false;
	}

	/**
	 * checks if all touched elements of a cloud are clouds
	 * 
	 * @param marked
	 *            list of touched elements
	 * @return true if all touched elements are clouds, false if not
	 */
	private boolean checkCloudNull(ArrayList<int[]> marked) {
		// True when every listed square holds a level 1 type 3 cloud, which means checkCloudTile
		// found no empty square or marked non-cloud around the group.
		boolean result = false;
		for (int[] pos : marked) {
			if (table[pos[0]][pos[1]].getElement() == null
					|| table[pos[0]][pos[1]].getElement().getLevel() != 1
					|| table[pos[0]][pos[1]].getElement().getType() != 3) {
				return result;
			}
		}
		result = true;
		return result;
	}

	/**
	 * checks if clouds can be moved at random positions
	 * 
	 * @param i
	 *            position X
	 * @param j
	 *            position y
	 */
	private void moveCloud(int i, int j) {
		// Move records hold a direction, 1 up, 2 right, 3 down, 4 left, followed by the target
		// column and row, and are handed to the element through addMove.
		if (!table[i][j].getElement().isMoved()) {
			table[i][j].getElement().setMoved(true);
			int[] temp = checkCloudsMove(i, j);
			if (temp != null) {
				// The element reference is copied to the target tile before the source is cleared,
				// so the same element object continues in its new square.
				table[temp[0]][temp[1]].setElement(table[i][j].getElement());

				if (temp[0] > i) {
					// move right
					table[temp[0]][temp[1]].getElement().addMove(
							new int[] { 2, temp[0], temp[1] });
				} else if (temp[0] < i) {
					// move left
					table[temp[0]][temp[1]].getElement().addMove(
							new int[] { 4, temp[0], temp[1] });
				} else if (temp[1] > j) {
					// move down
					table[temp[0]][temp[1]].getElement().addMove(
							new int[] { 3, temp[0], temp[1] });
				} else if (temp[1] < j) {
					// move up
					table[temp[0]][temp[1]].getElement().addMove(
							new int[] { 1, temp[0], temp[1] });
				}

				table[i][j].setElement(null);
			}
		}
	}

	/**
	 * animates the movement of each cloud
	 */
	private void moveAllClouds() {
		// Advances the movement animation of each level 1 cloud by one step per call.
		for (int i = 0; i < numberOfTiles; i++) {
			for (int j = 0; j < numberOfTiles; j++) {
				if (table[i][j].getElement() != null) {
					if (table[i][j].getElement().getType() == 3
							&& table[i][j].getElement().getLevel() == 1) {
						table[i][j].getElement().move();
					}
				}
			}
		}
	}

	/**
	 * checks all directions of a tile for nulltile
	 * 
	 * @param i
	 *            X
	 * @param j
	 *            Y
	 * @return X,Y of empty tile
	 */
	private int[] checkCloudsMove(int i, int j) {
		// Starts at a random direction and tries all four in turn (0 left, 1 right, 2 up, 3 down,
		// wrapping with % 4), returning the first empty neighbour inside the board or null when
		// none exists; a roll of 3 tries down, then left, right and up.
		int randNumber = rand.nextInt(4);
		for (int k = 0; k < 4; k++) {
			switch (randNumber) {
			case 0:
				if (i - 1 >= 0 && table[i - 1][j].getElement() == null) {
					return new int[] { i - 1, j };
				}
				break;
			case 1:
				if (i + 1 < numberOfTiles && table[i + 1][j].getElement() == null) {
					return new int[] { i + 1, j };
				}
				break;
			case 2:
				if (j - 1 >= 0 && table[i][j - 1].getElement() == null) {
					return new int[] { i, j - 1 };
				}
				break;
			case 3:
				if (j + 1 < numberOfTiles && table[i][j + 1].getElement() == null) {
					return new int[] { i, j + 1 };
				}
				break;

			default:
				break;
			}
			randNumber++;
			randNumber = randNumber % 4;
		}
		return null;
	}

	private ArrayList<int[]> checkCloudTile(int i, int j) {
		// Depth-first fill over level 1 type 3 clouds: each unmarked cloud is marked and added,
		// and each of its neighbours that is empty or an already marked other element is added as
		// a boundary entry, while unmarked non-clouds add nothing. Clouds stay marked on return;
		// the callers clear them.
		ArrayList<int[]> marked = new ArrayList<int[]>();

		if (table[i][j].getElement() != null) {
			if (!table[i][j].getElement().isMarked()) {

				int level = 1;

				int type = 3;

				table[i][j].getElement().setMarked(true);
				marked.add(new int[] { i, j });

				if (i - 1 >= 0) {
					if (table[i - 1][j].getElement() != null) {
						if (!table[i - 1][j].getElement().isMarked()) {
							if (level == table[i - 1][j].getElement()
									.getLevel()
									&& type == table[i - 1][j].getElement()
											.getType()) {
								marked.addAll(checkCloudTile(i - 1, j));
							}
						} else if (table[i - 1][j].getElement().getLevel() != level
								|| table[i - 1][j].getElement().getType() != type) {
							marked.add(new int[] { i - 1, j });
						}
					} else {
						marked.add(new int[] { i - 1, j });
					}
				}
				if (i + 1 < numberOfTiles) {
					if (table[i + 1][j].getElement() != null) {
						if (!table[i + 1][j].getElement().isMarked()) {
							if (level == table[i + 1][j].getElement()
									.getLevel()
									&& type == table[i + 1][j].getElement()
											.getType()) {
								marked.addAll(checkCloudTile(i + 1, j));

							}
						} else if (table[i + 1][j].getElement().getLevel() != level
								|| table[i + 1][j].getElement().getType() != type) {
							marked.add(new int[] { i + 1, j });

						}

					} else if (table[i + 1][j].getElement() == null) {
						marked.add(new int[] { i + 1, j });

					}
				}
				if (j - 1 >= 0) {
					if (table[i][j - 1].getElement() != null) {
						if (!table[i][j - 1].getElement().isMarked()) {
							if (level == table[i][j - 1].getElement()
									.getLevel()
									&& type == table[i][j - 1].getElement()
											.getType()) {
								marked.addAll(checkCloudTile(i, j - 1));
							}
						} else if (table[i][j - 1].getElement().getLevel() != level
								|| table[i][j - 1].getElement().getType() != type) {
							marked.add(new int[] { i, j - 1 });
						}
					} else {
						marked.add(new int[] { i, j - 1 });
					}
				}
				if (j + 1 < numberOfTiles) {
					if (table[i][j + 1].getElement() != null) {
						if (!table[i][j + 1].getElement().isMarked()) {
							if (level == table[i][j + 1].getElement()
									.getLevel()
									&& type == table[i][j + 1].getElement()
											.getType()) {
								marked.addAll(checkCloudTile(i, j + 1));
							}
						} else if (table[i][j + 1].getElement().getLevel() != level
								|| table[i][j + 1].getElement().getType() != type) {
							marked.add(new int[] { i, j + 1 });
						}
					} else {
						marked.add(new int[] { i, j + 1 });
					}
				}
			}
		}

		return marked;

	}

	/**
	 * checks one tiles neighbours for the same elements and updates the element
	 * lists to be destroyed
	 * 
	 * @param i
	 *            x coord
	 * @param j
	 *            y coord
	 */
	private void check(int i, int j) {

		// marked holds the start square first, so removing index 0 keeps it as the merge target:
		// it is unmarked and raised a level, the others take its pixel position as end point and
		// join elementsToDestroy. Groups smaller than three are only unmarked.
		ArrayList<int[]> marked = checkTile(i, j);
		if (marked.size() >= 3) {
			marked.remove(0);
			table[i][j].getElement().setMarked(false);
			table[i][j].getElement().increaseLevel(this);
			increaseScore(table[i][j].getElement().getLevel(), table[i][j]
					.getElement().getType());
			for (int[] pos : marked) {
				table[pos[0]][pos[1]].getElement()
						.setEndPoint(
								new int[] {
										table[i][j].getElement().getPosX(),
										table[i][j].getElement().getPosY() });
			}
			elementsToDestroy.addAll(marked);
			// Repeats on the same square to chain merges: three level 1 type 1 elements joined to
			// two level 2 type 1 become a level 2 that then collapses with them into level 3.
			// Merged-away members stay marked, so they are not counted again.
			check(i, j);
			sounds.playJoin(volume);
		} else {
			for (int[] pos : marked) {
				table[pos[0]][pos[1]].getElement().setMarked(false);
			}
		}
	}

	/**
	 * collects the connected neighbours of a tile with the same element
	 * 
	 * @param i
	 *            x coord
	 * @param j
	 *            y coord
	 */
	private ArrayList<int[]> checkTile(int i, int j) {
		// Depth-first collection of unmarked elements with the start square's level and type
		// joined through the four neighbours, marking each as visited and putting the start square
		// first. Level 1 clouds and the level 3 type 4 element are never collected, so they
		// neither start nor join a merge.
		ArrayList<int[]> marked = new ArrayList<int[]>();

		if (table[i][j].getElement() != null) {
			if (!table[i][j].getElement().isMarked()) {

				int level = table[i][j].getElement().getLevel();

				int type = table[i][j].getElement().getType();

				if (!(level == 3 && type == 4 || level == 1 && type == 3)) {

					table[i][j].getElement().setMarked(true);
					marked.add(new int[] { i, j });

					if (i - 1 >= 0 && table[i - 1][j].getElement() != null) {
						if (!table[i - 1][j].getElement().isMarked()) {
							if (level == table[i - 1][j].getElement()
									.getLevel()
									&& type == table[i - 1][j].getElement()
											.getType()) {
								marked.addAll(checkTile(i - 1, j));
							}
						}
					}
					if (i + 1 < numberOfTiles
							&& table[i + 1][j].getElement() != null) {
						if (!table[i + 1][j].getElement().isMarked()) {
							if (level == table[i + 1][j].getElement()
									.getLevel()
									&& type == table[i + 1][j].getElement()
											.getType()) {
								marked.addAll(checkTile(i + 1, j));
							}
						}
					}
					if (j - 1 >= 0 && table[i][j - 1].getElement() != null) {
						if (!table[i][j - 1].getElement().isMarked()) {
							if (level == table[i][j - 1].getElement()
									.getLevel()
									&& type == table[i][j - 1].getElement()
											.getType()) {
								marked.addAll(checkTile(i, j - 1));
							}
						}
					}
					if (j + 1 < numberOfTiles
							&& table[i][j + 1].getElement() != null) {
						if (!table[i][j + 1].getElement().isMarked()) {
							if (level == table[i][j + 1].getElement()
									.getLevel()
									&& type == table[i][j + 1].getElement()
											.getType()) {
								marked.addAll(checkTile(i, j + 1));
							}
						}
					}
				}
			}
		}
		return marked;
	}

	/**
	 * deletes all elements from the given list by applying transparency and
	 * positioning
	 * 
	 * @param elementsToDestroy
	 *            list of positions to destroy
	 */
	private void deleteMarked(ArrayList<int[]> elementsToDestroy) {
		// Each call moves a fading element one tenth of the remaining distance toward its end
		// point and lowers its alpha: x 500 toward 200 goes to 470, then 443. Integer division
		// stops the motion within 9 px. Finished entries are removed after the loop, since
		// removing during the for-each would throw ConcurrentModificationException.
		ArrayList<int[]> elementsDestroyed = new ArrayList<int[]>();
		for (int[] coords : elementsToDestroy) {
			if (table[coords[0]][coords[1]].getElement().getAlpha() == 0) {
				table[coords[0]][coords[1]].setElement(null);

				elementsDestroyed.add(coords);
			} else {
				int tempX = table[coords[0]][coords[1]].getElement().getPosX();
				int tempEndX = table[coords[0]][coords[1]].getElement()
						.getEndPoint()[0];
				table[coords[0]][coords[1]].getElement().setPosX(
						tempX - (tempX - tempEndX) / 10);

				int tempY = table[coords[0]][coords[1]].getElement().getPosY();
				int tempEndY = table[coords[0]][coords[1]].getElement()
						.getEndPoint()[1];
				table[coords[0]][coords[1]].getElement().setPosY(
						tempY - (tempY - tempEndY) / 10);

				table[coords[0]][coords[1]].getElement().decreaseAlpha();
			}
		}
		elementsToDestroy.removeAll(elementsDestroyed);
	}

	/**
	 * checks if the game is over when no tile is empty
	 */
	private void checkEnd() {

		// The game ends only with a full board, nothing fading, no type 4 element and no
		// destructor in hand or storage; it then saves, reports the score, opens Scores with the
		// score as the extra "score" and starts a new game.
		if (lastMove != moves) {
			lastMove = moves;

			int nullTiles = 0;
			int chest = 0;
			int storageDestructor = 0;
			int toInsertDestructor = 0;

			// check panel for nulltiles
			for (int i = 0; i < numberOfTiles; i++) {
				for (int j = 0; j < numberOfTiles; j++) {
					if (table[i][j].getElement() == null) {
						nullTiles++;
					} else if (table[i][j].getElement().getType() == 4) {
						chest++;
					}
				}
			}

			if (storage.getElement() != null) {
				if (storage.getElement().getLevel() == 0
						&& storage.getElement().getType() == 2) {
					storageDestructor++;
				}
			}

			if (toInsert.getLevel() == 0 && toInsert.getType() == 2) {
				toInsertDestructor++;
			}

			// list of elements to destroy
			if (nullTiles == 0 && elementsToDestroy.isEmpty() && chest == 0
					&& storageDestructor == 0 && toInsertDestructor == 0) {
				saveGame();
				EnjoyitDevilsynPro.showHistoryScoreRequest(getContext(),
						score);
				intent = new Intent(getContext(), Scores.class).putExtra("score", score);
				getContext().startActivity(intent);
				newGame();
			}
			else if (nullTiles == 0) {
				// A full board that can still be cleared gets one hint, chosen in the order chest,
				// hand destructor, stored destructor.
				if (chest != 0) {
					showAlert(alerts[2]);
				}
				else if (toInsertDestructor != 0) {
					showAlert(alerts[3]);
				}
				else if (storageDestructor != 0) {
					showAlert(alerts[4]);
				}
			}
		}
	}

	/**
	 * Fills the panel with elements
	 */
	public void fillPanel() {
		// Puts a level 1 type 1 element at pixel position (-1, -1) on every square, replacing
		// whatever was there.
		for (int i = 0; i < numberOfTiles; i++) {
			for (int j = 0; j < numberOfTiles; j++) {
				table[i][j].setElement(new EnjoyitELement(-1, -1, 1,
						1, this));
			}
		}
	}

	/**
	 * Shows a Toast to user
	 * 
	 * @param message
	 *            to show
	 */
	public void showAlert(final String message) {
		// Toasts must be created on the UI thread, so the toast is posted through runOnUiThread
		// and the method can be called from any thread; the context must be a GameActivity.
		final Context con = getContext();
		((GameActivity) con).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(con, message,
						Toast.LENGTH_SHORT);
				toast.show();
			}
		});
	}

	/**
	 * saves the game
	 */
	public void saveGame() {
		try {
			// savegame.dat holds 38 two-character slots: the 36 squares in column order (i outer,
			// j inner) as level digit then type digit, or "ee" when empty, then hand and storage,
			// 76 characters in all. Each level and type must be one digit for loadGame's fixed
			// slots to line up.
			String savegame = "";
			for (int i = 0; i < numberOfTiles; i++) {
				for (int j = 0; j < numberOfTiles; j++) {
					if (table[i][j].getElement() != null) {
						savegame += String.valueOf(table[i][j].getElement().getLevel())
								+ table[i][j].getElement().getType();
					} else {
						savegame += "ee";
					}
				}
			}

			savegame += String.valueOf(toInsert.getLevel()) + toInsert.getType();
			if (storage.getElement() != null) {
				savegame += String.valueOf(storage.getElement().getLevel())
						+ storage.getElement().getType();
			} else {
				savegame += "ee";
			}

			FileOutputStream fOut = getContext().openFileOutput("savegame.dat",
					Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);

			// write the string to the file
			osw.write(savegame);
			osw.flush();
			osw.close();

			// score.dat holds the score padded with 'e' to 9 characters; 1296 becomes 1296eeeee.
			String stringScore = String.valueOf(score);

			while (stringScore.length() < 9) {
				stringScore += "e";
			}

			fOut = getContext().openFileOutput("score.dat",
					Context.MODE_PRIVATE);
			osw = new OutputStreamWriter(fOut);

			// write the string to the file
			osw.write(stringScore);
			osw.flush();
			osw.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * loads a game
	 */
	public boolean loadGame() {

		try {

			// Reads the 76-character layout written by saveGame; content starting with "nn" counts
			// as no savegame and returns false so the constructor starts a new game.
			FileInputStream fIn = EnjoyitDevilsynPro
					.readSaveGameDat(getContext(), "savegame.dat");

			InputStreamReader isr = new InputStreamReader(fIn);
			// two chars per tile plus toInsert and storage
			char[] inputBuffer = new char[2 * numberOfTiles * numberOfTiles + 4];
			// Fill the Buffer with data from the file
			isr.read(inputBuffer);
			isr.close();
			// Transform the chars to a String
			String savegame = new String(inputBuffer);
			int counter = 0;

			if (!savegame.substring(counter, 2).equals("nn")) {
				for (int i = 0; i < numberOfTiles; i++) {
					for (int j = 0; j < numberOfTiles; j++) {
						if (savegame.substring(counter, counter + 2).equals(
								"ee")) {
							table[i][j] = new EnjoyitTile((EnjoyitELement) null);
						} else {
							// Each element gets its grid pixel position from its slot order;
							// loaded squares are not checked for merges.
							table[i][j] = new EnjoyitTile(new EnjoyitELement(i
									* tileSize + border, j * tileSize + border
									+ top, Integer.valueOf(savegame.substring(
									counter, counter + 1)), Integer
									.valueOf(savegame.substring(counter + 1,
											counter + 2)), this));

						}
						counter += 2;
					}
				}

				toInsert = new EnjoyitELement(-1, -1, Integer.valueOf(savegame
						.substring(counter, counter + 1)), Integer
						.valueOf(savegame.substring(counter + 1, counter + 2)),
						this);
				counter += 2;
				if (savegame.substring(counter, counter + 2).equals("ee")) {
					// The existing storage tile is reused and only its element replaced.
					storage.setElement(null);
				} else {
					storage.setElement(new EnjoyitELement(-1, -1, Integer
							.valueOf(savegame.substring(counter, counter + 1)),
							Integer.valueOf(savegame.substring(counter + 1,
									counter + 2)), this));

				}

				FileInputStream fIn1 = getContext().openFileInput("score.dat");

				InputStreamReader isr1 = new InputStreamReader(fIn1);
				char[] inputBuffer1 = new char[9];
				// Fill the Buffer with data from the file
				isr1.read(inputBuffer1);
				isr1.close();
				// Transform the chars to a String
				String stringScore = new String(inputBuffer1);

				// Removes the padding before parsing, turning 1296eeeee back into 1296.
				stringScore = stringScore.replaceAll("e", "");

				score = Integer.valueOf(stringScore);

				return true;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}

		return false;
	}

	public boolean loadVolume() {

		// settings.dat holds one character: "e" means sound on, anything else or a read failure
		// means off. The result is returned and not stored in the volume field.
		boolean volume = true;
		try {
			FileInputStream fIn = getContext().openFileInput("settings.dat");
			InputStreamReader isr = new InputStreamReader(fIn);
			char[] inputBuffer = new char[1];
			// Fill the Buffer with data from the file
			isr.read(inputBuffer);
			isr.close();
			// Transform the chars to a String
			String v = new String(inputBuffer);
			if (!v.equals("e")) { // e = true
				volume = false;
			}

		} catch (IOException ioe) {
			ioe.printStackTrace();
			volume = false;
		}

		return volume;
	}

	/**
	 * returns the tilesize
	 * 
	 * @return tileSize
	 */
	public int getTileSize() {
		return tileSize;
	}

	/**
	 * returns the Thread
	 * 
	 * @return canvasthread
	 */
	public CanvasThread getCanvasthread() {
		return canvasthread;
	}

	/**
	 * checks if the game is paused
	 * 
	 * @return true if paused, false if not
	 */
	public boolean getPaused() {
		return paused;
	}

	/**
	 * changes the pause boolean
	 */
	public void changePaused() {
		// Toggles the pause; onTouchEvent calls it on any release while paused.
		paused = !paused;
	}

	/**
	 * checks if the exit screen is active
	 * 
	 * @return true if exit is active, false if not
	 */
	public boolean getExit() {
		return exit;
	}
	
	/**
	 * changes the exit boolean
	 */
	public void changeExit() {
		// Toggles the exit dialog; the No button calls it to close the dialog.
		exit = !exit;
	}

	/**
	 * 
	 * @return item background border
	 */
	public int getItemBgBorder() {
		return itemBgBorder;
	}

	public Images getImages() {
		return images;
	}

	public void setImages(Images images) {
		this.images = images;
	}

	/**
	 * 
	 * @return number of tiles in the panel
	 */
	public int getNumberOfTiles() {
		return numberOfTiles;
	}
	
	/**
	 * Returns the live grid array, so changes through it affect the game directly.
	 */
	public EnjoyitTile[][] getTable() {
		return table;
	}

	public void setTable(EnjoyitTile[][] table) {
		// Replaces the grid that every board method reads and draws.
		this.table = table;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public EnjoyitTile getStorage() {
		return storage;
	}

	public void setStorage(EnjoyitTile storage) {
		this.storage = storage;
	}

	public EnjoyitELement getToInsert() {
		return toInsert;
	}

	public void setToInsert(EnjoyitELement toInsert) {
		this.toInsert = toInsert;
	}

	public int getBorder() {
		return border;
	}

	public int getTopPanel() {
		// Returns top, the grid's vertical offset below the score bar.
		return top;
	}
}
