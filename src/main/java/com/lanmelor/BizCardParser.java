/*
 * Parses scanned text that starts with "BIZCARD:" into an address-book result, pulling each field
 * by its tag (N:, X:, T:, C:, A:, B:, M:, F:, E:) through the inherited matchField and matchFields
 * helpers. First and last name are joined into one name, and the three phone fields are packed
 * into one array with the missing ones dropped.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.List;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;

/**
 * Parses contact information encoded in the BIZCARD format.
 */
public final class BizCardParser extends TextParser {

    /**
     * Keeps the non-null arguments in their order and returns null, not an empty array, when all
     * three are null; for example (null, "5", "7") gives ["5", "7"].
     */
    public static String[] nonNullArray(String a, String b, String c) {
        List<String> list = new ArrayList<>(3);
        if (a != null) list.add(a);
        if (b != null) list.add(b);
        if (c != null) list.add(c);

        int size = list.size();
        return size == 0 ? null : list.toArray(new String[size]);
    }

    /**
     * A lone part is returned as it is, so no stray space appears; both null gives null, which
     * maybeWrap then receives.
     */
    public static String joinNameParts(String first, String last) {
        if (first == null) return last;
        if (last == null) return first;
        return first + ' ' + last;
    }

    @Override
    public AddressBookParsedResult parse(Result result) {
        String rawText = getMassagedText(result);
        // Text without the prefix gives null, so this parser does not claim it.
        if (!rawText.startsWith("BIZCARD:")) {
            return null;
        }
        String firstName = matchField("N:", rawText, true);
        String lastName = matchField("X:", rawText, true);
        String fullName = joinNameParts(firstName, lastName);
        String title = matchField("T:", rawText, true);
        String org = matchField("C:", rawText, true);
        String[] addresses = matchFields("A:", rawText, true);
        String phoneNumber1 = matchField("B:", rawText, true);
        String phoneNumber2 = matchField("M:", rawText, true);
        String phoneNumber3 = matchField("F:", rawText, true);
        String email = matchField("E:", rawText, true);

        return new AddressBookParsedResult(
                maybeWrap(fullName),
                null,
                null,
                nonNullArray(phoneNumber1, phoneNumber2, phoneNumber3),
                null,
                maybeWrap(email),
                null,
                null,
                null,
                addresses,
                null,
                org,
                null,
                title,
                null,
                null);
    }
}
