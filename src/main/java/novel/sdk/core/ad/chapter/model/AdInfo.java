package novel.sdk.core.ad.chapter.model;

/** The reward loads' ad (AdCallbackAdapter): the reward video page's ad (NovelAdJiliVideoView.setNovelAdDataInfo). */
public class AdInfo extends sdk.novel.business.ad.data.bean.AdInfo {
}
