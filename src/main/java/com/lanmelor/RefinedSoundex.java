package com.lanmelor;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.StringEncoder;

/**
 * Encodes a string into a Refined Soundex value (a phonetic representation of the string).
 * This is a refined soundex: <code>0 1 3 6 0
 * 2 4 0 0 3 7 8 8 0 1 5 9 3 6 0 2 0 5 0 5</code>
 *
 * <p>Refined Soundex preserves the first letter of the given string.
 */
public class RefinedSoundex implements StringEncoder {

    /** Refined Soundex code only contains digits. */
    public static final String SOUNDEX_MAPPING_STRING = "01360240043788015936020505";

    /**
     * Indexed by an uppercase letter minus 'A', so a mapping needs 26 entries, one per letter from
     * A to Z.
     */
    public static final char[] SOUNDEX_MAPPING = SOUNDEX_MAPPING_STRING.toCharArray();

    /** Shared instance using the default mapping. */
    public static final RefinedSoundex INSTANCE = new RefinedSoundex();

    /** This Refined Soundex's mapping. */
    public final char[] mapping;

    /** Creates an instance of the RefinedSoundex object using the default mapping. */
    public RefinedSoundex() {
        // Shares the static array itself; the char[] constructor copies instead.
        this.mapping = SOUNDEX_MAPPING;
    }

    /**
     * Creates a refined soundex instance using a custom mapping.
     *
     * @param mapping Mapping array to use when finding the corresponding code for a given
     *     character. The first character in this {@code char[]} must correspond to the code for 'a',
     *     the second to 'b' and so on. The array must contain 26 characters.
     */
    public RefinedSoundex(final char[] mapping) {
        // Copied so later changes to the caller's array do not affect this instance. There is no
        // length check: a short mapping fails only when a letter past its end is looked up.
        this.mapping = new char[mapping.length];
        System.arraycopy(mapping, 0, this.mapping, 0, mapping.length);
    }

    /**
     * Creates a refined soundex instance using a custom mapping.
     *
     * @param mapping Mapping string to use when finding the corresponding code for a given
     *     character. The first character in this {@code String} must correspond to the code for 'a',
     *     the second to 'b' and so on. The array must contain 26 characters.
     */
    public RefinedSoundex(final String mapping) {
        this.mapping = mapping.toCharArray();
    }

    /**
     * Delivers a Refined Soundex code for the supplied String. Retains the first character of the
     * String.
     *
     * <p>This method runs in O(n).
     *
     * @param str the String to encode
     * @return A Refined Soundex code corresponding to the String supplied
     */
    public String soundex(final String str) {
        if (str == null) {
            return null;
        }

        final String cleanInput = StringEncodingUtils.clean(str);

        // An input with nothing left after cleaning returns that empty string.
        if (cleanInput.length() == 0) {
            return cleanInput;
        }

        final StringBuilder error = new StringBuilder();
        // The first character is kept as is, and the loop below also starts at index 0, so that
        // character's code follows it.
        error.append(cleanInput.charAt(0));

        // Differs from every digit code, so the first character's code is never dropped as a
        // repeat.
        char last = '*';

        for (int i = 0; i < cleanInput.length(); i++) {

            final char current = mapChar(cleanInput.charAt(i));
            // do not append duplicates nor vowels (null code mapping)
            if (current != last) {
                // Only mapChar's non-letter result is the char value 0; a '0' digit code is a
                // different char and is appended. A skipped 0 still resets last, so equal codes on
                // both sides of it both appear.
                if (current != 0) {
                    error.append(current);
                }

                last = current;
            }
        }

        return error.toString();
    }

    /**
     * Gets the Soundex code for the given character from the mapping used while creating the
     * current instance.
     *
     * @param ch character to map to a soundex code
     * @return soundex code
     */
    public char mapChar(final char ch) {
        if (!Character.isLetter(ch)) {
            return 0;
        }

        // For example, 'c' gives 'C' - 'A' = 2. Only A to Z land in range; other letters accepted
        // by isLetter fall outside 0 to 25 and throw.
        final int index = Character.toUpperCase(ch) - 'A';
        return mapping[index];
    }

    /**
     * Returns the difference between the refined soundex values of two Strings.
     *
     * @param s1 The first String to encode.
     * @param s2 The second String to encode.
     * @return The refined soundex difference between the refined soundex values of two Strings.
     * @throws EncoderException if an error occurs encoding either String.
     */
    public int difference(final String s1, final String s2) throws EncoderException {
        return StringEncodingUtils.difference(this, s1, s2);
    }

    @Override
    public String encode(final String str) {
        return soundex(str);
    }

    /**
     * Encodes an Object using the refined soundex algorithm. Throws an EncoderException if the
     * supplied object is not of type java.lang.String.
     *
     * @param obj Object to encode
     * @return An object (of type java.lang.String) containing the refined soundex code which
     *     corresponds to the String supplied.
     * @throws EncoderException if the parameter supplied is not of type java.lang.String
     */
    @Override
    public Object encode(final Object obj) throws EncoderException {
        // Null also fails this check and throws, while encode(String) returns null for null.
        if (!(obj instanceof String)) {
            throw new EncoderException("Parameter supplied to RefinedSoundex encode is not of type java.lang.String");
        }
        return soundex((String) obj);
    }
}
