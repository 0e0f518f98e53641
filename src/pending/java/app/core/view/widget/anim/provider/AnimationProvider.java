package app.core.view.widget.anim.provider;

public class AnimationProvider {
}
