package novel.novel.reader.ad.runtime.video;

import java.io.Serializable;

/** The request of the pay page's reward video (no member of it is read). */
public class AdVideoRequest implements Serializable {
}
