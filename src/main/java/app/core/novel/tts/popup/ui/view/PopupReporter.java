package app.core.novel.tts.popup.ui.view;

/** Reporter of the voice-reading popup that TtsPopupTracker is given (the tracker sends the popup's stats itself). */
public interface PopupReporter {
}
