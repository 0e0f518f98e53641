package novel.reader.data.model;

public class BookInfo {
}
