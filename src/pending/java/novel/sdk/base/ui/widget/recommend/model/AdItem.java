package novel.sdk.base.ui.widget.recommend.model;

public class AdItem {
}
