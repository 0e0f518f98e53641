package logging.core.api.level.type;

/** Level of a reader log line; Logger3 maps the ordinals to Log.d/e/i/v/w. */
public enum LogLevel {
    DEBUG,
    ERROR,
    INFO,
    VERBOSE,
    WARN,
    NONE
}
