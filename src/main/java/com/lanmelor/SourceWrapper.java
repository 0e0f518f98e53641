/*
 * Holds a VoiceController as an AdSource and declares no methods of its own.
 */
package com.lanmelor;

public class SourceWrapper implements AdSource {
    public final VoiceController source;

    public SourceWrapper(VoiceController source) {
        this.source = source;
    }

}
