package com.lanmelor;

import android.content.Context;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class AppUtils2 implements ScrollableSource {

    public static Integer textColor;

    static {
        // Runs once when AppUtils2 is first loaded, before any of its methods.
        ReaderConfig2.defaultValueHolder = new DefaultValueHolder();
    }

    /**
     * 根据文件路径名称获取根目录路径
     */
    public static String resolveSdcardFile(String path) {
        // A null path is treated as empty. The result is "" when storage access is not granted.
        if (path == null)
            path = "";

        String sdCardPath = null;
        if (NovelFileUtils.isStorageGranted()) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            sdCardPath = sdCardDir.getPath();
        }

        return sdCardPath != null ? LogUtil.concat(LogUtil.normalizePath(sdCardPath), File.separator, path) : "";
    }

    /**
     * Hides the keyboard.
     *
     * @param anyView an EditText or any other view
     */
    public static void hideKeyboard(View anyView) {
        if (anyView == null)
            return;

        Context context = anyView.getContext();
        InputMethodManager im = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (im != null)
            im.hideSoftInputFromWindow(anyView.getWindowToken(), 0);
    }

    /**
     * Null or empty input returns null, not "". Each byte becomes two lowercase digits, e.g. 0x0A
     * gives "0a".
     */
    public static String bytesToHex(byte[] bArr) {
        StringBuilder buf = new StringBuilder();
        if (bArr == null || bArr.length <= 0)
            return null;

        for (byte aBArr : bArr) {
            // Masking with 0xFF turns a negative byte into its 0..255 value, so -1 gives "ff".
            int aInt = aBArr & 0xFF;
            String s = Integer.toHexString(aInt);
            if (s.length() < 2)
                buf.append(0);

            buf.append(s);
        }

        return buf.toString();
    }

    /**
     * Time of the last call accepted as not rapid; shared by all callers.
     */
    public static long lastRepeatTime = 0;

    /**
     * Checks whether the current repetitive action is considered a rapid
     * repeat, within <code>interval</code> milliseconds.
     */
    public static boolean isRapidRepeat(long interval) {
        long curr = System.currentTimeMillis();
        long diff = curr - lastRepeatTime;
        // A rapid call does not move lastRepeatTime, so the window runs from the last accepted
        // call. With interval 500: calls at 1000, 1300 and 1600 give false, true, false. A diff of
        // zero or less is never rapid.
        if (0 < diff && diff < interval)
            return true;

        lastRepeatTime = curr;
        return false;
    }

    /**
     * Attaches a child view to a container, checking for a possible parent.
     * Attaching a view with a previous parent may cause side effects.
     *
     * @param container view group to attach the child view
     * @param child view to be attached
     */
    public static void attachView(ViewGroup container, View child) {
        // A view that still has a parent cannot be added again, so it is detached first.
        ViewParent parent = child.getParent();
        if (parent != null) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(child);
            }
        }
        container.addView(child);
    }

    public static SimpleDateFormat dateFormat = null;

    /**
     * Formats a time stamp value as "MM-dd HH:mm". Value zero formats to
     * empty.
     *
     * @param stamp time stamp value, with unit milliseconds.
     * @return The formatted string.
     */
    public static synchronized String formatDateTime(long stamp) {
        if (0 == stamp)
            return "";

        String timeStr = "";
        if (dateFormat == null) {
            // Built lazily with the locale current at the first call, and kept after that.
            dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        }

        Date date = new Date(stamp);
        timeStr = dateFormat.format(date);

        return timeStr;
    }

    public static String getDownloadDir() {
        return AppContext.getContext().getExternalFilesDir("downloads").getPath();
    }

    /** The download directory under the base directory. */
    public static String getDownloadPath() {
        return LogUtil.concat(new StringBuilder().append(AppContext.getBaseDir()), File.separator, "downloads");
    }

    public static String getBaiduDownloadsPath() {
        String sBooksPath = "BaiduBox";
        try {
            sBooksPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BaiduBox" + File.separator + "downloads";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sBooksPath;
    }

    /** Keeps a string in the novel preferences. */
    public static void saveStringPref(Context context, String key, String value) {
        context.getSharedPreferences(NovelSharedPrefs.NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The public Downloads directory of the device. */
    public static String getSystemDownloadsPath() {
        return android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    public static String getOfflineDataPath() {
        String sBooksPath = "";
        try {
            sBooksPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/baidu/searchbox/Books" + File.separator + "offlinedata";
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the result is "BaiduBox", never "".
            sBooksPath = "BaiduBox";
        }
        return sBooksPath;
    }

    /** The path of a file under the base directory. */
    public static String getDownloadFile(String filename) {
        return LogUtil.concat(new StringBuilder().append(AppContext.getBaseDir()), File.separator, filename != null ? filename : "");
    }

    /**
     * Parses A string of hexadecimal values and returns a byte array.
     *
     * @param buf a string containing even number of hexadecimal values,
     *            starting at index 0
     * @return a byte array of hexadecimal values, otherwise null is returned to
     *         indicate error
     */
    public static byte[] hexToBytes(char[] buf) {
        // An empty array is even and yields an empty byte array.
        int length = buf.length;

        // Odd length throws in debug builds and returns null otherwise.
        if ((length & 1) != 0) {
            if (AppContext.debug)
                throw new RuntimeException("Odd number of characters.");

            return null;
        }

        byte[] out = new byte[length >> 1];

        // two characters form the hex value.
        try {
            for (int i = 0, j = 0; j < length; i++) {
                // The first char is the high nibble, e.g. "aF" gives 0xAF.
                int f = parseHexDigit(buf[j], j) << 4;
                f = f | parseHexDigit(buf[j + 1], j + 1);
                j += 2;
                out[i] = (byte) (f & 0xFF);
            }
        } catch (RuntimeException e) {
            // Any illegal digit ends the parse and returns null.
            if (AppContext.debug)
                e.printStackTrace();

            return null;
        }
        return out;
    }

    public static JSONObject createEmptyJson() {
        return new JSONObject();
    }

    public static int parseHexDigit(char hexVal, int position) {
        // Accepts upper and lower case; anything else throws.
        int value = Character.digit(hexVal, 0x10);
        if (value == -1) {
            throw new RuntimeException("Illegal hexadecimal character "
                    + hexVal + " at index " + position);
        }

        return value;
    }

    /**
     * Attach a child view to a container at a given position, checking for a
     * possible parent. Attaching a view with a previous parent may cause side
     * effects.
     *
     * @param container view group to attach the child view
     * @param child view to be attached
     * @param index the position at which to add the child view
     */
    public static void attachViewAt(ViewGroup container, View child, int index) {
        ViewParent parent = child.getParent();
        if (parent != null) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(child);
            }
        }
        container.addView(child, index);
    }

    /**
     * Returns false when there is no focus view or no input method service.
     */
    public static boolean showKeyboard(Context context, View currentFocus) {
        if (currentFocus == null)
            return false;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            return imm.showSoftInput(currentFocus, 0);

        return false;
    }

    public static void handleEvent(final ReaderEvent event) {
    }

    public static void broadcastData(Context context, String data, String data2) {
        StatsReporter.sendDataBroadcast(context, data, data2);
    }

    public static void onViewShown(View view) {

    }

    /**
     * Detaches a view from its container, does nothing if cannot find container
     * or view is null.
     *
     * @param child the view to be detached
     */
    public static void detachView(View child) {
        if (child != null) {
            ViewParent parent = child.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(child);
            }
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the marker; the color is stored
     * in textColor. Returns true when a match is found at any depth.
     */
    public static boolean captureTextColor(ViewGroup container) {
        if (container == null)
            return false;

        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView) {
                TextView text = (TextView) child;
                String content = text.getText().toString();
                if ("SOME_SAMPLE_TEXT".equals(content)) {
                    AppUtils2.textColor = text.getTextColors().getDefaultColor();
                    return true;
                }
            } else if (child instanceof ViewGroup) {
                if (captureTextColor((ViewGroup) child))
                    return true;
            }
        }

        return false;
    }

    /**
     * Creates a inflater for reader views by wrapping with a style theme.
     *
     * @param context      context to inflate with
     * @param isNightMode  is night mode or not
     * @return inflater
     */
    public static LayoutInflater createThemedInflater(Context context, boolean isNightMode) {
        if (context == null)
            return null;

        int themeId = com.example.novelaarmerge.R.style.bdreader_fast_scroll_thumb_light;
        if (isNightMode)
            themeId = com.example.novelaarmerge.R.style.bdreader_fast_scroll_thumb_night;

        Context themedContext = new ContextThemeWrapper(context, themeId);
        // cloneInContext makes inflated views use the night or light theme. A null context returns
        // null.
        return LayoutInflater.from(context).cloneInContext(themedContext);
    }
}
