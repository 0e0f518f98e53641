package novel.reader.online.core.view;

public class ReaderLayout {
}
