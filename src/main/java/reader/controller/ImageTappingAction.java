package reader.controller;

/** What a tap on an image does (the reader's "ImageTappingAction" option). */
public enum ImageTappingAction {
    openImageView
}
