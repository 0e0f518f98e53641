package shared.shared.novel.shared;

import com.lanmelor.ScrollState;

/**
 * Page-turn state of the reader, read by the download receiver.
 */
public class NovelRuntimeState {
    public static volatile ScrollState isScrollingState;
}
