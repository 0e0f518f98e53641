/*
 * Base for charset detectors: subclasses decode a ByteSource and name their charset.
 */
package com.lanmelor;

public abstract class CharsetDetector {

    /**
     * 检测
     */
    public abstract DecodeResult detect(ByteSource buffer);

    /**
     * 获取编码名称
     */
    public abstract String getCharsetName();

    /**
     * 获取 失败时使用的 编码名称
     */
    public String getFallbackCharset() {
        // Default: no fallback charset.
        return null;
    }

}
