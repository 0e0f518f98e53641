package novel.core.core.model;

public class BookHolder {
}
