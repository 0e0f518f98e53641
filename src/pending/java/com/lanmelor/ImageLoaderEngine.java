package com.lanmelor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import noveluniversalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the executors used for image tasks and recreates them from the
 * configuration when they have been shut down.
 */
public class ImageLoaderEngine {

	public final ImageLoaderConfiguration configuration;
	/** Executor for image tasks */
	public Executor taskExecutor;
	/** Executor for tasks of images that are already cached */
	public Executor taskExecutorForCachedImages;
	/** Executor that distributes tasks */
	public Executor taskDistributor;

	/** Map of view id to loading image URI */
	public final Map<Integer, String> idToUri = Collections.synchronizedMap(new HashMap<Integer, String>());
	/** Map of image URI to {@link ReentrantLock} for this URI */
	public final Map<String, ReentrantLock> uriLocks = new WeakHashMap<String, ReentrantLock>();

	public final AtomicBoolean paused = new AtomicBoolean(false);
	public final AtomicBoolean networkDenied = new AtomicBoolean(false);
	public final AtomicBoolean slowNetwork = new AtomicBoolean(false);

	public final Object pauseLock = new Object();

	public ImageLoaderEngine(ImageLoaderConfiguration configuration) {
		// The two task executors are the configuration's own objects until
		// resetExecutorsIfShutdown replaces them.
		this.configuration = configuration;

		taskExecutor = configuration.mjEK13ĈmjEK13ෑĈ;
		taskExecutorForCachedImages = configuration.ckyysĉckyysझĉ;

		// The distributor is always a new cached pool, unlike the two executors taken from the
		// configuration.
		taskDistributor = Executors.newCachedThreadPool(MathUtils.createThreadFactory(5, "uil-pool-d-"));
	}

	/** Recreates the executors that are not custom and have been shut down. */
	public final void resetExecutorsIfShutdown() {
		// When the flag is false, the cast requires taskExecutor to be an ExecutorService;
		// otherwise it throws ClassCastException.
		if (!configuration.A0V0jcĊA0V0jcܕĊ && ((ExecutorService) taskExecutor).isShutdown()) {
			// Both replacements are built from the same three configuration values.
			taskExecutor = MathUtils.createExecutor(configuration.DRC0CčDRC0Cݢč, configuration.KXXEvďKXXEvҔď,
					configuration.eBOxĐeBOx߄Đ);
		}
		if (!configuration.CKusVċCKusVࠂċ && ((ExecutorService) taskExecutorForCachedImages).isShutdown()) {
			taskExecutorForCachedImages = MathUtils.createExecutor(configuration.DRC0CčDRC0Cݢč, configuration.KXXEvďKXXEvҔď,
					configuration.eBOxĐeBOx߄Đ);
		}
	}

	/** Returns whether the URI points to an asset, a file or a drawable. */
	public final boolean isLocalImageUri(String uri) {
		// Any other scheme, including an unrecognised one, counts as non-local.
		imageloader.core.download.UriScheme scheme = imageloader.core.download.UriScheme.fromUri(uri);
		return scheme == imageloader.core.download.UriScheme.ASSETS
				|| scheme == imageloader.core.download.UriScheme.FILE
				|| scheme == imageloader.core.download.UriScheme.DRAWABLE;
	}
}
