/*
 * Collects device-risk signals as static helpers: root indicators, microphone and soft-keyboard
 * state, a comma-separated history of ad eCPM values in a key-value store, and a package list
 * shared on external storage. appendAdEcpm grows the history that getAdEcpmCount, getEcpmSum and
 * isEcpmWindowOverThreshold parse. appendPackageToRiskFile stores the risk file name that
 * checkPackageInRiskFile later reads back. checkSuWhich and checkBusybox start processes through
 * runCommand, while checkSuExec spawns su itself; checkSuExec, checkBusybox and checkDataWritable
 * hold the class lock while they run.
 */
package com.lanmelor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RootDetector {

    public static final String LOG_TAG = "DeviceRisk";
    /**
     * Starts false and is written only by checkPackageInRiskFile, which also returns it; if that
     * method throws before assigning, the previous value is kept.
     */
    public static boolean rooted = false;
    /**
     * Relative to the external storage root; the stored risk file name is appended directly,
     * giving sys/hz/<name>.
     */
    public static final String RISK_DIR = "sys/hz/";

    /**
     * 获取广告尝试播放的次数
     */
    public static int getAdEcpmCount(){
        try {
            String ecpmString = MmkvStore.getInstance("umeng_wz_stat").getString("addAdEcpm", "");
            if (TextUtils.isEmpty(ecpmString)) return 0;
            // String.split drops trailing empty strings, so "1.5,2.0" and "1.5,2.0," both count as
            // 2.
            String[] arrays = ecpmString.split(",");
            return arrays.length;
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 检查是否存在bin下的su
     */
    public static boolean hasSuBinary() {
        // Each directory ends with a slash so that appending "su" yields a full path; the loop
        // returns on the first match.
        String[] paths = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
        try {
            for (String path : paths) {
                Log.i(LOG_TAG, "to find su in : " + path);
                if (new File(path + "su").exists()) {
                    Log.i(LOG_TAG, "find su success in : " + path);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static double getEcpmSum(int times){
        try {
            String ecpmString = MmkvStore.getInstance("umeng_wz_stat").getString("addAdEcpm", "");
            if (TextUtils.isEmpty(ecpmString)) return 0d;
            String[] arrays = ecpmString.split(",");
            double rst = 0d;
            for (int i = 0; i < arrays.length; i++) {
                double v = Double.parseDouble(arrays[i]);
                rst += v;
                // The check comes after the add, so times + 1 entries are summed: with times = 2
                // and "1,2,3,4" the sum is 1+2+3 = 6. Zero or negative times sums only the first
                // entry. An unparsable entry throws and the method returns 0.
                if (i >= times){
                    return rst;
                }
            }
            return rst;
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0d;
    }


    public static boolean isEcpmWindowOverThreshold(int window, double minValue){
        try {
            String ecmpString = MmkvStore.getInstance("umeng_wz_stat").getString("addAdEcpm", "");
            if (TextUtils.isEmpty(ecmpString)) return false;
            String[] arrays = ecmpString.split(",");

            double rst = 0d;
            for (int i = 0; i < arrays.length; i++) {
                // Keeps rst as a sliding sum of the last window entries by removing the one that
                // just left. With window 0 each entry is subtracted and then re-added, so rst
                // stays 0.
                if (i >= window) {
                    rst -= Double.parseDouble(arrays[i - window]);
                }
                double v = Double.parseDouble(arrays[i]);
                rst += v;
                // The window sum divided by 1000 is compared, not divided by the window size.
                // Example: window 2, "500,800,900", minValue 1.6 gives 0.5, then 1.3, then
                // (1300-500+900)/1000 = 1.7, which returns true.
                double avg = rst / 1000d;
                if (avg >= minValue){
                    return true;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when the which binary could be launched and printed a path for su.
     */
    public static boolean checkSuWhich() {
        ArrayList<String> arrayList = null;
        // runCommand returns null only when the process cannot be started; an empty list means
        // which printed nothing.
        arrayList = runCommand(new String[] { "/system/xbin/which", "su" });
        if (arrayList != null) {
            Log.i(LOG_TAG, "execResult=" + arrayList.toString());
        } else {
            Log.i(LOG_TAG, "execResult=null");
            return false;
        }
        return !arrayList.isEmpty();
    }

    public static boolean isMicInUse(Context activity){
        try {
            AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            // Any active recording configuration counts as the microphone being in use; a failure
            // is logged and the method returns false.
            List<AudioRecordingConfiguration> configs = am.getActiveRecordingConfigurations();
            if (configs.size() > 0){
                HzLogger.logDebug("risk_sdk", "其他的录音app正在使用麦克风！！！");
                return true;
            } else {
                HzLogger.logDebug("risk_sdk", "麦克风空闲中！！！");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断该包名是否在风险文件列表中
     */
    public static boolean checkPackageInRiskFile(){
        try {
            String riskFileName = MmkvStore.getInstance("umeng_wz_stat").getString("riskFileName", "");
            // If no risk file name was ever stored, the result is rooted = true without touching
            // the file.
            if (!TextUtils.isEmpty(riskFileName)) {
                //读风险文件
                String result = FileHelper.readFileToString(new File(Environment.getExternalStorageDirectory(), RISK_DIR + riskFileName));
                // Splitting an empty string yields one empty entry, so the length is 0 only when
                // the file holds nothing but commas.
                String[] infos = result.split(",");
                // The package is flagged when it is first in the list, and cleared only when it
                // appears later. Example: file "a.b,com.x," with package com.x gives false, with
                // package a.b gives true. The later check is a substring match, not an entry
                // match.
                if (infos.length == 0 ||  TextUtils.equals(infos[0],AppContextHolder3.appContext.getPackageName())){
                    rooted = true;
                } else {
                    if (result.contains(AppContextHolder3.appContext.getPackageName())) {
                        rooted = false;
                    } else {
                        rooted = true;
                    }
                }
            } else {
                rooted = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return rooted;
    }

    public static void appendPackageToRiskFile(String riskFileName){
        try {
            // Without write permission nothing is stored, so the risk file name stays unset.
            if(ContextCompat.checkSelfPermission(AppContextHolder3.appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The name is stored before any file access, so checkPackageInRiskFile uses it even if
            // the write below fails.
            MmkvStore.getInstance("umeng_wz_stat").putString2("riskFileName", riskFileName);
            StringBuilder result = new StringBuilder();
            String old = FileHelper.readFileToString(new File(Environment.getExternalStorageDirectory(), RISK_DIR + riskFileName));
            if (!TextUtils.isEmpty(old)){
                String[] infos = old.split(",");
                // Rebuilds the list in order, keeping only entries that are still installed, each
                // followed by a comma.
                for (int i = 0; i < infos.length; i++) {
                    if (AppInfoUtils.isAppInstalled(infos[i], AppContextHolder3.appContext)) {
                        result.append(infos[i]);
                        result.append(",");
                    }
                }
            }
            // Adds this package only when it is not already a substring of the old content.
            // Example: old "p1,p2," with p1 uninstalled and own package p3 becomes "p2,p3,".
            if (TextUtils.isEmpty(old) || !old.contains(AppContextHolder3.appContext.getPackageName())) {
                result.append(AppContextHolder3.appContext.getPackageName());
                result.append(",");
            }
            // The whole file is rewritten with the rebuilt list rather than appended to.
            File file = new File(Environment.getExternalStorageDirectory(), RISK_DIR + riskFileName);
            boolean w = FileHelper.writeStringToFile(file, result.toString());
            HzLogger.logDebug("risk_sdk write", w + "  " + result.toString());
        } catch (Exception e){
            e.printStackTrace();
        };
    }

    // 尝试执行su，退出码为0说明可获取root
    public static boolean checkSuExec() {
        Process process = null;
        DataOutputStream outs = null;
        try {
            synchronized (RootDetector.class) {
                Log.i(LOG_TAG, "to exec su");
                process = Runtime.getRuntime().exec("su");
                outs = new DataOutputStream(process.getOutputStream());
                // Sending exit lets the spawned shell end, so waitFor returns once su either
                // opened a shell or refused.
                outs.writeBytes("exit\n");
                outs.flush();
                // Blocks until the su process ends; exit code 0 is taken as root being available,
                // and any other code returns false.
                int exitValue = process.waitFor();
                Log.i(LOG_TAG, "exitValue=" + exitValue);
                if (exitValue == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            Log.i(LOG_TAG, "Unexpected error - Here is what I know: " + e.getMessage());
            return false;
        } finally {
            try {
                if (outs != null) {
                    outs.close();
                }
                // Runs on every path so the su process never outlives the check.
                process.destroy();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 尝试执行命令
     */
    public static ArrayList<String> runCommand(String[] command) {
        ArrayList<String> output = new ArrayList<String>();
        Process p = null;

        try {
            Log.i(LOG_TAG, "to shell exec which for find su :");
            // A launch failure returns null, which lets callers tell "could not start" apart from
            // "started but printed nothing".
            p = Runtime.getRuntime().exec(command);
        } catch (Exception ex) {
            return null;
        }
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(p.getOutputStream()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
        try {
            String line = null;
            // Reads standard output until end of stream; standard error is not read. If reading
            // fails, the lines gathered so far are returned.
            while ((line = reader.readLine()) != null) {
                Log.i(LOG_TAG, "–> Line received: " + line);
                output.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                writer.close();
                reader.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The process is destroyed after its output is drained or reading fails.
            p.destroy();
        }
        Log.i(LOG_TAG, "–> Full response was: " + output);
        return output;
    }

    /**
     * 软键盘是否显示中
     */
    public static boolean isSoftKeyboardShown(Context context){
        boolean shown = false;
        try {
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Looks the method up by name on the runtime class through reflection; if it is
            // missing, the exception is caught and the keyboard is reported hidden.
            Method method = imm.getClass().getMethod("getInputMethodWindowVisibleHeight");
            method.setAccessible(true);
            int height = (int) method.invoke(imm);
            HzLogger.logDebug("risk_sdk", "height == " + height);
            // A visible height above 100 counts as shown; 0 or small values count as hidden.
            if (height > 100){
                shown = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        if (shown){
            HzLogger.logDebug("risk_sdk", "软键盘显示中");
        } else {
            HzLogger.logDebug("risk_sdk", "软键盘隐藏中");
        }
        return shown;
    }

    public static void appendAdEcpm(double value){
        // Unlike the readers, this has no try block, so store failures propagate to the caller.
        String ecpmString = MmkvStore.getInstance("umeng_wz_stat").getString("addAdEcpm", "");
        if (TextUtils.isEmpty(ecpmString)){
            // The double is formatted with Java's default conversion, so appending 12.5 and then
            // 3.0 gives "12.5,3.0".
            ecpmString += value;
        } else {
            ecpmString += "," + value;
        }
        MmkvStore.getInstance("umeng_wz_stat").putString2("addAdEcpm", ecpmString);
    }

    public static boolean runRootChecks(){
        // Each check runs for its logging and side effects, such as writing /data/su_test. Their
        // results are discarded and the method returns false every time.
        checkSuperuserApk();
        hasSuBinary();
        checkSuExec();

        checkBusybox();
        checkDataWritable();
        return false;
    }

    public static boolean checkSuperuserApk() {
        try {
            // A fixed path is checked for existence only; errors are swallowed and treated as not
            // found.
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                Log.i(LOG_TAG, "/system/app/Superuser.apk exist");
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static Boolean writeTextFile(String filePath, String content) {
        try {
            // Overwrites the file. The text is encoded with the platform default charset, and the
            // result is boxed as Boolean.
            FileOutputStream outs = new FileOutputStream(filePath);
            outs.write(content.getBytes());
            outs.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean checkDataWritable() {
        try {
            synchronized (RootDetector.class) {
                Log.i(LOG_TAG, "to write /data");
                String path = "/data/su_test";
                // The write result is only logged; the read-back below decides the outcome.
                if (writeTextFile(path, "test_ok")) {
                    Log.i(LOG_TAG, "write ok");
                } else {
                    Log.i(LOG_TAG, "write failed");
                }
                Log.i(LOG_TAG, "to read /data");
                String strRead = readFileToString(path);
                Log.i(LOG_TAG, "strRead=" + strRead);
                // Returns true only when the read text matches exactly. A file left by an earlier
                // successful run also matches, and the test file is never deleted.
                if ("test_ok".equals(strRead)) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            Log.i(LOG_TAG, "Unexpected error - Here is what I know: " + e.getMessage());
            return false;
        }
    }

    /**
     * This is true whenever busybox can be started, whatever it printed.
     */
    public static boolean checkBusybox() {
        ArrayList<String> execResult=null;
        try {
            synchronized (RootDetector.class) {
                Log.i(LOG_TAG, "to exec busybox df");
                // Only a launch failure gives null, so an empty or error output still counts as
                // busybox present.
                execResult=runCommand(new String[] { "busybox", "df" });
                if (execResult != null) {
                    Log.i(LOG_TAG, "execResult=" + execResult.toString());
                    return true;
                } else {
                    Log.i(LOG_TAG, "execResult=null");
                    return false;
                }
            }
        } catch (Exception e) {
            Log.i(LOG_TAG, "Unexpected error - Here is what I know: " + e.getMessage());
            return false;
        }
    }

    public static String readFileToString(String path) {
        String strFileContents = null;
        File selectedFile = new File(path);
        FileInputStream mInput = null;
        try {
            mInput = new FileInputStream(selectedFile);
            byte[] datas = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int readCount = 0;
            while (true) {
                // Reads 1024-byte chunks until read returns -1 at end of file.
                readCount = mInput.read(datas);
                if (readCount > 0) {
                    bos.write(datas, 0, readCount);
                } else {
                    break;
                }
            }
            // Decodes with the platform default charset and logs the full contents; a missing or
            // unreadable file returns null.
            strFileContents = new String(bos.toByteArray());
            Log.i(LOG_TAG, strFileContents);
            return strFileContents;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (mInput != null) {
                try {
                    mInput.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

}
