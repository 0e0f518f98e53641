/*
 * Parses UPC-A, UPC-E, EAN-8 and EAN-13 barcode results into product results, returning null for
 * any other format or for text that is not all digits.
 */
package com.lanmelor;

import com.google.zxing.client.result.ResultParser;


import com.google.zxing.Result;

import com.google.zxing.BarcodeFormat;

public final class ProductResultParser extends ResultParser {

    @Override
    public ProductParsedResult parse(Result barcodeResult) {
        BarcodeFormat barcodeFormat = barcodeResult.getBarcodeFormat();
        if (!(barcodeFormat == BarcodeFormat.UPC_A || barcodeFormat == BarcodeFormat.UPC_E || barcodeFormat == BarcodeFormat.EAN_8 || barcodeFormat == BarcodeFormat.EAN_13)) {
            return null;
        }
        String stripBom = ResultParser.getMassagedText(barcodeResult);
        if (!ResultParser.isStringOfDigits(stripBom, stripBom.length())) {
            return null;
        }
        // An 8-digit UPC-E code is also expanded into its full form; any other code is passed
        // through unchanged as both values.
        String expandUpcE = (barcodeFormat != BarcodeFormat.UPC_E || stripBom.length() != 8) ? stripBom : UpcEReader.expandUpcE(stripBom);
        return new ProductParsedResult(stripBom, expandUpcE);
    }
}
