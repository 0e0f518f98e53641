package com.lanmelor;

import android.content.Context;
import android.text.Editable;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

/**
 * String building helpers of the novel code: most append their arguments in order to a builder
 * and return the text; the rest log, pick list items or place an edit field's cursor.
 */
public final class StringUtils3 {
    private StringUtils3() {
    }

    /** The parts one after another. */
    public static String concat(Object... parts) {
        return append(new StringBuilder(), parts).toString();
    }

    private static StringBuilder append(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** Appends every part to builder (SearchBoxDbHelper's table definitions); returns builder. */
    public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        return append(builder, parts);
    }

    // ---- a new builder that starts with the given parts
    public static StringBuilder newBuilder(Object... parts) {
        return append(new StringBuilder(), parts);
    }

    public static StringBuilder builder(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder builderOf(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder builderWith(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder buildMessage(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder newLogBuilder(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder newStringBuilder(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder startBuilder(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder startMessage(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder prefixed(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder wrapBuilder(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder jsonBuilder(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder withSeparator(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder normalizePath(Object path) {
        return newBuilder(path);
    }

    // ---- appends to the caller's builder and returns it
    public static StringBuilder appendColumn(Object column, StringBuilder builder, String definition) {
        return builder.append(column).append(definition);
    }

    public static StringBuilder appendCondition(Object column, StringBuilder builder, String operator, Object value, String joiner) {
        return builder.append(column).append(operator).append(value).append(joiner);
    }

    // ---- appends to the caller's builder and returns the text
    public static String join(StringBuilder builder, Object... parts) {
        return append(builder, parts).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object... parts) {
        return join(builder, parts);
    }

    public static String appendField(StringBuilder builder, Object... parts) {
        return join(builder, parts);
    }

    public static String appendJoin(StringBuilder builder, Object... parts) {
        return join(builder, parts);
    }

    public static String appendRemainder(StringBuilder builder, Object... parts) {
        return join(builder, parts);
    }

    public static String appendToBuilder(StringBuilder builder, Object... parts) {
        return join(builder, parts);
    }

    public static String appendToString(StringBuilder builder, Object... parts) {
        return join(builder, parts);
    }

    public static String appendValue(StringBuilder builder, Object... parts) {
        return join(builder, parts);
    }

    public static String longToString(StringBuilder builder, Object... parts) {
        return join(builder, parts);
    }

    public static String joinPath(StringBuilder builder, Object... parts) {
        return join(builder, parts);
    }

    public static String joinPaths(StringBuilder builder, Object... parts) {
        return join(builder, parts);
    }

    public static String buildSelection(Object column, StringBuilder builder, String operator) {
        return builder.append(column).append(operator).toString();
    }

    /** The selection of a BookDatabase query, as one clause. */
    public static String wrapClause(Object database, String selection) {
        return "(" + selection + ")";
    }

    // ---- plain concatenations under the callers' names
    public static String appendSuffix(Object text, Object... parts) {
        return append(new StringBuilder().append(text), parts).toString();
    }

    public static String buildFileName(Object... parts) {
        return concat(parts);
    }

    public static String buildThreadName(Object... parts) {
        return concat(parts);
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    public static String formatChapterTag(Object... parts) {
        return concat(parts);
    }

    public static String formatCount(Object... parts) {
        return concat(parts);
    }

    public static String formatNumber(Object... parts) {
        return concat(parts);
    }

    public static String formatSize(Object... parts) {
        return concat(parts);
    }

    public static String formatValue(Object... parts) {
        return concat(parts);
    }

    public static String getString(Object... parts) {
        return concat(parts);
    }

    public static String intToString(Object... parts) {
        return concat(parts);
    }

    public static String joinNumber(Object... parts) {
        return concat(parts);
    }

    public static String joinText(Object... parts) {
        return concat(parts);
    }

    public static String joinValue(Object... parts) {
        return concat(parts);
    }

    public static String prefixRxDeprecate(String name) {
        return "RxDeprecate_" + name;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String valueOrDefault(Object value, String fallback) {
        return value == null ? fallback : String.valueOf(value);
    }

    // ---- list items counted from the end (1 = the last one)
    public static Object elementFromEnd(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    public static Object getItem(List<?> list, int fromEnd) {
        return elementFromEnd(list, fromEnd);
    }

    public static Object getItemAt(List<?> list, int fromEnd) {
        return elementFromEnd(list, fromEnd);
    }

    // ---- logging
    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e("NovelLog", String.valueOf(message));
    }

    /** Logs {@code message + value} under {@code tag}. */
    public static void logValue(String message, Object value, String tag) {
        Log.d(tag, message + value);
    }

    public static void logConcat(String message, Object value, String tag) {
        logValue(message, value, tag);
    }

    public static void appendAndLog(Object value, StringBuilder builder, String tag) {
        Log.d(tag, builder.append(value).toString());
    }

    public static void logJson(Object value, StringBuilder builder, String tag) {
        appendAndLog(value, builder, tag);
    }

    // ---- edit fields
    public static void moveCursorToEnd(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        editText.setSelection(text == null ? 0 : text.length());
    }

    public static void placeCursor(EditText editText) {
        moveCursorToEnd(editText);
    }

    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
