/*
 * Adds up this week's new reading durations for the current account across all local books and
 * returns the total through the provider's argument holder. Each book's accountsJson is a JSON
 * array of per-account entries. An entry counts only when its account matches the db helper's
 * current account, its new_duration is positive and it has a write_to_db_time. Whether that time
 * falls in the week is judged from its day of week against the HashUtils week-start and week-ago
 * calendars.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadDurationCalculator extends ContextTransform {
    public final ReadFlowDbHelper dbHelper;

    public ReadDurationCalculator(ReadFlowDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public ArgsProvider transform(ArgsProvider provider) {
        // Running total in the same unit as the stored new_duration values; stays 0 when nothing
        // matches.
        long total_duration = 0L;

        List<BookEntry> localBooks = BookDatabase.getInstance().getAllRecords();
        // Type-two books are appended so their entries are summed along with all the other
        // records.
        localBooks.addAll(BookDatabase.getInstance().getTypeTwoBooks());

        for (int i = 0;i < localBooks.size(); i++) {
            BookEntry bookEntry = localBooks.get(i);
            String accounts = bookEntry.accountsJson;
            try {
                if (!TextUtils.isEmpty(accounts)) {
                    JSONArray jsonArray = new JSONArray(accounts);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        String uid = jsonObject.optString("account");
                        // Parses times written with dashes between all six fields (year, month,
                        // day, hour, minute, second) in the default locale.
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
                        // When no current account is set, clearAccount runs first; the uid match
                        // below then uses whatever currentAccount holds afterwards.
                        if (dbHelper.currentAccount == null) {
                            dbHelper.clearAccount();
                        }
                        if(TextUtils.equals(dbHelper.currentAccount, uid)){
                            Logger3.logDebug("ReadFlowDBHelper", "uploadNewReadDuration:user in db,uid:uid=" + dbHelper.currentAccount);
                            if(!jsonObject.has("new_duration")){
                                continue;
                            }
                            long new_duration = jsonObject.getLong("new_duration");
                            // Zero or negative durations and entries without a write time add
                            // nothing and move on to the next entry.
                            if(new_duration<=0 || !jsonObject.has("write_to_db_time")){
                                continue;
                            }
                            String writeToDbTimeString = jsonObject.getString("write_to_db_time");
                            //本周的时间为周日到周六
                            try {
                                Date writeToDbTime = format.parse(writeToDbTimeString);
                                // A non-Saturday write counts only if it is after the week-start
                                // time; a Saturday write counts if it is after the week-ago time.
                                if(HashUtils.getDayOfWeek(writeToDbTime) != Calendar.SATURDAY &&
                                        writeToDbTime.after(HashUtils.getWeekStartCalendar().getTime())){
                                    //记录在本周内
                                    total_duration += new_duration;
                                }else if(HashUtils.getDayOfWeek(writeToDbTime) == Calendar.SATURDAY){
                                    if(writeToDbTime.after(HashUtils.getWeekAgoCalendar().getTime())){
                                        total_duration += new_duration;
                                    }
                                }else if(HashUtils.getDayOfWeek(format.parse(HashUtils.getTimestampString())) == Calendar.SATURDAY){
                                    // Reached only for a non-Saturday write not after week start:
                                    // it still counts when the current timestamp is a Saturday and
                                    // the write is after the week-ago time.
                                    if(writeToDbTime.after(HashUtils.getWeekAgoCalendar().getTime())){
                                        total_duration += new_duration;
                                    }
                                }
                            } catch (Exception e) {
                                // A bad write time skips only this entry; the loop carries on with
                                // the next one.
                                Logger3.logErrorWithTag("ReadFlowDBHelper", "time parse error"+e.getMessage());
                            }

                        }
                    }

                }

            } catch(Exception e) {
                // Malformed JSON, or a failing getLong or getString, abandons the rest of this
                // book's entries but not the other books.
                e.printStackTrace();
            }
        }

        ArgHolder holder = provider.args;
        if (null != holder) {
            // The total is boxed as a Long in a one-element array; with no holder it is dropped
            // and the provider is returned unchanged.
            holder.value = new Object[]{total_duration};
        }
        return provider;
    }

}
