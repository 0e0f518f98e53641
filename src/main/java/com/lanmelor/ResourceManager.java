/*
 * getInstance lazily creates and returns a shared ResourceManager that owns a ResourceStore.
 */
package com.lanmelor;

public class ResourceManager {

	// Singleton management
	public static volatile ResourceManager instance;

	// Resources
	public ResourceStore store;

	public ResourceManager() {
		store = new ResourceStore();
	}

	public static ResourceManager getInstance() {
		// The volatile field lets this unlocked check see a fully built instance, and the check
		// inside the lock stops two threads from both creating one.
		if (instance == null) {
			synchronized (ResourceManager.class) {
				if (instance == null)
					instance = new ResourceManager();
			}
		}
		return instance;
	}

}
