package app.menu.view;

/**
 * What the comment button's red tip shows: nothing, a dot, or a text such as a count.
 */
public enum TipType {
    NO_TIP, DOT_TIP, STRING_TIP
}
