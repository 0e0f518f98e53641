/*
 * Renders text as an Aztec barcode bit matrix through zxing. encode reads the charset, error
 * correction percent and layer count from the hints. encodeAztec turns the text into bytes and
 * builds the symbol, and renderResult scales it into a matrix of the requested size. With no
 * hints, or with a hint absent, the defaults are ISO-8859-1, 33 percent and zero layers, and zero
 * layers leaves the symbol size to the encoder.
 */
package com.lanmelor;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * This object renders an Aztec code as a {@link BitMatrix}.
 */
public final class AztecWriter implements com.google.zxing.Writer {

    public static final Charset DEFAULT_CHARSET = Charset.forName("ISO-8859-1");

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType,?> hints) {

        Charset charset = null;
        if (hints != null) {
            // A hint value that is not a String throws ClassCastException here, and an unknown
            // charset name makes Charset.forName throw.
            String carEncoding = (String) hints.get(EncodeHintType.CHARACTER_SET);
            charset = carEncoding == null
                    ? DEFAULT_CHARSET
                    : Charset.forName(carEncoding);
            Number ecLevel = (Number) hints.get(EncodeHintType.ERROR_CORRECTION);
            int eccPercent = ecLevel == null ? 33 : ecLevel.intValue();
            Number layers = (Number) hints.get(EncodeHintType.AZTEC_LAYERS);
            int aztecLayers = layers == null ? 0 : layers.intValue();
            return encodeAztec(contents, format, width, height, charset, eccPercent, aztecLayers);
        } else {
            return encodeAztec(contents, format, width, height, DEFAULT_CHARSET, 33, 0);
        }

    }

    public static BitMatrix encodeAztec(String contents,
                                        BarcodeFormat format,
                                        int width,
                                        int height,
                                        Charset charset,
                                        int eccPercent,
                                        int layers) {
        // Only AZTEC is accepted; any other format throws before any encoding work.
        if (format != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        }

        // Characters the charset cannot represent are replaced by getBytes rather than reported as
        // errors.
        com.google.zxing.aztec.encoder.AztecCode aztec = com.google.zxing.aztec.encoder.Encoder.encode(
                contents.getBytes(charset),
                eccPercent,
                layers);

        return renderResult(aztec, width, height);

    }

    /**
     * Scales every module by one integer factor and centres the result, and the output is never
     * smaller than the symbol. For example, a 15x15 symbol drawn into 100x80 gives a 100x80 matrix
     * with factor min(6,5)=5, left padding 12 and top padding 2.
     */
    public static BitMatrix renderResult(com.google.zxing.aztec.encoder.AztecCode code, int width, int height) {
        BitMatrix input = code.getMatrix();

        if (input == null) {
            throw new IllegalStateException();
        }

        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // A requested size smaller than the symbol is raised to the symbol's size, so the factor
        // is at least 1.
        int outputWidth = Math.max(width, inputWidth);
        int outputHeight = Math.max(height, inputHeight);

        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (input.get(inputX, inputY)) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }

        return output;
    }

}
