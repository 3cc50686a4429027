/*
 * Decodes the game's tile bitmaps from drawable resources once, scales each to a square of the
 * panel's tile size, and hands them out by level and type. getInstance creates the single shared
 * object on first call from a Panel, and getImage then builds a fresh list of the cached bitmaps
 * for a requested level and type pair. The levels array records, for each type, the highest level
 * getImage answers for. Every bitmap is a public field, so callers and getImage share the same
 * objects.
 */
package dy.android.at.devilsyn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

public class Images {

	public Bitmap level0type1;
	public Bitmap level1type1;
	public Bitmap level2type1;
	public Bitmap level3type1;
	public Bitmap level4type1;
	public Bitmap level5type1;
	public Bitmap level6type1;
	public Bitmap level7type1;
	public Bitmap level8type1;
	public Bitmap level9type1;
	public Bitmap level0type2;
	public Bitmap level1type2;
	public Bitmap level2type2;
	public Bitmap level1type31;
	public Bitmap level1type32;
	public Bitmap level1type33;
	public Bitmap level1type34;
	public Bitmap level1type35;
	public Bitmap level1type36;
	public Bitmap level1type37;
	public Bitmap level1type38;
	public Bitmap level1type39;
	public Bitmap level1type40;
	public Bitmap level1type41;
	public Bitmap level1type42;
	public Bitmap level1type43;
	public Bitmap level1type44;
	public Bitmap level1type45;
	public Bitmap level1type46;
	public Bitmap level2type30;
	public Bitmap level3type3;
	public Bitmap level4type3;
	public Bitmap level1type4;
	public Bitmap level2type4;
	public Bitmap level3type4;
	/**
	 * Set by the first getInstance call and kept from then on; nothing here resets it.
	 */
	public static Images instance = null;
	
	/**
	 * Indexed by type minus one: type 1 answers levels 0 to 9, type 2 up to 2, type 3 up to 4 and
	 * type 4 up to 3, matching the highest case in each of getImage's inner switches.
	 */
	public int[] levels = { 9, 2, 4, 3 };

	/**
	 * Only the first call's panel is used; later calls return the cached instance whatever panel
	 * they pass, so the bitmaps keep the tile size read at that first call.
	 */
	public static Images getInstance(Panel panel) {
		if (instance == null)
			instance = new Images(panel);
		return instance;
	}

