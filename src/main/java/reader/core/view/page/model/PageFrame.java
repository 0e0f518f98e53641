package reader.core.view.page.model;

public class PageFrame {
    public Object layout;
    public int top;
}
