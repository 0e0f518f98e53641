/*
 * Builds an OkHttp POST that carries raw bytes. configure copies the bytes and media type from the
 * parameters, buildBody wraps them, and buildRequest posts that body through the base class's
 * requestBuilder. buildBody reads what configure set, so it relies on configure running first.
 */
package com.lanmelor;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OctetStreamRequest extends BaseHttpCall<OctetStreamParams> {

    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    public byte[] bodyBytes;
    public MediaType mediaType;

    public OctetStreamRequest(OctetStreamParams params) {
        super(params);
    }

    @Override // com.lanmelor.BaseHttpCall
    public void configure(OctetStreamParams octetStreamParams) {
        this.bodyBytes = octetStreamParams.bytes;
        this.mediaType = octetStreamParams.mediaType;
        // A null media type in the parameters falls back to application/octet-stream.
        if (this.mediaType == null) {
            this.mediaType = OCTET_STREAM;
        }
    }

    @Override // com.lanmelor.BaseHttpCall
    public Request buildRequest(RequestBody requestBody) {
        return this.requestBuilder.post(requestBody).build();
    }

    @Override // com.lanmelor.BaseHttpCall
    public RequestBody buildBody() {
        byte[] bytes = this.bodyBytes;
        // Null or empty bytes give an empty body with no content type; otherwise the body uses the
        // configured media type.
        return (bytes == null || bytes.length <= 0) ? RequestBody.create(null, new byte[0], 0, 0) : RequestBody.create(this.mediaType, bytes);
    }
}
