/*
 * Keeps per-account reading time for each book as a JSON array string in BookEntry.readDurations,
 * each element holding account, history_duration, new_duration and write_to_db_time.
 * updateReadDurationInDb adds one session to the entry matching currentAccount, or appends a new
 * entry, and saves the book. fixReadDurationsAfterUpload moves new_duration into history_duration
 * across stored books. uploadReadSum chains a ReadDurationCalculator and an UploadFailureListener
 * in a TaskManager2.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadFlowDbHelper {
    public static volatile ReadFlowDbHelper instance;
    /**
     * Account compared against each entry's account field; clearAccount always sets it back to
     * null.
     */
    public String currentAccount;

    /**
     * Every new instance runs the novel initializer again, including the one built after
     * releaseInstance().
     */
    public ReadFlowDbHelper() {
        new NovelInitializer();
    }

    public static synchronized ReadFlowDbHelper getInstance() {
        if (instance == null) {
            synchronized (ReadFlowDbHelper.class) {
                if (instance == null) {
                    instance = new ReadFlowDbHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Drops only the static reference, so the next getInstance call builds a fresh helper while
     * callers holding the old one keep using it.
     */
    public void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Constructs two AccountProvider objects and then sets currentAccount to null, so after this
     * call the account is always null.
     */
    public final void clearAccount() {
        new AccountProvider();
        new AccountProvider();
        this.currentAccount = null;
    }

    /**
     * 上传成功后，将当前账号的new_duration累加到history_duration并清零
     */
    public void fixReadDurationsAfterUpload() {
        List<BookEntry> bookList = BookDatabase.getInstance().getAllRecords();
        bookList.addAll(BookDatabase.getInstance().getTypeTwoBooks());
        for (int i = 0; i < bookList.size(); i++) {
            BookEntry info = bookList.get(i);
            // A null entry ends the whole loop, so books after it in the list are neither
            // rewritten nor saved.
            if (info == null) {
                break;
            }
            String readDuration = info.readDurations;
            JSONArray arr = new JSONArray();
            try {
                // With no stored durations arr stays empty, so the book is saved with the text
                // "[]".
                if (!TextUtils.isEmpty(readDuration)) {
                    JSONArray arrExist = new JSONArray(readDuration);
                    long historyDuration = 0;
                    long newDuration = 0;
                    for (int j = 0; j < arrExist.length(); j++) {

                        JSONObject obj = arrExist.getJSONObject(j);
                        String acc = obj.optString("account");
                        // currentAccount + "" below turns a null account into the text "null", so
                        // only entries whose account is that text are folded.
                        if(currentAccount == null) {
                            clearAccount();
                        }
                        if (TextUtils.equals(currentAccount + "", acc)) {
                            if (obj.has("history_duration")) {
                                historyDuration = obj.getLong("history_duration");
                            }
                            if (obj.has("new_duration")) {
                                newDuration = obj.getLong("new_duration");
                            }
                            // Example: history_duration 100 and new_duration 30 become
                            // history_duration 130 and new_duration 0; entries for other accounts
                            // are copied unchanged.
                            obj.put("history_duration", historyDuration + newDuration);
                            obj.put("new_duration", 0);
                        }
                        arr.put(obj);
                    }
                }
                // This assignment is skipped when parsing throws, so the stored string is saved
                // back unchanged after the stack trace is printed.
                readDuration = arr.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            info.readDurations=readDuration;
            Logger3.logDebug("ReadFlowDBHelper", StringUtils.newBuilder(
                    "updateReadDurationInDbWhenUploadSucceed:update bookinfo in db after upload successfully,gid=：")
                    .append(info.gid).append("autobuy=").append(info.readDurations).toString());
            BookDatabase.getInstance().markAndSaveBook(info);
        }
    }

    public synchronized void uploadReadSum(boolean isNeedReport,int retryCount) {
        // Both steps receive this helper, while isNeedReport and retryCount are passed only to the
        // UploadFailureListener.
        TaskManager2 task = new TaskManager2("upload_read_sum_in_db", true)
                .then(false, new ReadDurationCalculator(this))
                .then(false, new UploadFailureListener(this, isNeedReport, retryCount));
        task.execute();
    }

    /**
     * 记录单次阅读时长：为当前账号累加本次阅读时长，如果是新用户则直接使用本次阅读时长
     *
     * @param sessionDuration 本次阅读时长
     * @param gid 书籍id
     */
    public void updateReadDurationInDb(long sessionDuration, long gid) {
        Logger3.logDebug("ReadFlowDBHelper", "enter updateReadDurationInDb:ready to update new_duration and history_duration in db" + sessionDuration);
        if (gid < 0) {
            return;
        }
        clearAccount();
        BookEntry infoBean = BookDatabase.getInstance().queryDownloadInfo(gid);
        // A book missing from the database gets a fresh BookEntry with this gid, so its durations
        // are still stored through updateBookStatus.
        if (infoBean == null) {
            Logger3.logDebug("ReadFlowDBHelper", "updateReadDurationInDb:book not in db!!!:gid=" + gid);
            infoBean = new BookEntry();
            infoBean.gid = gid;
        }
        String readDuration = infoBean.readDurations;
        boolean isUserInDb = false;
        JSONArray arr = new JSONArray();
        try {
            if (!TextUtils.isEmpty(readDuration)) {
                JSONArray arrExist = new JSONArray(readDuration);
                for (int i = 0; i < arrExist.length(); i++) {
                    JSONObject obj = arrExist.getJSONObject(i);
                    String acc = obj.optString("account");
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
                    //判断是否为当前用户
                    if (TextUtils.equals(currentAccount, acc)) {
                        Logger3.logDebug("ReadFlowDBHelper", "updateReadDurationInDb:user in db !uid:uid=" + currentAccount);
                        long newDuration = 0;
                        if (obj.has("new_duration")) {
                            newDuration = obj.getLong("new_duration");
                            if (obj.has("write_to_db_time")) {
                                String writeTime = obj.getString("write_to_db_time");
                                try {
                                    Date baseDate = formatter.parse(writeTime);
                                    //写入时间早于对应的起始时间时，将new_duration并入history_duration
                                    boolean needAdd;
                                    // The cutoff is the start of last Monday when getDayOfWeek
                                    // reports 7 for the write date, otherwise the start of this
                                    // Monday; a new_duration written before it moves into
                                    // history_duration.
                                    if (NovelCommonUtils.getDayOfWeek(baseDate) == 7) {
                                        needAdd = baseDate.before(NovelCommonUtils.getLastMondayStart().getTime());
                                    } else {
                                        needAdd = baseDate.before(NovelCommonUtils.getThisMondayStart().getTime());
                                    }
                                    // Example: history_duration 100 and new_duration 40 written
                                    // before the cutoff give history_duration 140 and newDuration
                                    // 0 before the session is added.
                                    if (needAdd) {
                                        if (obj.has("history_duration")) {
                                            obj.put("history_duration", obj.getLong("history_duration") + newDuration);
                                        } else {
                                            obj.put("history_duration", newDuration);
                                        }
                                        newDuration = 0;
                                    }
                                } catch (Exception e) {
                                    // An unparsable write time is only logged; the old
                                    // new_duration is kept and the session is still added to it.
                                    Log.e("ReadFlowDBHelper", "time parse error" + e.getMessage());
                                }
                            }
                        }
                        // Example: newDuration 20 plus session 45 stores new_duration 65; with
                        // history_duration 0 the total 65 exceeds 60, so completeReadTask runs for
                        // a non-empty account, while exactly 60 does not.
                        newDuration += sessionDuration;
                        obj.put("new_duration", newDuration);
                        //首次新增时，历史阅读时长置空
                        if (!obj.has("history_duration")) {
                            obj.put("history_duration", 0);
                        }
                        //更新时间
                        obj.put("write_to_db_time", NovelCommonUtils.getCurrentTimeString());
                        //如果用户在小说中累计时间超过60则认为完成了阅读任务
                        long totalDuration = obj.getLong("history_duration") + newDuration;
                        //历史总时长＞60且当前用户不为空时才认为有效
                        if (!TextUtils.isEmpty(currentAccount) && totalDuration > 60) {
                            //完成阅读任务
                            ReadFlowManager.getInstance().completeReadTask();
                        }
                        // Stops a new entry being appended; several matching entries would each
                        // receive the session.
                        isUserInDb = true;
                    }
                    arr.put(obj);
                }

            }
            //新添用户
            if (!isUserInDb) {
                // With no matching entry a new one is appended holding history_duration 0 and the
                // whole session as new_duration, stamped with the current time.
                Logger3.logDebug("ReadFlowDBHelper", "updateReadDurationInDb:user not in db，newly add:uid=" + currentAccount);
                JSONObject obj = new JSONObject();
                obj.put("account", currentAccount);
                obj.put("history_duration", 0);
                obj.put("new_duration", sessionDuration);
                obj.put("write_to_db_time", NovelCommonUtils.getCurrentTimeString());
                arr.put(obj);
            }
            readDuration = arr.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If anything above threw, readDuration still holds the stored string, so the book is
        // saved with its durations unchanged and its existing status.
        infoBean.gid = gid;
        infoBean.readDurations = readDuration;
        Logger3.logDebug("ReadFlowDBHelper", StringUtils.newBuilder("updateReadDurationInDb:update bookinfo in db,gid=：")
                .append(infoBean.gid).append("autobuy=").append(infoBean.readDurations).toString());
        //更新数据库中的书籍信息
        BookDatabase.getInstance().updateBookStatus(infoBean, infoBean.status);
    }

}
