package com.lanmelor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileWriteTask implements Runnable {

	public final SaveTarget owner;

	/**
	 * The task reads owner's filePath, snapshot and handler only when run, not at construction.
	 */
	public FileWriteTask(SaveTarget owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Message 3 always goes to owner's handler, whether or not the file write succeeded.
		FileOutputStream writer = null;
		try {
			writer = new FileOutputStream(new File(owner.filePath));
			writer.write(owner.snapshot.toByteArray());
			writer.flush();
		} catch (IOException e) {
			// write failures are ignored; the handler is notified either way
		} finally {
			try {
				if (writer != null)
					writer.close();
			} catch (IOException e2) {
			}
			owner.handler.obtainMessage(3).sendToTarget();
		}
	}
}
