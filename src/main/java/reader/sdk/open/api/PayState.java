package reader.sdk.open.api;

/** Why a chapter cannot be shown yet: nothing, no login, or not paid. */
public enum PayState {
    DEFAULT,
    NOT_LOGIN,
    NOT_PAY
}
