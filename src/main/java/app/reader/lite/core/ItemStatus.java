package app.reader.lite.core;

/** Pay state shown on a catalog entry. */
public enum ItemStatus {
    STATUS_NORMAL,
    STATUS_NOT_LOGIN,
    STATUS_NOT_PAY
}
