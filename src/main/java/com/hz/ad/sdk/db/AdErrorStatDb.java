package com.hz.ad.sdk.db;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import com.lanmelor.ErrorReport;

import java.util.List;

/** Room database of the ad stats' AdErrorInfo rows (BaseAnalysisManager keeps them until they are uploaded). */
@Database(entities = {ErrorReport.class}, version = 3, exportSchema = false)
public abstract class AdErrorStatDb extends RoomDatabase {

    @Dao
    public interface Rows {
        @Insert
        void insert(ErrorReport row);

        @Insert
        void insertAll(List<ErrorReport> rows);

        @Query("SELECT * FROM AdErrorInfo")
        List<ErrorReport> all();

        @Delete
        void delete(List<ErrorReport> rows);
    }

    public abstract Rows rows();

    public void put(ErrorReport row) {
        rows().insert(row);
    }

    public void putList(List<ErrorReport> list) {
        rows().insertAll(list);
    }

    public List<ErrorReport> queryAll() {
        return rows().all();
    }

    public void deleteList(List<ErrorReport> list) {
        rows().delete(list);
    }
}
