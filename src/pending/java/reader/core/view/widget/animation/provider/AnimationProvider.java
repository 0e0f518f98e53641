package reader.core.view.widget.animation.provider;

public class AnimationProvider {
}
