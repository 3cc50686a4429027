/*
 * Captures a copy of a Panel's board state so it can later be written back to a panel or compared
 * with the live panel. The constructor copies each field and rebuilds the tile table cell by cell
 * with new EnjoyitTile objects. setToPanel assigns the stored values back onto a panel. The equals
 * overloads decide whether a panel or another snapshot matches on score, tile size, the
 * touched-chest array, the element in each table cell, the pending insert element and the UI
 * positions.
 */
package df.util.enjoysrc.devilsyn;

import df.util.Util;

import dy.android.at.devilsyn.Panel;

import java.util.ArrayList;
import java.util.Arrays;

public class EnjoyitOldStepsData {
	protected static final String TAG = Util.toTAG(EnjoyitOldStepsData.class);
	protected int[] elementTouchedChest = null;
	protected ArrayList elementsToDestroy = null;
	protected int height, itemBgBorder, lastMove;
	protected boolean moveClouds;
	protected int moves, score;
	protected EnjoyitTile storage = null;
	protected EnjoyitTile[][] table = null;
	protected int tileSize;
	protected long timeTouchedChest;
	protected EnjoyitELement toInsert = null;
	protected int top;
	protected EnjoyitUi ui = null;
	protected int width;
	protected String[] alerts;
	protected boolean exit;
	protected boolean paused;
	protected boolean volume;
	
	/**
	 * Null parts of the panel stay null here. The list copy is shallow, because ArrayList.clone
	 * shares its items, while the table gets one new EnjoyitTile per non-null cell, each with its
	 * own element copy.
	 */
	public EnjoyitOldStepsData(Panel panel) {
		if (panel.elementTouchedChest != null){
			elementTouchedChest = panel.elementTouchedChest.clone();
		}
		if (panel.elementsToDestroy != null){
			elementsToDestroy = (ArrayList) panel.elementsToDestroy.clone();
		}
		height = panel.height;
		itemBgBorder = panel.itemBgBorder;
		lastMove = panel.lastMove;
		moveClouds = panel.moveClouds;
		moves = panel.moves;
		score = panel.score;
		if (panel.storage != null)
			storage = new EnjoyitTile(panel.storage);
		if (panel.table != null){
			// Only the outer array is sized here; each row is sized from its own source row, so
			// ragged rows and null rows keep their shape.
			table = new EnjoyitTile[panel.table.length][];
			for (int i = 0; i < panel.table.length; i++){
				if (panel.table[i] != null){
					table[i] = new EnjoyitTile[panel.table[i].length];
					for (int j = 0; j < panel.table[i].length; j++){
						if (panel.table[i][j] != null){
							table[i][j] = new EnjoyitTile(panel.table[i][j]);
						}
						else{
							table[i][j] = null;
						}
					}
				}
				else{
					table[i] = null;
				}
			}
		}
		tileSize = panel.tileSize;
		timeTouchedChest = panel.timeTouchedChest;
		if (panel.toInsert != null){
			toInsert = new EnjoyitELement(panel.toInsert);
		}
		top = panel.top;
		if (panel.ui != null)
			ui = (EnjoyitUi) panel.ui.clone();
		width = panel.width;
	}
	
	/**
	 * Hands this snapshot's own arrays, list, tiles and UI object to the panel without copying, so
	 * the panel and this snapshot share them after the call.
	 */
	public void setToPanel(Panel panel) {
		panel.elementTouchedChest = elementTouchedChest;
		panel.elementsToDestroy = elementsToDestroy;
		panel.height = height;
		panel.itemBgBorder = itemBgBorder;
		panel.lastMove = lastMove;
		panel.moveClouds = moveClouds;
		panel.moves = moves;
		panel.score = score;
		panel.storage = storage;
		panel.table = table;
		panel.tileSize = tileSize;
		panel.toInsert = toInsert;
		panel.top = top;
		panel.ui = ui;
		panel.width = width;
	}
	
	public boolean equals(Panel panel){
		if (panel == null)
			return false;
		// A fresh snapshot of the panel lets both sides go through the same field-by-field
		// comparison.
		return equals(new EnjoyitOldStepsData(panel));
	}

	public boolean equals(EnjoyitOldStepsData data){
		if (data == null){
			return false;
		}

		if ((data.elementTouchedChest == null && elementTouchedChest != null) || 
				(data.elementTouchedChest != null && elementTouchedChest == null)){
			return false;
		}
		if (data.elementTouchedChest != null && elementTouchedChest != null){
			if (!Arrays.equals(elementTouchedChest, data.elementTouchedChest)){
				return false;
			}
		}
		if (data.score != score){
			return false;
		}
		// Both tables and each of their rows must be non-null here; row lengths are compared
		// before any cells.
		if (data.table.length != table.length){
			return false;
		}
		for (int i = 0; i < data.table.length; i++){
			if (data.table[i].length != table[i].length){
				return false;
			}
			for (int j = 0; j < table[i].length; j++){
				// A null cell and a tile with no element both reduce to null, so they compare
				// equal: with table[0][0] == null here and data.table[0][0] holding a tile whose
				// element is null, the check passes.
				EnjoyitELement element = table[i][j] == null ? null : table[i][j].element;
				EnjoyitELement other = data.table[i][j] == null ? null : data.table[i][j].element;
				if (element == null ? other != null : !element.equals(other)){
					return false;
				}
			}
		}
		
		if (data.tileSize != tileSize){
			return false;
		}
		if (data.toInsert == null ? toInsert != null : !data.toInsert.equals(toInsert)){
			return false;
		}
	
		// ui has static type EnjoyitUi, so this calls the overload that compares six position
		// fields; data.ui must be non-null.
		if (!data.ui.equals(ui)){
			return false;
		}
		
		return true;
	}

}
