/*
 * Decodes one binarized barcode row: the start guard is located once with the 1,1,2 ratio, then
 * the primary reader tries the row, and if it throws a ReaderException the fallback reader gets
 * the same row and guard.
 */
package com.lanmelor;

import com.google.zxing.Result;

import com.google.zxing.common.BitArray;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

public final class FallbackBarcodeReader {
    /** 起始守护模式：1,1,2 */
    public static final int[] RATIO_PATTERN = {1, 1, 2};

    public final FallbackReader fallbackReader;
    public final PrimaryReader primaryReader;

    public FallbackBarcodeReader() {
        this.fallbackReader = new FallbackReader();
        this.primaryReader = new PrimaryReader();
    }

    /**
     * 执行条码解码操作
     * @param rowNumber 行号
     * @param row BitArray 二值化数据行
     * @param startOffset 搜索起始偏移
     */
    public Result decode(int rowNumber, BitArray row, int startOffset) throws NotFoundException {
        // A missing guard throws NotFoundException here, before either reader runs, so neither
        // decoder is tried.
        int[] startGuardPattern = UpcEanReader.findGuardPattern(row, startOffset, false, RATIO_PATTERN);

        try {
            // 优先尝试主解码器
            return this.primaryReader.decodeRow(rowNumber, row, startGuardPattern);
        } catch (ReaderException e) {
            // 如果失败，尝试回退解码器
            return this.fallbackReader.decode(rowNumber, row, startGuardPattern);
        }
    }
}
