package base.app.config.reader.animation;

public class AnimationHelper {
}
