package novel.sdk.core.ad.chapter.model;

public class AdInfo {
}
