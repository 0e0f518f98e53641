package novel.core.reader.ui.shelf.listener;

public class ShelfChangeListener {
}
