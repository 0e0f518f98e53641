// Stand-in for a TopOn (AnyThink) SDK internal: not served; only what the app's copy of its image task uses.
package com.anythink.core.common.res.image;

import com.anythink.core.common.thread.executor.Task;

import java.io.InputStream;
import java.util.Map;

public abstract class BaseImageLoadTask {
    protected final String url;

    public BaseImageLoadTask(String url) {
        this.url = url;
    }

    public abstract Map<String, String> getHeaders();

    public abstract boolean writeStream(InputStream inputStream);

    public abstract void submit(Task task);

    public abstract void addHeader(String key, String value);

    public abstract void onStart();

    public abstract void onEnd();
}
