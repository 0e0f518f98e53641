/*
 * Callback interface that delivers an AdEvent2 together with an untyped payload object.
 */
package com.lanmelor;

public interface Poster {

    void onResult(AdEvent2 event, Object payload);
}
