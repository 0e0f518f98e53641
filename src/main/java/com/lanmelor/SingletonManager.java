/*
 * Provides one shared instance that owns a store built from a Context, created lazily with
 * double-checked locking, and clearCache forwards to that store.
 */
package com.lanmelor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.dq.d.dq.ox;

public class SingletonManager {

    /**
     * volatile makes a thread that sees a non-null reference also see the fully built store.
     */
    public static volatile SingletonManager instance;
    
    public final ox store;

    public SingletonManager(@NonNull Context context) {
        this.store = new ox(context);
    }

    /**
     * 双重检测锁定单例模式
     */
    public static SingletonManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SingletonManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later contexts passed to
                    // getInstance are ignored.
                    instance = new SingletonManager(context);
                }
            }
        }
        return instance;
    }

    public void clearCache() {
        store.WXnHdPĄWXnHdPڟĄ();
    }


}
