package sdk.sdk.novel.ad.video.event;

public class AdVideoEvent {
}
