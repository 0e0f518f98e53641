package logging.core.api.level.type;

/** Level of a reader log line. */
public enum LogLevel {
    DEBUG
}
