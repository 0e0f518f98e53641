package novel.reader.core.ui.ad;

/**
 * State of the reader's ads: shown, removed for now, or frozen until the user acts again.
 */
public enum AdState {
    AD_SHOW, AD_REMOVE, AD_FREEZE
}
