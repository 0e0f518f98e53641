package com.hz.ad.sdk.db;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import com.lanmelor.AdReport;

import java.util.List;

/** Room database of the ad stats' AdBizInfo rows (BaseAnalysisManager keeps them until they are uploaded). */
@Database(entities = {AdReport.class}, version = 7, exportSchema = false)
public abstract class AdStatDb extends RoomDatabase {

    @Dao
    public interface Rows {
        @Insert
        void insert(AdReport row);

        @Insert
        void insertAll(List<AdReport> rows);

        @Query("SELECT * FROM AdBizInfo")
        List<AdReport> all();

        @Delete
        void delete(List<AdReport> rows);
    }

    public abstract Rows rows();

    public void put(AdReport row) {
        rows().insert(row);
    }

    public void putList(List<AdReport> list) {
        rows().insertAll(list);
    }

    public List<AdReport> queryAll() {
        return rows().all();
    }

    public void deleteList(List<AdReport> list) {
        rows().delete(list);
    }
}
