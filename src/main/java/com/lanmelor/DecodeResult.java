package com.lanmelor;

/** A detector's verdict on some bytes: how sure it is (0 to 100) that they are in its charset. */
public class DecodeResult {
    public final ByteSource input;
    public final CharsetDetector detector;
    public final int confidence;

    public DecodeResult(ByteSource input, CharsetDetector detector, int confidence) {
        this.input = input;
        this.detector = detector;
        this.confidence = confidence;
    }
}
