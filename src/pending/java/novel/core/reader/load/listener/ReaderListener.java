package novel.core.reader.load.listener;

public class ReaderListener {
}
