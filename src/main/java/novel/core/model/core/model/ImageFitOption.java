package novel.core.model.core.model;

public class ImageFitOption {
    public static Object covers;
}
