package com.lanmelor;

/**
 * Every stage is reported with the same string key, and errors also carry an int code.
 */
public interface LoadCallback2 {
   void onStart(String key);

   void onSuccess(String key);

   void onError(String key, int code);

   void onCancel(String key);

   /** Download progress of a task's app, in percent. */
   default void onProgress(String key, int percent) {
   }
}
