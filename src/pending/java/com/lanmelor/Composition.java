/*
 * Holds one parsed animation: its bounds, frame range and frame rate, its layers with lookups by
 * id and by precomp reference, its assets, images, character data, markers, and the warnings
 * collected while building it. init assigns every field in a single call, and the getters,
 * duration math and progress math read those values, so init has to run first. getAssets rescales
 * the assets whenever the display scale reported by Timeline2 differs from the scale they were
 * last sized for. The nested deprecated CompositionFactory forwards to CompositionParser and
 * either returns the parsed value directly or attaches a cancellable listener to an asynchronous
 * result.
 */
package com.lanmelor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Composition {

    public final PerformanceTracker performanceTracker = new PerformanceTracker();
    /**
     * A set, so a warning added more than once is kept only once.
     */
    public final HashSet<String> warnings = new HashSet<>();

    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public List<Layer> layers;

    public boolean dependencyFlag;
    /**
     * Keyed by layer id and read by getLayerById.
     */
    public LongSparseArray<Layer> layerMap;
    /**
     * Maps a precomp reference id to that precomp's layers.
     */
    public Map<String, List<Layer>> precomps;
    public Map<String, ScalableAsset> assets;
    public Map<String, ImageAsset> images;
    public List<Marker3> markers;
    public SparseArrayCompat<CharacterData> characters;
    /**
     * The display scale the assets are currently sized for; getAssets compares it with the current
     * scale.
     */
    public float dpScale;
    /**
     * Running total increased by addLoadCount; nothing in this class resets it.
     */
    public int loadCount = 0;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addWarning(String warning) {
        // The warning is logged each time, even when it is already in the set.
        Logger7.warning(warning);
        warnings.add(warning);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Layer getLayerById(long id) {
        // Returns whatever layerMap holds for the id; this is null when no layer has that id.
        return layerMap.get(id);
    }

    public void setPerformanceTrackingEnabled(boolean enabled) {
        performanceTracker.setEnabled(enabled);
    }

    public PerformanceTracker getPerformanceTracker() {
        return performanceTracker;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public Rect getBounds() {
        return bounds;
    }

    /**
     * Returns the assets, rescaled first when the display scale has changed since the last call.
     */
    public Map<String, ScalableAsset> getAssets() {
        final float scale = Timeline2.getScale();
        // For example, with dpScale 2 and a current scale of 3, every asset is replaced by its
        // scale(2 / 3) result.
        if (scale != dpScale) {
            for (Map.Entry<String, ScalableAsset> entry : assets.entrySet()) {
                assets.put(entry.getKey(), entry.getValue().scale(dpScale / scale));
            }
        }
        // Recording the new scale makes later calls at the same scale return the map unchanged.
        dpScale = scale;
        return assets;
    }

    public boolean hasAssets() {
        return !assets.isEmpty();
    }

    public Map<String, ImageAsset> getImages() {
        return images;
    }

    /**
     * A list of every {@link Layer} in the composition.
     */
    public List<Layer> getLayers() {
        return layers;
    }

    /**
     * Returns a list of every marker in the animation.
     */
    public List<Marker3> getMarkers() {
        return markers;
    }

    /**
     * Returns the warnings added through {@link #addWarning(String)}.
     */
    public ArrayList<String> getWarnings() {
        // Builds a new list, so changes the caller makes do not reach the set; the order follows
        // HashSet iteration order.
        return new ArrayList<>(Arrays.asList(warnings.toArray(new String[warnings.size()])));
    }

    @Override @NonNull
    public String toString() {
        final StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (Layer layer : layers) {
            // Each layer writes its own text with a tab prefix after the header line.
            sb.append(layer.toString("\t"));
        }
        return sb.toString();
    }

    /**
     * Get the duration of the entire composition in frames.
     */
    public float getDurationFrames() {
        return endFrame - startFrame;
    }

    /**
     * Get the duration of the entire composition in milliseconds.
     */
    public float getDurationMs() {
        // Frames divided by frames per second gives seconds, times 1000 gives milliseconds,
        // truncated by the long cast; 90 frames at 30 fps gives 3000, and 45.5 frames at 30 fps
        // gives 1516.
        return (long) (getDurationFrames() / frameRate * 1000);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void init(Rect bounds, float startFrame, float endFrame, float frameRate, List<Layer> layers, LongSparseArray<Layer> layerMap, Map<String, List<Layer>> precomps, Map<String, ScalableAsset> assets, float dpScale, SparseArrayCompat<CharacterData> characters, Map<String, ImageAsset> images, List<Marker3> markers) {
        // All fields are taken as given, so the maps and lists stay shared with the caller.
        this.bounds = bounds;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
        this.layers = layers;
        this.layerMap = layerMap;
        this.precomps = precomps;
        this.assets = assets;
        this.dpScale = dpScale;
        this.characters = characters;
        this.images = images;
        this.markers = markers;
    }

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public List<Layer> getPrecompLayers(String refId) {
        // Null when no precomp has that reference id.
        return precomps.get(refId);
    }

    @Nullable
    public Marker3 findMarker(String markerName) {
        int size = markers.size();
        // Linear scan that returns the first marker whose name matches, or null if none does.
        for (int i = 0; i < size; i++) {
            Marker3 marker = markers.get(i);
            if (marker.matchesName(markerName)) {
                return marker;
            }
        }
        return null;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int getLoadCount() {
        return loadCount;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addLoadCount(int count) {
        loadCount += count;
    }

    public float getProgressForFrame(float frame) {
        // Maps a frame to its fraction of the frame range; with startFrame 10 and endFrame 110,
        // frame 60 gives 0.5.
        return (frame - startFrame) / (endFrame - startFrame);
    }

    public float getFrameForProgress(float progress) {
        // Converts progress back to a frame between startFrame and endFrame through
        // GeometryUtils.lerp.
        return GeometryUtils.lerp(startFrame, endFrame, progress);
    }

    public SparseArrayCompat<CharacterData> getCharacters() {
        return characters;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean isDependencyFlag() {
        return dependencyFlag;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setDependencyFlag(boolean dependencyFlag) {
        // In this class the flag is only stored and returned; nothing here acts on it.
        this.dependencyFlag = dependencyFlag;
    }

    @Deprecated
    @SuppressWarnings("WeakerAccess")
    public static class CompositionFactory {

        @Deprecated
        @Nullable
        @WorkerThread
        public static Composition fromInputStream(InputStream stream, boolean close) {
            // The close flag only produces a warning; whether the stream is closed is left to the
            // parser.
            if (close) {
                Logger7.warning("Lottie now auto-closes input stream!");
            }
            // The synchronous methods return the parse result's value, which may be null.
            return CompositionParser.parseStream(stream, null).getValue();
        }

        @Deprecated @Nullable @WorkerThread
        public static Composition fromStream(InputStream stream) {
            return CompositionParser.parseStream(stream, null).getValue();
        }

        @Deprecated
        public static Cancellable fromStreamAsync(InputStream stream, OnCompositionLoadedListener loadedListener) {
            // The async methods wrap the listener, register the wrapper on the parse result and
            // return it, so the caller can cancel before the result arrives.
            final CancellableResultListener task = new CancellableResultListener(loadedListener);
            CompositionParser.parseStreamCached(stream, null).addListener(task);
            return task;
        }

        @Deprecated
        public static Cancellable fromReaderAsync(JsonReader reader, OnCompositionLoadedListener loadedListener) {
            final CancellableResultListener task = new CancellableResultListener(loadedListener);
            CompositionParser.parseReaderCached(reader, null).addListener(task);
            return task;
        }

        @Deprecated
        public static Cancellable fromJsonStringAsync(String json, OnCompositionLoadedListener loadedListener) {
            final CancellableResultListener task = new CancellableResultListener(loadedListener);
            CompositionParser.parseJsonStringCached(json, null).addListener(task);
            return task;
        }

        @Deprecated
        @Nullable
        @WorkerThread
        public static Composition fromJsonObject(Resources res, JSONObject json) {
            // The Resources argument is not used; only the JSON object is parsed.
            return CompositionParser.parseJsonObject(json, null).getValue();
        }

        @Deprecated
        @Nullable
        @WorkerThread
        public static Composition fromJsonString(String json) {
            return CompositionParser.parseJsonString(json, null).getValue();
        }

        @Deprecated
        @Nullable
        @WorkerThread
        public static Composition fromReader(JsonReader reader) {
            return CompositionParser.parseReader(reader, null).getValue();
        }

        @Deprecated
        public static Cancellable fromRawRes(Context context, @RawRes int rawRes, OnCompositionLoadedListener loadedListener) {
            final CancellableResultListener task = new CancellableResultListener(loadedListener);
            CompositionParser.parseRawRes(context, rawRes).addListener(task);
            return task;
        }

        @Deprecated
        public static Cancellable fromAssetAsync(Context context, String fileName, OnCompositionLoadedListener loadedListener) {
            final CancellableResultListener task = new CancellableResultListener(loadedListener);
            CompositionParser.parseAssetCached(context, fileName).addListener(task);
            return task;
        }

        @Deprecated
        @WorkerThread
        @Nullable
        public static Composition fromAsset(Context context, String fileName) {
            return CompositionParser.parseAsset(context, fileName).getValue();
        }

        /**
         * Adapts a parse result callback to the older listener interface and adds a cancel flag.
         */
        public static final class CancellableResultListener implements ResultListener<Composition>, Cancellable {
            public final OnCompositionLoadedListener listener;
            public boolean cancelled = false;

            private CancellableResultListener(OnCompositionLoadedListener listener) {this.listener = listener;}

            @Override
            public void onResult(Composition composition) {
                // After cancel, any result that arrives is dropped and the wrapped listener is
                // never called.
                if (cancelled) {
                    return;
                }

                listener.onCompositionLoaded(composition);
            }

            @Override
            public void cancel() {
                cancelled = true;
            }
        }
    }
}
