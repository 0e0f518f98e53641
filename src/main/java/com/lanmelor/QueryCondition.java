package com.lanmelor;

import android.content.ContentValues;

import java.util.Arrays;
import java.util.Vector;

import novel.sdk.core.db.sql.query.where.CompareOperator;

/**
 * A where clause with its arguments (bound as parameters), and for an update the new column values.
 */
public class QueryCondition {
    public StringBuilder selection = new StringBuilder();
    public Vector<String> selectionArgs = new Vector<>();
    public ContentValues contentValues;

    public QueryCondition(String column, CompareOperator operator, String... args) {
        selection.append(column).append(operator.sql);
        if (args != null) {
            selectionArgs.addAll(Arrays.asList(args));
        }
    }

    public String getSelection() {
        return selection.toString();
    }

    public String[] getSelectionArgs() {
        return selectionArgs == null ? null : selectionArgs.toArray(new String[0]);
    }
}
