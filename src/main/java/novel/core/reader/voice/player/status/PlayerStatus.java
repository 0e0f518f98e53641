package novel.core.reader.voice.player.status;

/**
 * State of the voice (TTS) player as the player views and the reader see it.
 */
public enum PlayerStatus {
    PLAYING,
    PAUSE,
    PAUSE_PLAYING,
    REFRESHING,
    STOP,
    STOP_WITH_CHAPTER_END
}
