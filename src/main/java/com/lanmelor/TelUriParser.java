/*
 * Parses barcode text that starts with tel: or TEL: into a TelParsedResult, writing the scheme in
 * lower case in the stored URI; any other text gives null.
 */
package com.lanmelor;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.TelParsedResult;
public final class TelUriParser extends ResultParser {
    @Override // com.google.zxing.client.result.ResultParser
    public TelParsedResult parse(Result barcode) {
        String rawText = getMassagedText(barcode);
        if (!rawText.startsWith("tel:") && !rawText.startsWith("TEL:")) {
            return null;
        }
        String telURI = rawText.startsWith("TEL:") ? "tel:" + rawText.substring(4) : rawText;
        // The number runs from index 4 to the first char code 63 found from index 4 on, or to the
        // end when there is none; for example tel:123 gives 123.
        int queryStart = rawText.indexOf(63, 4);
        String number = queryStart < 0 ? rawText.substring(4) : rawText.substring(4, queryStart);
        return new TelParsedResult(number, telURI, null);
    }
}
