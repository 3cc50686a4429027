/*
 * Builds, once per process, the scaled bitmaps and screen positions for the game's overlay: the
 * score area, the "current" and "storage" labels with their element slots, and the pause screen
 * with its sign, exit, yes and no graphics. The constructor reads the tile count, border and tile
 * size from the Panel, picks Chinese or English label drawables from the default locale, then
 * scales each bitmap and derives the positions from those scaled sizes. getInstance caches the
 * first instance in a static field, and drawing code reads the results through getters. Setters
 * store values as given and recompute nothing that depends on them.
 */
package dy.android.at.devilsyn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Locale;

public class Ui {
    /**
     * Shared cache filled by getInstance; it stays null until the first call.
     */
    public static Ui instance = null;

    public   int     posXScore;                // Position der Score Grafik
    public   int     posYScore;
    public   int     posXScoreElement;         // Position des Score Elementes
    public   int     posYScoreElement;
    public   int     posXCurrent;                // Position der Next Grafik (nächstes Element)
    public   int     posYCurrent;
    public   int     posXCurrentElement;         // Position des Next Elements (aktuelle Stück)
    public   int     posYCurrentElement;

    /**
     * Storage label position and the slot below it where the stored element is drawn, mirroring
     * the current label's fields.
     */
    public  int       posXStorage;
    public  int       posYStorage;
    public  int       posXStorageElement;
    public  int       posYStorageElement;

    public   int     posXSign; // position des großen "PAUSE" zeichens
    public   int     posYSign;

    public   int     posXNo; // position der "Nein" Bitmap
    public   int     posYNo;

    public   int     posXYes;
    public   int     posYYes; // position der "Ja" Bitmap

    public  int      posXExit;
    public  int      posYExit;// position des Exit-Zeichens

    public Bitmap    score;                    // Score Grafik
    public Bitmap    current;

    public Bitmap    storage;

    /**
     * Decoded in both locale branches and scaled to exactly tileSize by tileSize.
     */
    public Bitmap    square;
    public Bitmap    itemBGscore;
    public Bitmap    exit;
    public Bitmap    yes;
    public Bitmap    no;
    public Bitmap    pause;
    public Bitmap    sign;
    /**
     * Scaled to tileSize wide, with its height kept in the drawable's aspect ratio.
     */
    public Bitmap    currentStorage;
    public Bitmap    arrow;
    public Ui(Panel p, int width, int height) // ターゲットのpanel targetを取得

