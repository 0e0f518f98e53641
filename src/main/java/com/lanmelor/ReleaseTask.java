/*
 * Runnable whose run calls AdUtils.sendPageDanmu with null.
 */
package com.lanmelor;

public class ReleaseTask implements Runnable {

   @Override
   public void run() {
        AdUtils.sendPageDanmu(null);
    }
}
