package novel.reader.sdk.ui.widget.toast;

public class ToastHelper {
}
