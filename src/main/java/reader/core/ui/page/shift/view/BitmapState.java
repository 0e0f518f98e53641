package reader.core.ui.page.shift.view;

/** Render state of a page bitmap: an empty slot is claimed (preparing) and becomes ready once drawn. */
public enum BitmapState {
    empty, preparing, ready
}
