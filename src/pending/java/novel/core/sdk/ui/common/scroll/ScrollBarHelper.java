package novel.core.sdk.ui.common.scroll;

public class ScrollBarHelper {
}
