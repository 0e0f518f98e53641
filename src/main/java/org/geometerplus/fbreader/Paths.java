package org.geometerplus.fbreader;

import com.lanmelor.AdTextItem;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import java.io.File;

/** Where the reader keeps its cache, temporary and book files. */
public final class Paths {
    private static AdTextItem tempFilesDirectory;
    private static AdTextItem booksDirectory;

    private Paths() {
    }

    /** Supplies the folder of the novel files (ExternalPathProvider: the app's external files folder). */
    public interface a {
        String getPath();
    }

    /** The reader cache directory inside the app's files. */
    public static String cacheDirectory() {
        ZLibrary library = ZLibrary.Instance();
        File base = library == null ? new File(System.getProperty("java.io.tmpdir")) : library.context.getFilesDir();
        return new File(base, "reader").getPath();
    }

    public static synchronized AdTextItem TempFilesDirectoryOption() {
        if (tempFilesDirectory == null) {
            tempFilesDirectory = new AdTextItem("Files", "TemporaryDirectory", cacheDirectory() + File.separator + "temp");
        }
        return tempFilesDirectory;
    }

    public static synchronized AdTextItem BooksDirectoryOption() {
        if (booksDirectory == null) {
            booksDirectory = new AdTextItem("Files", "BooksDirectory", cacheDirectory() + File.separator + "Books");
        }
        return booksDirectory;
    }

    /** The path of a cache file named by key inside a directory. */
    public static String getFileName(String directory, String key) {
        return directory + File.separator + key;
    }
}
