// Stand-in for a TopOn (AnyThink) SDK internal: not served; only what the app's copy of its image task uses.
package com.anythink.core.common.thread.executor;

public abstract class Task implements Runnable {
}
