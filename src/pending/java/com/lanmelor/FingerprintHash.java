/*
 * Computes a 64-bit hash of a byte range and keeps no state between calls, so the one shared
 * instance serves every caller. hashBytes checks the range, then hash64 sends it to hashShort,
 * hash33To64 or hashLongInput by length. It then folds that result with the range's first and last
 * eight bytes through hash128To64. The static helpers only read the array and mix longs with
 * shifts, rotations, xors and multiplications by the K constants, all wrapping on overflow.
 */
package com.lanmelor;

@NonnullByDefault
public final class FingerprintHash extends AbstractHashFunction {
  public static final long K0 = -6505348102511208375L;
  public static final long K1 = -8261664234251669945L;
  public static final long K2 = -4288712594273399085L;
  public static final long K3 = -4132994306676758123L;
  public static final HashFunction INSTANCE = new FingerprintHash();

  /**
   * Xors the top 17 bits of val into its low 17 bits and leaves the high bits unchanged.
   */
  private static long shiftMix(long val) {
    return val ^ (val >>> 47);
  }

  /**
   * Needs len from 33 to 64, because it reads 32 bytes from the start and 32 from the end; these
   * overlap below 64, e.g. len 40 reads bytes 0 to 32 and 8 to 40.
   */
  private static long hash33To64(byte[] s, int pos, int len) {
    long a = ByteArrayReader.readLong(s, pos + 24);
    long b = ByteArrayReader.readLong(s, pos);
    int end = pos + len;
    int endMinus16 = end - 16;
    long c = b + (len + ByteArrayReader.readLong(s, endMinus16)) * K0;
    long rotA = Long.rotateRight(c + a, 52);
    long rotB = Long.rotateRight(c, 37);
    long c1 = c + ByteArrayReader.readLong(s, pos + 8);
    long sum1 = rotB + Long.rotateRight(c1, 7);
    int pos16 = pos + 16;
    long c2 = c1 + ByteArrayReader.readLong(s, pos16);
    long vs = rotA + Long.rotateRight(c2, 31) + sum1;
    long d = ByteArrayReader.readLong(s, pos16) + ByteArrayReader.readLong(s, end - 32);
    long last = ByteArrayReader.readLong(s, end - 8);
    long rotC = Long.rotateRight(d + last, 52);
    long rotD = Long.rotateRight(d, 37);
    long d1 = d + ByteArrayReader.readLong(s, end - 24);
    long sum2 = rotD + Long.rotateRight(d1, 7);
    long d2 = d1 + ByteArrayReader.readLong(s, endMinus16);
    return shiftMix(shiftMix((a + c2 + (rotC + Long.rotateRight(d2, 31) + sum2)) * K2
        + (last + d2 + vs) * K0) * K0 + vs) * K2;
  }

  /**
   * Mixes two longs into one. The first xor treats high and low alike, so only the second step
   * depends on their order.
   */
  @VisibleForTesting
  public static long hash128To64(long high, long low) {
    final long kMul = K3;
    long a = (low ^ high) * kMul;
    a ^= a >>> 47;
    long b = (high ^ a) * kMul;
    b ^= b >>> 47;
    b *= kMul;
    return b;
  }

  /**
   * Reads four longs from the 32 bytes at pos, mixes them with a and b, and writes the pair into
   * out. Callers pass their own state array as out, which works because the seed arguments are
   * evaluated before out is written.
   */
  private static void weakHash32(byte[] s, int pos, long a, long b, long[] out) {
    final long w = ByteArrayReader.readLong(s, pos);
    final long x = ByteArrayReader.readLong(s, pos + 8);
    final long y = ByteArrayReader.readLong(s, pos + 16);
    final long z = ByteArrayReader.readLong(s, pos + 24);

    a += w;
    b = Long.rotateRight(b + a + z, 51);
    long c = a;
    a += x;
    a += y;
    b += Long.rotateRight(a, 23);
    out[0] = a + z;
    out[1] = b + c;
  }

