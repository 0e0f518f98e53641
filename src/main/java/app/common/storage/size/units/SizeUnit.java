package app.common.storage.size.units;

/**
 * Units of a byte count, smallest first.
 */
public enum SizeUnit {
    B,
    KB,
    MB,
    GB,
    TB
}
