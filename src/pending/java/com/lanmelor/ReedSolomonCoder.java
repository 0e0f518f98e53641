/*
 * Reed-Solomon encoder over a GaloisField that appends error-correction symbols to a data array in
 * place. Generator polynomials are built on demand and cached by degree, and the cache starts with
 * the constant polynomial 1. encode fetches the generator whose degree equals the error-correction
 * count, shifts the message up by that degree, divides, and writes the remainder into the tail of
 * the array.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

public final class ReedSolomonCoder {

    public final GaloisField field;
    public final List<GfPolynomial> cachedPolynomials;

    public ReedSolomonCoder(GaloisField field) {
        this.field = field;

        this.cachedPolynomials = new ArrayList<>();
        this.cachedPolynomials.add(new GfPolynomial(field, new int[]{1}));
    }

    /**
     * Cache entry d holds the degree-d generator. Each missing degree i is built by multiplying
     * the previous entry by the polynomial with coefficients 1 and exp(i-1+base). For example, on
     * a fresh cache getGenerator(2) multiplies 1 by the factor for i=1 and then by the factor for
     * i=2.
     */
    public final GfPolynomial getGenerator(int consecutiveRoots) {
        if (consecutiveRoots >= cachedPolynomials.size()) {
            GfPolynomial lastPoly = cachedPolynomials.get(cachedPolynomials.size() - 1);
            for (int i = cachedPolynomials.size(); i <= consecutiveRoots; i++) {
                GfPolynomial genPoly = lastPoly.multiply(new GfPolynomial(field, new int[]{
                        1, field.exp(i - 1 + field.getGeneratorBase())
                }));
                cachedPolynomials.add(genPoly);
                lastPoly = genPoly;
            }
        }

        return cachedPolynomials.get(consecutiveRoots);
    }

    /**
     * The last ecCount slots of data are outputs and their old contents are overwritten; ecCount
     * must be nonzero and smaller than data.length.
     */
    public void encode(int[] data, int ecCount) {
        if (ecCount == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataCount = data.length - ecCount;
        if (dataCount <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }

        GfPolynomial genPoly = getGenerator(ecCount);

        int[] infoCoeff = new int[dataCount];
        System.arraycopy(data, 0, infoCoeff, 0, dataCount);
        GfPolynomial info = new GfPolynomial(field, infoCoeff);
        info = info.multiplyByMonomial(ecCount, 1);
        GfPolynomial remainder = info.divide(genPoly)[1];

        int[] coefficients = remainder.getCoefficients();
        // The remainder can have fewer than ecCount coefficients, so zeros pad the front of the
        // tail. For example, with ecCount 4 and a 3-coefficient remainder, one zero goes first and
        // the coefficients fill the last three slots.
        int numZeroCoeffs = ecCount - coefficients.length;
        for (int i = 0; i < numZeroCoeffs; i++) {
            data[dataCount + i] = 0;
        }
        System.arraycopy(
                coefficients, 0,
                data, dataCount + numZeroCoeffs, coefficients.length);
    }
}
