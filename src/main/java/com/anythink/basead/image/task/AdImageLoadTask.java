/*
 * Loads an ad image for one URL by extending a base image load task. The stream it receives is
 * saved to the shared image disk cache under that URL, and its tasks run on the shared task
 * executor, with no extra request headers and no start or end work.
 */
package com.anythink.basead.image.task;

import com.anythink.basead.error.ErrorFactory;
import com.anythink.basead.image.ImageDiskCache;
import com.anythink.core.common.thread.executor.Task;
import com.anythink.core.common.thread.executor.TaskExecutor;

import java.io.InputStream;
import java.util.Map;

public final class AdImageLoadTask extends com.anythink.core.common.res.image.BaseImageLoadTask {

    private final String tag = AdImageLoadTask.class.getSimpleName();

    public AdImageLoadTask(String url) {
        super(url);
    }


    @Override
    public final Map<String, String> getHeaders() {
        // Returning null sends no extra headers with the request.
        return null;
    }

    @Override
    public final boolean writeStream(InputStream inputStream) {
        ImageDiskCache.getInstance();
        // The cache's save result, keyed by this task's URL, is returned as this write's outcome.
        return ImageDiskCache.save(this.url, inputStream, 3);
    }

    @Override
    public final void submit(Task task) {
        // Tasks go to the shared executor singleton rather than running on the caller's thread.
        TaskExecutor.getInstance().execute(task, 5);
    }

    @Override
    public final void addHeader(String key, String value) {
        ImageLoadCallbackManager.getInstance().notifyFailed(this.url, ErrorFactory.create(key, value));
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd() {
    }
}
