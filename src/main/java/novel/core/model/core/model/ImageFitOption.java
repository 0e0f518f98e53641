package novel.core.model.core.model;

/** How images are fitted to the screen: never, only those that cover it, or all. */
public enum ImageFitOption {
    none,
    covers,
    all
}
