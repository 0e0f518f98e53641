package com.hz.ad.sdk.db;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import com.lanmelor.AdInfoReport;

import java.util.List;

/** Room database of the ad stats' AdInfoReportBean rows (BaseAnalysisManager keeps them until they are uploaded). */
@Database(entities = {AdInfoReport.class}, version = 2, exportSchema = false)
public abstract class AdInfoDb extends RoomDatabase {

    @Dao
    public interface Rows {
        @Insert
        void insert(AdInfoReport row);

        @Insert
        void insertAll(List<AdInfoReport> rows);

        @Query("SELECT * FROM AdInfoReportBean")
        List<AdInfoReport> all();

        @Delete
        void delete(List<AdInfoReport> rows);
    }

    public abstract Rows rows();

    public void put(AdInfoReport row) {
        rows().insert(row);
    }

    public void putList(List<AdInfoReport> list) {
        rows().insertAll(list);
    }

    public List<AdInfoReport> queryAll() {
        return rows().all();
    }

    public void deleteList(List<AdInfoReport> list) {
        rows().delete(list);
    }
}
