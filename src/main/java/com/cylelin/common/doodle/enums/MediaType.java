package com.cylelin.common.doodle.enums;

/**
 * The kind of a media file as ImageTypeDetector tells it from the file's first bytes: image
 * formats (with or without alpha, still or animated) and video containers.
 */
public enum MediaType {
    UNKNOWN,
    JPG,
    PNG,
    PNG_NO_ALPHA,
    GIF,
    BMP,
    HEIF,
    WEBP_LOSSY,
    WEBP_LOSSY_NO_ALPHA,
    WEBP_LOSSLESS,
    WEBP_LOSSLESS_NO_ALPHA,
    WEBP_ANIMATED,
    MP4,
    MOV,
    MKV,
    _3GP
}
