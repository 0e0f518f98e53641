package reader.core.text.model.page;

public class PositionRef {
    public int bottomView;
    public int listView;
}
