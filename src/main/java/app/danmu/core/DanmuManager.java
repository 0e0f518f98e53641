/*
 * Keeps one shared DanmuManager in the public static instance field, created on the first
 * getInstance call. Calling release clears that field, so the next getInstance builds a new
 * manager.
 */
package app.danmu.core;

import android.content.Context;
import android.view.View;

import java.util.Random;

public class DanmuManager {
    public static DanmuManager instance;

    public DanmuManager(Context context) {
        new Random();
    }

    public static DanmuManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DanmuManager.class) {
                // The second null check inside the lock keeps two threads that both passed the
                // first check from each creating a manager.
                if (instance == null) {
                    instance = new DanmuManager(context);
                }
            }
        }
        return instance;
    }

    public void setup() {
    }

    public void applyDanmuConfig(boolean clearDanmu, String danmuCid, int startIndex, int endIndex) {
    }

    public View createView() {
        throw null;
    }

    public void release() {
        instance = null;
    }
}
