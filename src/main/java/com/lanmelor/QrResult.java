/*
 * Holds one decoded ZXing barcode result: its text, raw bytes, detected points, format and a
 * capture timestamp. Text, bytes, format and timestamp are fixed at construction, while the points
 * array and the metadata map can grow afterwards through the add and put methods. Metadata starts
 * null and is created only on first use, so getResultMetadata returns null until something is
 * added.
 */
package com.lanmelor;

import com.google.zxing.ResultPoint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

public final class QrResult {
    public final String text;
    public final byte[] rawBytes;
    public ResultPoint[] resultPoints;
    public final BarcodeFormat barcodeFormat;
    public Map<ResultMetadataType, Object> resultMetadata;
    public final long timestamp;

    public QrResult(String text,
                            byte[] rawBytes,
                            ResultPoint[] resultPoints,
                            BarcodeFormat format) {
        // When no timestamp is given, the result is stamped with the current wall-clock time in
        // milliseconds.
        this(text, rawBytes, resultPoints, format, System.currentTimeMillis());
    }

    public QrResult(String text,
                            byte[] rawBytes,
                            ResultPoint[] resultPoints,
                            BarcodeFormat format,
                            long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.barcodeFormat = format;
        this.resultMetadata = null;
        this.timestamp = timestamp;
    }

    public void putMetadata(ResultMetadataType type, Object value) {
        if (resultMetadata == null) {
            // The EnumMap keyed by ResultMetadataType is created lazily on the first put.
            resultMetadata = new EnumMap<>(ResultMetadataType.class);
        }
        resultMetadata.put(type, value);
    }

    public ResultPoint[] getResultPoints() {
        return resultPoints;
    }

    public String getText() {
        return text;
    }

    public Map<ResultMetadataType, Object> getResultMetadata() {
        return resultMetadata;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public void addResultMetadata(Map<ResultMetadataType, Object> metadata) {
        if (metadata != null) {
            if (resultMetadata == null) {
                // With no map yet, the caller's map is adopted by reference, so later putMetadata
                // calls write into that same map object.
                resultMetadata = metadata;
            } else {
                resultMetadata.putAll(metadata);
            }
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void addResultPoints(ResultPoint[] newPoints) {
        ResultPoint[] oldPoints = resultPoints;
        // A null current array is replaced by newPoints as is, even when newPoints is null or
        // empty.
        if (oldPoints == null) {
            resultPoints = newPoints;
        } else if (newPoints != null && newPoints.length > 0) {
            // Concatenates old then new points: for example, 2 existing and 3 new points give a
            // 5-element array with the new ones at indices 2 to 4. A null or empty newPoints
            // leaves the array untouched.
            ResultPoint[] allPoints = new ResultPoint[oldPoints.length + newPoints.length];
            System.arraycopy(oldPoints, 0, allPoints, 0, oldPoints.length);
            System.arraycopy(newPoints, 0, allPoints, oldPoints.length, newPoints.length);
            resultPoints = allPoints;
        }
    }

    @Override
    public String toString() {
        return text;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

}
