package novel.core.sdk.ui.download.listener;

public class ChapterScrollListener {
}
