package com.hz.ad.sdk.db;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import com.lanmelor.AdEventRecord;

import java.util.List;

/** Room database of the ad stats' AdResourceInfo rows (BaseAnalysisManager keeps them until they are uploaded). */
@Database(entities = {AdEventRecord.class}, version = 2, exportSchema = false)
public abstract class AdResourceDb extends RoomDatabase {

    @Dao
    public interface Rows {
        @Insert
        void insert(AdEventRecord row);

        @Insert
        void insertAll(List<AdEventRecord> rows);

        @Query("SELECT * FROM AdResourceInfo")
        List<AdEventRecord> all();

        @Delete
        void delete(List<AdEventRecord> rows);
    }

    public abstract Rows rows();

    public void put(AdEventRecord row) {
        rows().insert(row);
    }

    public void putList(List<AdEventRecord> list) {
        rows().insertAll(list);
    }

    public List<AdEventRecord> queryAll() {
        return rows().all();
    }

    public void deleteList(List<AdEventRecord> list) {
        rows().delete(list);
    }
}
