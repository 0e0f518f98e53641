package reader.core.text.model.page;

/** Kind of a selected text region; None while nothing is selected. */
public enum RegionType {
    None
}
