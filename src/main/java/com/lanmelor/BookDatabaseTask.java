/*
 * Runs one SQLiteCallback on the writable database from the book database's helper and stores
 * whether it succeeded in the task.
 */
package com.lanmelor;

public class BookDatabaseTask implements Runnable {

  public final BookDatabase database;
  public final SQLiteCallback task;
  public final DbCallback callback;

  public BookDatabaseTask(BookDatabase db, SQLiteCallback t, DbCallback cb) {
    database = db;
    task = t;
    callback = cb;
  }

  @Override
  public void run() {
    task.success = task.execute(BookDatabase.getDbHelper(database).getWritableDatabase());
    // The callback is optional and runs only after a successful execute.
    if (task.success && callback != null) {
      callback.onComplete();
    }
  }
}
