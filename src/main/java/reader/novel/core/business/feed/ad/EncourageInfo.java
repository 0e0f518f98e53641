package reader.novel.core.business.feed.ad;

/** The reward part of an ad material ("encourage_info"); nothing reads its contents. */
public class EncourageInfo {
}
