package app.novel.reader.ui.widget.toast;

public class ToastView {
}
