package com.lanmelor;

public final class TelUriParser extends UrlHelper {
    @Override // com.lanmelor.UrlHelper
    public ParsedUri parse(DecodedBarcode barcode) {
        String rawText = UrlHelper.stripBom(barcode);
        if (!rawText.startsWith("tel:") && !rawText.startsWith("TEL:")) {
            return null;
        }
        // Only an all-upper-case scheme is rewritten. Other casings were rejected above.
        String telURI = rawText.startsWith("TEL:") ? "tel:" + rawText.substring(4) : rawText;
        int queryStart = rawText.indexOf(63, 4);
        // The number ends where the query starts, or else at the end of the text.
        String number = queryStart < 0 ? rawText.substring(4) : rawText.substring(4, queryStart);
        return new ParsedUri(number, telURI, null);
    }
}
