package com.evvolin.ssp.ad.core.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the t_ubixad_dp_admeta_predict table, one row per tag_id.
 */
public class PredictDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ubixad_predict.db";
    private static final int DB_VERSION = 1;

    public PredictDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_ubixad_dp_admeta_predict ("
                + "tag_id TEXT PRIMARY KEY, is_allowed INTEGER DEFAULT 0, is_popup INTEGER DEFAULT 0, "
                + "is_launched INTEGER DEFAULT 0, is_returned INTEGER DEFAULT 0, duration INTEGER DEFAULT 0, "
                + "predict_value TEXT, extra TEXT, update_time INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