	/**
	 * Each resource is decoded at its own size, then resized with filtering to getTileSize() by
	 * getTileSize(); the panel must already report its final tile size here, since nothing
	 * rescales the bitmaps later.
	 */
	public Images(Panel panel) {
		
		// load level 0 images
		
		level0type1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level0type1),
				panel.getTileSize(), panel.getTileSize(), true);
		level0type2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level0type2),
				panel.getTileSize(), panel.getTileSize(), true);
		
		// load level 1 images
		
		level1type1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level1type1),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level1type2),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type31 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type31),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type32 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type32),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type33 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type33),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type34 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type34),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type35 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type35),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type36 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type36),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type37 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type37),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type38 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type38),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type39 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type39),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type40 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type40),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type41 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type41),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type42 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type42),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type43 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type43),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type44 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type44),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type45 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type45),
				panel.getTileSize(), panel.getTileSize(), true);
		level1type46 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level1type46),
				panel.getTileSize(), panel.getTileSize(), true);
		
		level1type4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level1type4),
				panel.getTileSize(), panel.getTileSize(), true);
		
		// load level 2 images
		
		level2type1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level2type1),
				panel.getTileSize(), panel.getTileSize(), true);
		level2type2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level2type2),
				panel.getTileSize(), panel.getTileSize(), true);
		level2type30 = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(panel.getResources(), R.drawable.level2type30),
				panel.getTileSize(), panel.getTileSize(), true);
		level2type4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level2type4),
				panel.getTileSize(), panel.getTileSize(), true);
		
		// load level 3 images
		
		level3type1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level3type1),
				panel.getTileSize(), panel.getTileSize(), true);
		level3type3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level3type3),
				panel.getTileSize(), panel.getTileSize(), true);
		level3type4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level3type4),
				panel.getTileSize(), panel.getTileSize(), true);
		
		// load level 4 images
		
		level4type1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level4type1),
				panel.getTileSize(), panel.getTileSize(), true);
		level4type3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level4type3),
				panel.getTileSize(), panel.getTileSize(), true);
		
		// load level 5 images
		
		level5type1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level5type1),
				panel.getTileSize(), panel.getTileSize(), true);
		
		// load level 6 images
		
		level6type1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level6type1),
				panel.getTileSize(), panel.getTileSize(), true);
		
		// load level 7 images
		
		level7type1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level7type1),
				panel.getTileSize(), panel.getTileSize(), true);
		
		// load level 8 images
		
		level8type1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level8type1),
				panel.getTileSize(), panel.getTileSize(), true);
		
		// load level 9 images
		
		level9type1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				panel.getResources(), R.drawable.level9type1),
				panel.getTileSize(), panel.getTileSize(), true);
	}

	/**
	 * Returns a new list on each call, filled with references to the shared bitmaps rather than
	 * copies, or null when the pair has no image. Most pairs give one bitmap; type 3 level 1 gives
	 * 33 entries in which several bitmaps repeat. Because cases 2 and 3 have no break, an unknown
	 * level carries on into the next type's switch: type 2 level 3 yields level3type3 and type 2
	 * level 4 yields level4type3, while type 2 level 5 passes through types 3 and 4 unmatched and
	 * ends at null.
	 */
	public ArrayList<Bitmap> getImage(int level, int type) {
		ArrayList<Bitmap> bmList = new ArrayList<Bitmap>();
		// Types outside 1 to 4, such as 0 or 5, match no case and return null.
		switch (type) {
		case 1:
			switch (level) {
			case 0:
				bmList.add(level0type1);
				return bmList;
			case 1:
				bmList.add(level1type1);
				return bmList;
			case 2:
				bmList.add(level2type1);
				return bmList;
			case 3:
				bmList.add(level3type1);
				return bmList;
			case 4:
				bmList.add(level4type1);
				return bmList;
			case 5:
				bmList.add(level5type1);
				return bmList;
			case 6:
				bmList.add(level6type1);
				return bmList;
			case 7:
				bmList.add(level7type1);
				return bmList;
			case 8:
				bmList.add(level8type1);
				return bmList;
			case 9:
				bmList.add(level9type1);
				return bmList;
			}
			// Without this break a type 1 level outside 0 to 9 would drop into the type 2 switch;
			// with it, such a level returns null.
			break;
		// types 2 and 3 fall through to the next type when the level is not listed
		case 2:
			switch (level) {
			case 0:
				bmList.add(level0type2);
				return bmList;
			case 1:
				bmList.add(level1type2);
				return bmList;
			case 2:
				bmList.add(level2type2);
				return bmList;
			}
		// Reached directly for type 3, or from type 2 when its level is not 0, 1 or 2.
		case 3:
			switch (level) {
			case 1:
				// The order and repeats are part of the result: four groups of 31, 31, 46, 46
				// frame 32 to 41, then 35 to 37 again and 42 to 45, 33 entries in all, and callers
				// receive exactly this sequence.
				bmList.add(level1type31);
				bmList.add(level1type31);
				bmList.add(level1type46);
				bmList.add(level1type46);
				bmList.add(level1type31);
				bmList.add(level1type31);
				bmList.add(level1type46);
				bmList.add(level1type46);
				bmList.add(level1type32);
				bmList.add(level1type33);
				bmList.add(level1type34);
				bmList.add(level1type35);
				bmList.add(level1type36);
				bmList.add(level1type37);
				bmList.add(level1type38);
				bmList.add(level1type39);
				bmList.add(level1type40);
				bmList.add(level1type41);
				bmList.add(level1type35);
				bmList.add(level1type36);
				bmList.add(level1type37);
				bmList.add(level1type42);
				bmList.add(level1type43);
				bmList.add(level1type44);
				bmList.add(level1type45);
				bmList.add(level1type31);
				bmList.add(level1type31);
				bmList.add(level1type46);
				bmList.add(level1type46);
				bmList.add(level1type31);
				bmList.add(level1type31);
				bmList.add(level1type46);
				bmList.add(level1type46);
				return bmList;
			case 2:
				bmList.add(level2type30);
				return bmList;
			case 3:
				bmList.add(level3type3);
				return bmList;
			case 4:
				bmList.add(level4type3);
				return bmList;
			}
		// Reached directly for type 4, or by fall-through from types 2 and 3; level 0 never
		// matches here, so type 3 level 0 ends at null.
		case 4:
			switch (level) {
			case 1:
				bmList.add(level1type4);
				return bmList;
			case 2:
				bmList.add(level2type4);
				return bmList;
			case 3:
				bmList.add(level3type4);
				return bmList;
			}
		}
		// Reached for unknown types, for type 1 levels outside 0 to 9, and for any level that no
		// switch down the fall-through chain matches.
		return null;
	}

	/**
	 * Returns the field itself, not a copy, so a caller that writes into it changes the values
	 * every other caller sees.
	 */
	public int[] getLevels() {
		return levels;
	}
}
