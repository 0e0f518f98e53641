package com.lanmelor;

import okhttp3.MediaType;

/** The config of a POST whose body is raw bytes; a null media type means application/octet-stream. */
public class OctetStreamParams extends RequestConfig {
    public byte[] bytes;
    public MediaType mediaType;
}
