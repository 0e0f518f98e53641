/*
 * Each instance gets its own new TaskQueue and a serial ItemHandle created with
 * ItemHandle.create(1, SERIAL).
 */
package com.lanmelor;

import novel.sdk.core.task.pool.ExecutionMode;

public class ClientConfig implements Marker10 {
    public TaskQueue store;
    public ItemHandle executor;

    public ClientConfig() {
        store = new TaskQueue();
        executor = ItemHandle.create(1, ExecutionMode.SERIAL);
    }
}