    {
        // Read once here; later changes to the panel's tile size or border do not reach these
        // bitmaps or positions.
        final int numberOfTiles = p.getNumberOfTiles(), border = p.getBorder(), tileSize = p.getTileSize();
        // Only the language code is compared, so any "zh" locale selects the cn drawables and
        // every other language falls back to the en ones.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            this.current = BitmapFactory.decodeResource(p.getResources(), R.drawable.nextcn);
            this.storage = BitmapFactory.decodeResource(p.getResources(), R.drawable.storagecn);
            this.square = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(p.getResources(), R.drawable.square), tileSize, tileSize, true);
            this.yes = BitmapFactory.decodeResource(p.getResources(), R.drawable.yescn);
            // Fixes the height at tileSize and keeps the aspect ratio; multiplying before dividing
            // keeps integer precision. A 200x100 image with tileSize 64 becomes 128x64.
            this.yes = Bitmap.createScaledBitmap(this.yes, this.yes.getWidth() * tileSize / this.yes.getHeight(), tileSize, true);
            this.no = BitmapFactory.decodeResource(p.getResources(), R.drawable.nocn);
            this.no = Bitmap.createScaledBitmap(this.no, this.no.getWidth() * tileSize / this.no.getHeight(), tileSize, true);
            this.sign = BitmapFactory.decodeResource(p.getResources(), R.drawable.sign);
            this.exit = BitmapFactory.decodeResource(p.getResources(), R.drawable.exitcn);
            // Scales exit by width over the sign's decoded, unscaled size, so this must run before
            // sign is rescaled below; moving it later would change the exit's size.
            this.exit = Bitmap.createScaledBitmap(this.exit, this.exit.getWidth() * width / this.sign.getWidth(), this.exit.getHeight() * width / this.sign.getHeight(), true);
            this.pause = BitmapFactory.decodeResource(p.getResources(), R.drawable.pausecn);
            // Stretched to the full panel size without keeping its aspect ratio.
            this.pause = Bitmap.createScaledBitmap(this.pause, width, height, true);
            // Square with side width minus two borders, so it fits horizontally with one border of
            // margin on each side.
            this.sign = Bitmap.createScaledBitmap(this.sign, width - border * 2, width - border * 2, true);
            this.currentStorage = BitmapFactory.decodeResource(p.getResources(), R.drawable.currentstorage);
            this.currentStorage = Bitmap.createScaledBitmap(this.currentStorage, tileSize, tileSize * this.currentStorage.getHeight() / this.currentStorage.getWidth(), true);
            this.arrow = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(p.getResources(), R.drawable.arrow), tileSize, tileSize, true);
        } else {
            this.current = BitmapFactory.decodeResource(p.getResources(), R.drawable.nexten);
            this.storage = BitmapFactory.decodeResource(p.getResources(), R.drawable.storageen);
            this.square = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(p.getResources(), R.drawable.square), tileSize, tileSize, true);
            this.yes = BitmapFactory.decodeResource(p.getResources(), R.drawable.yesen);
            this.yes = Bitmap.createScaledBitmap(this.yes, this.yes.getWidth() * tileSize / this.yes.getHeight(), tileSize, true);
            this.no = BitmapFactory.decodeResource(p.getResources(), R.drawable.noen);
            this.no = Bitmap.createScaledBitmap(this.no, this.no.getWidth() * tileSize / this.no.getHeight(), tileSize, true);
            this.sign = BitmapFactory.decodeResource(p.getResources(), R.drawable.sign);
            this.exit = BitmapFactory.decodeResource(p.getResources(), R.drawable.exiten);
            this.exit = Bitmap.createScaledBitmap(this.exit, this.exit.getWidth() * width / this.sign.getWidth(), this.exit.getHeight() * width / this.sign.getHeight(), true);
            this.pause = BitmapFactory.decodeResource(p.getResources(), R.drawable.pauseen);
            this.pause = Bitmap.createScaledBitmap(this.pause, width, height, true);
            this.sign = Bitmap.createScaledBitmap(this.sign, width - border * 2, width - border * 2, true);
            this.currentStorage = BitmapFactory.decodeResource(p.getResources(), R.drawable.currentstorage);
            this.currentStorage = Bitmap.createScaledBitmap(this.currentStorage, tileSize, tileSize * this.currentStorage.getHeight() / this.currentStorage.getWidth(), true);
            this.arrow = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(p.getResources(), R.drawable.arrow), tileSize, tileSize, true);
        }
        // Score and item background stay at their decoded size, and the layout below depends on
        // their heights.
        this.score = BitmapFactory.decodeResource(p.getResources(), R.drawable.score);
        this.itemBGscore = BitmapFactory.decodeResource(p.getResources(), R.drawable.items);// 背景
        // Height becomes half a tile with the aspect ratio kept. With tileSize 64 and a 300x100
        // drawable: 64*300/100/2 = 96 wide, 32 high.
        this.current = Bitmap.createScaledBitmap(this.current, tileSize * this.current.getWidth() / this.current.getHeight() / 2, tileSize / 2, true);
        this.storage = Bitmap.createScaledBitmap(this.storage, tileSize * this.storage.getWidth() / this.storage.getHeight() / 2, tileSize / 2, true);
        this.posXCurrent = tileSize + border;
        // Both labels share one row; storage starts three tiles to the right of current.
        this.posXStorage = tileSize * 4 + border;//position des bitmaps
        // On screens taller than 480 the labels sit below the board: tiles times tile size, plus
        // four borders and the score height. With 10 tiles of 64, border 4 and a score 50 high:
        // 640+16+50 = 706.
        if (Macro.SCREENHEIGHT > 480) {
            this.posYCurrent = this.posYStorage = (tileSize * numberOfTiles + p.getBorder() * 4 + this.score.getHeight());
        } else {
            // On smaller screens the row is placed by the item background's height plus the panel
            // width instead.
            this.posYCurrent = this.posYStorage = (this.getItemBGscore().getHeight() + width);
        }
        // Position der Elemente (versetzt y coord um höhe der jeweiligen Grafik, damit Elemente unterhalb des Bitmaps startet)
        this.posXCurrentElement = posXCurrent;
        this.posXStorageElement = posXStorage;
        this.posYCurrentElement = posYCurrent + current.getHeight();
        this.posYStorageElement = posYStorage + storage.getHeight();
        // Score graphic is pinned one pixel from the top-left corner.
        this.posXScore = 1;
        this.posYScore = 1;
        // Score value is drawn where the score graphic's width ends, on the same row.
        this.posXScoreElement = score.getWidth();
        this.posYScoreElement = posYScore;

        // Centres the sign; with width 480 and a 464-pixel sign, x = 240-232 = 8.
        this.posXSign = width / 2 - this.sign.getWidth() / 2;
        this.posYSign = height / 2 - this.sign.getHeight() / 2;

        // Yes ends one border left of centre and no starts one border right of it, leaving a gap
        // of two borders. With width 480, border 8 and yes 128 wide: yes spans 104 to 232 and no
        // starts at 248.
        this.posXYes = width / 2 - this.yes.getWidth() - border;
        this.posYYes = height / 2;
        this.posXNo = width / 2 + border;
        this.posYNo = height / 2;

        this.posXExit = width / 2 - this.exit.getWidth() / 2;
        // Exit is centred horizontally and placed a fifth of the sign's height below the sign's
        // top edge.
        this.posYExit = posYSign + this.sign.getHeight() / 5;
    }

    /**
     * Arguments are used only on the first call; later calls return the cached instance built with
     * the original panel and dimensions.
     */
    public static Ui getInstance(Panel p, int width, int height) {
        if (instance == null) {
            instance = new Ui(p, width, height);
        }
        return instance;
    }

    /**
     * Setters below only store the value. For example, changing a label position does not move its
     * element slot, and replacing a bitmap does not rescale it or recompute positions.
     */
    public int getPosXScore() {
        return this.posXScore;
    }

    public void setPosXScore(int posXScore) {
        this.posXScore = posXScore;
    }

    public int getPosYScore() {
        return this.posYScore;
    }

    public void setPosYScore(int posYScore) {
        this.posYScore = posYScore;
    }


    public int getPosXScoreElement() {
        return this.posXScoreElement;
    }

    public void setPosXScoreElement(int posXScoreElement) {
        this.posXScoreElement = posXScoreElement;
    }

    public int getPosYScoreElement() {
        return this.posYScoreElement;
    }

    public void setPosYScoreElement(int posYScoreElement) {
        this.posYScoreElement = posYScoreElement;
    }

    public int getPosXCurrent() {
        return this.posXCurrent;
    }

    /**
     * posXCurrentElement keeps the old value; update it too if the element should stay under the
     * label.
     */
    public void setPosXCurrent(int posXNext) {
        this.posXCurrent = posXNext;
    }

    public int getPosYCurrent() {
        return this.posYCurrent;
    }

    /**
     * posYCurrentElement was derived from this value plus the label height, and it is not
     * recomputed here.
     */
    public void setPosYCurrent(int posYNext) {
        this.posYCurrent = posYNext;
    }

    public int getPosXCurrentElement() {
        return this.posXCurrentElement;
    }

    public void setPosXCurrentElement(int posXNextElement) {
        this.posXCurrentElement = posXNextElement;
    }

    public int getPosYCurrentElement() {
        return this.posYCurrentElement;
    }

    public void setPosYCurrentElement(int posYNextElement) {
        this.posYCurrentElement = posYNextElement;
    }

    public int getPosXStorage() {
        return this.posXStorage;
    }

    public void setPosXStorage(int posXStorage) {
        this.posXStorage = posXStorage;
    }

    public int getPosYStorage() {
        return this.posYStorage;
    }

    public void setPosYStorage(int posYStorage) {
        this.posYStorage = posYStorage;
    }


    public int getPosXStorageElement() {
        return this.posXStorageElement;
    }

    public void setPosXStorageElement(int posXStorageElement) {
        this.posXStorageElement = posXStorageElement;
    }

    public int getPosYStorageElement() {
        return this.posYStorageElement;
    }

    public void setPosYStorageElement(int posYStorageElement) {
        this.posYStorageElement = posYStorageElement;
    }


    public Bitmap getScore() {
        return this.score;
    }

    public void setScore(Bitmap score) {
        this.score = score;
    }

    public Bitmap getCurrent() {
        return this.current;
    }

    /**
     * The new bitmap is stored unscaled, and the element slot offset still uses the old label's
     * height.
     */
    public void setCurrent(Bitmap next) {
        this.current = next;
    }

    public Bitmap getStorage() {
        return this.storage;
    }

    /**
     * As with setCurrent, posYStorageElement keeps the offset from the old bitmap's height.
     */
    public void setStorage(Bitmap storage) {
        this.storage = storage;
    }

    public Bitmap getItemBGscore() {
        return this.itemBGscore;
    }

    public void setItemBGscore(Bitmap itemBGscore) {
        this.itemBGscore = itemBGscore;
    }

    public Bitmap getSquare() {
        return this.square;
    }

    public void setSquare(Bitmap square) {
        this.square = square;
    }

    public int getPosXExit() {
        return this.posXExit;
    }

    public void setPosXExit(int posXExit) {
        this.posXExit = posXExit;
    }

    public int getPosYExit() {
        return this.posYExit;
    }

    public void setPosYExit(int posYExit) {
        this.posYExit = posYExit;
    }

    public int getPosXYes() {
        return this.posXYes;
    }

    public void setPosXYes(int posXYes) {
        this.posXYes = posXYes;
    }

    public int getPosYYes() {
        return this.posYYes;
    }

    public void setPosYYes(int posYYes) {
        this.posYYes = posYYes;
    }

    public int getPosXNo() {
        return this.posXNo;
    }

    public void setPosXNo(int posXNo) {
        this.posXNo = posXNo;
    }

    public int getPosYNo() {
        return this.posYNo;
    }

    public void setPosYNo(int posYNo) {
        this.posYNo = posYNo;
    }

    public Bitmap getExit() {
        return this.exit;
    }

    /**
     * posXExit was centred for the old exit width and is not recentred.
     */
    public void setExit(Bitmap exit) {
        this.exit = exit;
    }

    public Bitmap getYes() {
        return this.yes;
    }

    public void setYes(Bitmap yes) {
        this.yes = yes;
    }

    public Bitmap getNo() {
        return this.no;
    }

    public void setNo(Bitmap no) {
        this.no = no;
    }

    public Bitmap getPause() {
        return this.pause;
    }

    public void setPause(Bitmap pause) {
        this.pause = pause;
    }

    public Bitmap getSign() {
        return this.sign;
    }

    /**
     * posXSign, posYSign and posYExit were all derived from the old sign's size and stay
     * unchanged.
     */
    public void setSign(Bitmap sign) {
        this.sign = sign;
    }

    public int getPosXSign() {
        return this.posXSign;
    }

    public void setPosXSign(int posXSign) {
        this.posXSign = posXSign;
    }

    public int getPosYSign() {
        return this.posYSign;
    }

    public void setPosYSign(int posYSign) {
        this.posYSign = posYSign;
    }

    public Bitmap getCurrentStorage() {
        return this.currentStorage;
    }

    public void setCurrentStorage(Bitmap currentStorage) {
        this.currentStorage = currentStorage;
    }

    public Bitmap getArrow() {
        return this.arrow;
    }

    /**
     * The new arrow is stored as given, not scaled to tileSize like the one loaded in the
     * constructor.
     */
    public void setArrow(Bitmap arrow) {
        this.arrow = arrow;
    }
}
