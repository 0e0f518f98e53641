/*
 * Runs on the IO executor and writes a BitmapSaveTarget's bitmap through FileUtils.saveFile with
 * the application context. It then reports success or failure to the page using the target's url
 * and callback name.
 */
package com.lanmelor;

import android.graphics.Bitmap;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.file.FileUtils;

public class BitmapSaveTask implements Runnable {
    public final BitmapSaveTarget target;
    public final Bitmap bitmap;

    public BitmapSaveTask(final BitmapSaveTarget target, final Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        boolean saveSuccess = FileUtils.saveFile(XUtil.getContext(), bitmap);
        JsBridge2.notifyDownloadResult(target.bridge, saveSuccess, target.url, target.onDownloadListener);
    }
}
