/*
 * Keeps a running reading-time total in SPUtils under a key that includes the date the class was
 * loaded. addReadTime reads the stored value and writes back the sum, and getReadTimeMinutes turns
 * the stored seconds into whole minutes.
 */
package com.lanmelor;

import android.util.Log;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;

public class ReadTimeTracker {
    /**
     * Built once when the class loads, so a process that runs past midnight keeps using the
     * earlier day's key.
     */
    public static String readTimeKey = "READ_NOVEL_TIME"+ DateUtils.millis2String(System.currentTimeMillis(),"yyyy-MM-dd");

    // 设置累加读书时长
    public static void setReadTime(long readTime){
        try{
            SPUtils.putLong(readTimeKey,readTime);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 获取累加读书时长
    public static String getReadTimeMinutes(){
        // The division truncates to whole minutes, so 150 seconds gives "2".
        long readTimeSeconds = SPUtils.getLong(readTimeKey,0L);
        Log.d("pgaipcbqgame","player time--->"+readTimeSeconds);
        // 转为分钟
        return readTimeSeconds/60+"";
    }

    // 读书时长累计叠加
    public static void addReadTime(long readTime){
        try{
            long currentTime = getReadTime();
            long total = currentTime+readTime;
            SPUtils.putLong(readTimeKey,total);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static long getReadTime(){
        return SPUtils.getLong(readTimeKey, 0L);
    }
}
