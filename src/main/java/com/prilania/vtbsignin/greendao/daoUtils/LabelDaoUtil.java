/*
 * Opens vtbsignin.db at version 1, creating the single label table the first time it is opened.
 * insertLabel maps a LabelEntity onto same-named columns and returns the new row id. Reads go
 * through getReadableDatabase directly, as the tests do with a raw query.
 */
package com.prilania.vtbsignin.greendao.daoUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prilania.vtbsignin.entitys.LabelEntity;

/** Stores labels in the app's SQLite database, one row each, repeatTime joined with commas. */
public class LabelDaoUtil extends SQLiteOpenHelper {

    public LabelDaoUtil(Context context) {
        super(context, "vtbsignin.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns id. The other columns mirror LabelEntity, with repeatTime flattened to
        // TEXT.
        db.execSQL("CREATE TABLE label (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, promptLanguage TEXT,"
                + " startYear INTEGER, startMonth INTEGER, startDay INTEGER, startWeek TEXT, endYear INTEGER,"
                + " endMonth INTEGER, endDay INTEGER, endWeek TEXT, targetCount INTEGER, repeatTag INTEGER,"
                + " repeatTime TEXT, repeatSearch TEXT, createTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insertLabel(LabelEntity label) {
        ContentValues values = new ContentValues();
        values.put("name", label.getName());
        values.put("promptLanguage", label.getPromptLanguage());
        values.put("startYear", label.getStartYear());
        values.put("startMonth", label.getStartMonth());
        values.put("startDay", label.getStartDay());
        values.put("startWeek", label.getStartWeek());
        values.put("endYear", label.getEndYear());
        values.put("endMonth", label.getEndMonth());
        values.put("endDay", label.getEndDay());
        values.put("endWeek", label.getEndWeek());
        values.put("targetCount", label.getTargetCount());
        values.put("repeatTag", label.getRepeatTag());
        // String.join throws NullPointerException if repeatTime is null, so it must be set before
        // inserting. An empty list stores "" and ["一", "三"] stores "一,三".
        values.put("repeatTime", String.join(",", label.getRepeatTime()));
        values.put("repeatSearch", label.getRepeatSearch());
        values.put("createTime", label.getCreateTime());
        // insert returns -1 on failure instead of throwing. Every call adds a new row, even for a
        // label identical to one already stored.
        return getWritableDatabase().insert("label", null, values);
    }
}
