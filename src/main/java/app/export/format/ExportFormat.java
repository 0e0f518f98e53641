/*
 * Each export format carries its file extension, which toString returns. getTempName builds a name
 * from ".temp" followed by that extension.
 */
package app.export.format;

import com.lanmelor.StringHelper;

public enum ExportFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    ExportFormat(String extension) {
        this.extension = extension;
    }

    public String getTempName() {
        return StringHelper.newBuilder(".temp").append(extension).toString();
    }

    @Override
    public String toString() {
        return extension;
    }
}
