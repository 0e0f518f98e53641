/*
 * Abstract AdSource task that reacts to download status events and runs through execute.
 */
package com.lanmelor;

import app.reader.download.DownloadStatus2;

public abstract class TaskBase implements AdSource {

    public abstract boolean handleEvent(DownloadStatus2 downloadStatus2);

    public abstract void execute();

    public TaskOwner owner;
}
