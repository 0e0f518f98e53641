package reader.core.engine.widget.render.animation;

public class PageState {
}