  @VisibleForTesting
  public static long hash64(byte[] s, int pos, int len) {
    // Length picks the mixer: up to 32 bytes uses hashShort with a fixed seed, 33 to 64 uses
    // hash33To64, and longer input uses hashLongInput.
    long result = len <= 32 ? hashShort(s, pos, len, -1397348546323613475L)
        : len <= 64 ? hash33To64(s, pos, len) : hashLongInput(s, pos, len);
    // Below 8 bytes no full word fits, so K0 is used instead. v needs 9 bytes, so for len 8 it
    // does not reread the word already in u.
    long u = len >= 8 ? ByteArrayReader.readLong(s, pos) : K0;
    long v = len >= 9 ? ByteArrayReader.readLong(s, pos + len - 8) : K0;
    // The remap on the return turns 0 into -2 and 1 into -1.
    long hash = hash128To64(result + v, u);
    // 0 and 1 are never returned
    return hash == 0L || hash == 1L ? hash + -2L : hash;
  }

  /**
   * Expects more than 64 bytes. The last 64 bytes are hashed before the loop, and the loop then
   * covers len - 1 rounded down to a multiple of 64, counted from the start.
   */
  public static long hashLongInput(byte[] s, int pos, int len) {
    // For strings over 64 bytes we hash the end first, and then as we
    // loop we keep 56 bytes of state: v, w, x, y, and z.
    long first = ByteArrayReader.readLong(s, pos);
    int end = pos + len;
    long y = ByteArrayReader.readLong(s, end - 16) ^ K1;
    long z0 = ByteArrayReader.readLong(s, end - 56) ^ K0;
    long[] v = new long[2];
    long[] w = new long[2];
    long longLen = len;
    weakHash32(s, end - 64, longLen, y, v);
    weakHash32(s, end - 32, longLen * K1, K0, w);
    long z = z0 + shiftMix(v[1]) * K1;
    long x = Long.rotateRight(z + first, 39) * K1;
    y = Long.rotateRight(y, 33) * K1;

    // Decrease len to the nearest multiple of 64, and operate on 64-byte chunks.
    int remaining = (len - 1) & ~63;
    // Runs remaining / 64 times. For len 100, 99 & ~63 gives 64, so one chunk covers bytes 0 to
    // 63, while bytes 36 to 99 were already read from end - 64. For len 129 it gives 128, which is
    // two chunks.
    while (true) {
      long a = Long.rotateRight(x + y + v[0] + ByteArrayReader.readLong(s, pos + 16), 37) * K1;
      long b = Long.rotateRight(y + v[1] + ByteArrayReader.readLong(s, pos + 48), 42) * K1;
      long nextZ = a ^ w[1];
      y = b ^ v[0];
      x = Long.rotateRight(z ^ w[0], 33);
      weakHash32(s, pos, v[1] * K1, nextZ + w[0], v);
      weakHash32(s, pos + 32, w[1] + x, y, w);
      pos += 64;
      remaining -= 64;
      // The test comes after the subtraction, so at least one chunk is always mixed.
      if (remaining == 0) {
        return hash128To64(hash128To64(v[0], w[0]) + shiftMix(y) * K1 + nextZ,
            hash128To64(v[1], w[1]) + x);
      }
      z = nextZ;
    }
  }

  @VisibleForTesting
  public static long hashShort(byte[] data, int off, int len, long seed) {
    // aligned is len rounded down to a multiple of 8 and tail is the rest. For len 13 that is 8
    // and 5: one full word, then five bytes read as a partial long.
    int aligned = len & ~7;
    int tail = len & 7;
    long hash = seed ^ len * K3;
    for (int i = 0; i < aligned; i += 8) {
      hash = (hash ^ shiftMix(ByteArrayReader.readLong(data, off + i) * K3) * K3) * K3;
    }
    // Skipped when len is a multiple of 8; for len 0 only the seed term reaches the final mix.
    if (tail != 0) {
      hash = (ByteArrayReader.readPartialLong(data, off + aligned, tail) ^ hash) * K3;
    }
    return shiftMix(shiftMix(hash) * K3);
  }

  @Override public int bits() {
    return 64;
  }

  @Override public HashCode hashBytes(byte[] input, int off, int len) {
    // Throws unless 0 <= off <= off + len <= input.length.
    Preconditions.checkPositionIndexes(off, off + len, input.length);
    return HashCode.fromLong(hash64(input, off, len));
  }

  @Override public String toString() {
    return "Hashing.fingerprint2011()";
  }
}
