package reader.controller;

/** What a tap on a word does (the reader's "WordTappingAction" option). */
public enum WordTappingAction {
    startSelecting
}
