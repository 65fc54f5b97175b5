package com.lorvarix.mobile.mobile.goods.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorvarix.mobile.goods.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the place database (number 1, the only one), copying it from res/raw to the app's
 * database path on first use.
 */
public class DBManager {
	private static final String PLACE_NAME = "manyi_goods_place.db";

	private final Context context;
	private SQLiteDatabase database;

	public DBManager(Context context) {
		this.context = context;
	}

	public SQLiteDatabase openDatabase(int which) {
		File file = context.getDatabasePath(PLACE_NAME);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = context.getResources().openRawResource(R.raw.manyi_goods_place);
					OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				file.delete();
				throw new IllegalStateException("cannot copy " + PLACE_NAME, e);
			}
		}
		database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		return database;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void closeDatabase() {
		if (database != null) {
			database.close();
		}
	}
}
