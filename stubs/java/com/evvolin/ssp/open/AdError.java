// Stand-in for the UBiX ad SDK (renamed com.evvolin.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.evvolin.ssp.open;

public class AdError {
    public static final int NO_FILL = 20001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
