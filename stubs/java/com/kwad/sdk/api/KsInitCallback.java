// Stand-in for the Kuaishou content SDK (com.kwad.sdk): not served; result of the SDK's start.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
