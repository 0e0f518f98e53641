/*
 * Deletes the rows of one table that match a QueryCondition's selection and arguments, logs how
 * many were removed, and returns true only when at least one row was deleted.
 */
package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

public class DeleteOperation extends SQLiteCallback {
	public final String tableName;
	public final QueryCondition filter;

	public DeleteOperation(Database controlImpl, String tableName, QueryCondition filter) {
		this.tableName = tableName;
		this.filter = filter;
	}



	@Override
	public boolean execute(SQLiteDatabase db){
		int affectedRows = db.delete(this.tableName, filter.selection.toString(), 
				filter.getSelectionArgs());
		
		Logger3.logDebug("DbCursorControl", "delete():rawIndex = "+affectedRows);
		if(affectedRows > 0){
			return true;
		}
		return false;
	}
}
