/*
 * A file type that keeps a name through its superclass plus a MIME type; toString shows only the
 * name.
 */
package com.lanmelor;

import java.util.List;

public class SimpleFileType extends FileType {
	public final String mimeType;
	
	// the entry list is not kept
	public SimpleFileType(String name, String mimeType, List<FileTypeEntry> entries) {
		super(name);
		this.mimeType = mimeType;
	}

	@Override
	public String toString() {
		return StringUtils3.join(StringUtils3.builder("SimpleFileType ["), name, "]");
	}
	
}
