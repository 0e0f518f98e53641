package novel.novel.reader.ad.runtime.video;

import java.io.Serializable;

/** The pay page's reward video, handed to NovelAdJiliVideoActivity ("novel_ad_video_info"). */
public class AdVideoInfo implements Serializable {
    public AdVideoRequest request;
}
