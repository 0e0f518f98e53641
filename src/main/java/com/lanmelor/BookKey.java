/*
 * Plain holder of six public string fields that describe a book. Its equality compares every field
 * null-safely, so two keys match only when all six agree.
 */
package com.lanmelor;

import java.util.Objects;

public class BookKey {
    public String title;
    public String author;
    public String path;
    public String format;
    public String series;
    public String language;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact same runtime class, so a subclass instance is never equal to a
        // BookKey even when its fields are identical.
        if (obj == null || BookKey.class != obj.getClass()) return false;
        BookKey bookKey = (BookKey) obj;
        return Objects.equals(title, bookKey.title) &&
                Objects.equals(author, bookKey.author) &&
                Objects.equals(path, bookKey.path) &&
                Objects.equals(format, bookKey.format) &&
                Objects.equals(series, bookKey.series) &&
                Objects.equals(language, bookKey.language);
    }

}
