/*
 * Scores a byte stream by how many of its three-symbol runs appear in a sorted key table. Each
 * byte is mapped through alphabet, and bytes that map to 0 are dropped. Each kept symbol is
 * shifted into a 24-bit rolling window, and the window is looked up in keys. computeScore turns
 * the ratio of hits to total into a score. Reading starts at readPos and the counters are not
 * reset, so a second call continues from the first call's state.
 */
package com.lanmelor;

public class ByteFrequencyCoder {
    public int[] keys;
    public byte[] alphabet;
    public byte separator;
    public int readPos = 0;

    public int window;
    public int hits;
    public int total;

    public ByteFrequencyCoder(int[] keys, byte[] alphabet) {
        this.keys = keys;
        this.alphabet = alphabet;

        this.window = 0;
        this.hits = 0;
        this.total = 0;
    }

    public void readSymbols(ByteSource source) {
        boolean hasSep = false;
        while (true) {
            int readSymbol;
            if (readPos >= source.length) {
                readSymbol = -1;
            } else {
                readSymbol = source.bytes[readPos++] & 0xFF;
            }
            if (readSymbol < 0) {
                return;
            }
            byte symbol = alphabet[readSymbol];
            if (symbol == 0) {
                continue;
            }
            // Runs of separators count once: a separator is pushed only if the previous kept
            // symbol was not one.
            if (symbol != separator || !hasSep) {
                updateWindow(symbol);
            }
            hasSep = symbol == separator;
        }
    }

    public int computeScore(ByteSource source, byte separator) {
        this.separator = separator;
        readSymbols(source);
        // A trailing separator closes the last run, and it also makes total at least 1 so the
        // division is defined.
        updateWindow(this.separator);

        int score;
        double toHitsScore;
        // Example: 10 hits out of 50 gives 0.2, so the score is 60; any ratio above 0.33 is capped
        // at 98.
        if ((toHitsScore = (double) hits / total) > 0.33) {
            score = 98;
        } else {
            score = (int) (toHitsScore * 300);
        }
        return score;
    }

    public void updateWindow(int next) {
        window = (window << 8) + (next & 0xFF);
        // размер 3 байта, значение от 0 до 2^24-1
        window &= 0xFFFFFF;
        ++total;

        // binary search of the window among the sorted keys
        int index = keys[32] > window ? 0 : 32;
        if (keys[index + 16] <= window) {
            index += 16;
        }
        if (keys[index + 8] <= window) {
            index += 8;
        }
        if (keys[index + 4] <= window) {
            index += 4;
        }
        if (keys[index + 2] <= window) {
            index += 2;
        }
        if (keys[index + 1] <= window) {
            index += 1;
        }
        if (keys[index] > window) {
            index -= 1;
        }

        if (index >= 0 && keys[index] == window) ++hits;
    }
}
