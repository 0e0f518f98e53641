/*
 * Reports download progress for images Glide fetches over HTTP. registerComponents routes Glide's
 * GlideUrl loads through an OkHttp client whose interceptor wraps each response body in a
 * ProgressResponseBody. As Glide reads that body, the counting source calls update on the static
 * registry with the request URL. The registry finds the listener that addListener stored under
 * that URL, skips updates that stay in the same granularity bucket, and drops the listener when
 * the download completes.
 */
package com.lanmelor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;
import com.facebook.react.modules.network.OkHttpClientProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

@GlideModule
public class ProgressGlideModule extends LibraryGlideModule {
    /**
     * Shared by the interceptor from registerComponents and by the static addListener and
     * removeListener.
     */
    public final static ProgressListenerRegistry registry = new ProgressListenerRegistry();

    public static class ProgressListenerRegistry implements ProgressListener {
        /**
         * WeakHashMap drops an entry once its URL key string is no longer strongly reachable; the
         * synchronized wrapper guards each single call.
         */
        public final Map<String, OnProgressListener> listeners = Collections.synchronizedMap(new WeakHashMap<String, OnProgressListener>());
        public final Map<String, Long> lastPercents = Collections.synchronizedMap(new HashMap<String, Long>());

        public ProgressListenerRegistry() {

        }

        // 进度是否有变化
        public final boolean isProgressChanged(String url, long bytesRead, long totalBytes, float granularityPercentage) {
            // A granularity of 0, a zero-byte count or a finished download always counts as a
            // change, and these early returns keep the division below from using a zero
            // granularity.
            if ((granularityPercentage == 0f) || (bytesRead == 0) || (totalBytes == bytesRead)) {
                return true;
            } else {
                // 比较
                long newPercent = (long)(bytesRead * 100.0F / totalBytes / granularityPercentage);
                // With totalBytes 1000 and granularity 5, reads of 120 and 140 bytes both give
                // bucket 2 (12/5 and 14/5 truncated), so the second returns false; 150 bytes gives
                // 3, which is stored and reported.
                Long lastPercent = lastPercents.get(url);
                if ((lastPercent != null) && (newPercent == lastPercent)) {
                    return false;
                } else {
                    // 存储
                    lastPercents.put(url, newPercent);
                    return true;
                }
            }
        }

        public void putListener(String url, OnProgressListener listener) {
            listeners.put(url, listener);
        }

        public void removeListener(String url) {
            listeners.remove(url);
            lastPercents.remove(url);
        }

        @Override
        public void update(String url, long bytesRead, long totalBytes) {
            OnProgressListener listener = listeners.get(url);
            if (listener == null) {
                return;
            }
            // Removing before notifying still lets the local listener get this last call: equal
            // counts return true at once, and otherwise the cleared bucket cannot match.
            if (totalBytes <= bytesRead) { // 任务下载完毕
                removeListener(url);
            }
            if (isProgressChanged(url, bytesRead, totalBytes, listener.getGranularityPercentage())) {
                listener.onProgress(url, bytesRead, totalBytes);
            }
        }
    }

    public interface ProgressListener {
        void update(String url, long bytesRead, long totalBytes);
    }

    public static void addListener(String url, OnProgressListener listener) {
        registry.putListener(url, listener);
    }

    public static void removeListener(String url) {
        registry.removeListener(url);
    }

    public static class ProgressResponseBody extends ResponseBody {
        public final String url;
        public final ResponseBody responseBody;
        public final ProgressListener listener;
        public BufferedSource bufferedSource;

        public ProgressResponseBody(String url, ResponseBody responseBody, ProgressListener listener) {
            this.url = url;
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // 永不为空
            if (bufferedSource == null) {
                // Built once and cached, so repeated source() calls share one counting stream and
                // its running total.
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        public final Source source(Source source) {
            return new ForwardingSource(source) {
                // 已读取字节数
                public long bytesRead = 0L;

                @Override
                public long read(Buffer sink, long bytesReadThisTime) throws IOException {
                    long bytesRead2 = super.read(sink, bytesReadThisTime);
                    long totalBytes = responseBody.contentLength();
                    // super.read returns -1 at end of stream; the count is then set to
                    // contentLength, so the last update has bytesRead equal to totalBytes and the
                    // registry treats the download as done.
                    if (bytesRead2 == -1) {
                        bytesRead = totalBytes;
                    } else {
                        bytesRead = bytesRead + bytesRead2;
                    }
                    listener.update(url, bytesRead, totalBytes);
                    return bytesRead2;
                }
            };
        }
    }

    public static Interceptor createProgressInterceptor(final ProgressListener listener) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                // Updates are keyed by the full request URL string, so addListener needs that
                // exact string.
                String url = request.url().toString();
                return response.newBuilder().body(new ProgressResponseBody(url, response.body(), listener)).build();
            }
        };
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The registry parameter shadows the static field, hence the qualified name; the new
        // client is derived from OkHttpClientProvider's client with the progress interceptor
        // added.
        OkHttpClient okHttpClient = OkHttpClientProvider.getOkHttpClient().newBuilder().addInterceptor(createProgressInterceptor(ProgressGlideModule.registry)).build();
        // replace puts this OkHttp loader in place of the loaders registered for GlideUrl to
        // InputStream loads.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
