/*
 * Keeps high scores in a local SQLite database: the helper creates the scores table on first open,
 * and each insert call adds one row, then closes the connection.
 */
package dy.android.at.devilsyn;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * High-score table: a name and a score a row
 */
public class SQLManager extends SQLiteOpenHelper {

	public static final String DATABASE = "scores.db";
	public static final String TABLE = "scores";

	public SQLManager(Context context) {
		super(context, DATABASE, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, score INTEGER NOT NULL)");
	}

	/**
	 * Empty, so raising the version passed in the constructor leaves the existing table unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * stores a name with its score
	 */
	public void insert(String name, String score) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		// The score is parsed before the database opens, so a non-numeric score such as "abc"
		// throws NumberFormatException and nothing is written.
		values.put("score", Integer.valueOf(score));
		SQLiteDatabase db = getWritableDatabase();
		db.insert(TABLE, null, values);
		db.close();
	}
}
