package reader.core.app.controller.options;

/** Whether pages turn by a flick only, or by a tap and a flick. */
public enum TouchMode {
    byFlick,
    byTapAndFlick
}
