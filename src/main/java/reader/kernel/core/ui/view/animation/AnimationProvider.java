package reader.kernel.core.ui.view.animation;

public class AnimationProvider {
    public Object bitmapManager;
}
