/*
 * Corrects a block of field symbols in place. decode computes syndromes, gets an error locator and
 * evaluator from runSugiyama, and finds positions with findErrorLocations and values with
 * computeErrorMagnitudes. It then adds each value into received and returns how many symbols
 * changed, or 0 when every syndrome is zero. ChecksumException is thrown on any of the consistency
 * checks below.
 */
package com.lanmelor;

import com.google.zxing.ChecksumException;

public final class ReedSolomonDecoder {

  public final GaloisField field = GaloisField.DEFAULT_FIELD;

  public int decode(int[] received, int twoS, int[] erasures) throws ChecksumException {
    GaloisPolynomial poly = new GaloisPolynomial(field, received);
    int[] syndromeCoefficients = new int[twoS];
    boolean error = false;

    // Syndromes are stored from the end: with twoS 4, indices 0 to 3 hold the received polynomial
    // at exp(4), exp(3), exp(2), exp(1).
    for (int i = twoS; i > 0; i--) {
      int eval = poly.evaluateAt(field.exp(i));
      syndromeCoefficients[twoS - i] = eval;
      if (eval != 0) {
        error = true;
      }
    }

    if (!error) {
      return 0;
    }

    // 擦除位置多项式，计算结果不参与后续纠错
    GaloisPolynomial defectivePolynomialCount = field.getOne();
    GaloisPolynomial errorLocations;
    if (erasures != null) {
      for (int erasure : erasures) {
        int coefficientPosition = received.length - 1 - erasure;
        coefficientPosition = field.exp(coefficientPosition);
        GaloisPolynomial term = new GaloisPolynomial(field,
            new int[] { field.addOrSubtract(0, coefficientPosition), 1 });
        defectivePolynomialCount = defectivePolynomialCount.multiply(term);
      }
    }

    // errorLocations holds the syndrome polynomial built above.
    errorLocations = new GaloisPolynomial(field, syndromeCoefficients);
    GaloisPolynomial omegaMinusS = field.buildMonomial(twoS, 1);
    GaloisPolynomial[] eulerPi = runSugiyama(omegaMinusS, errorLocations, twoS);
    GaloisPolynomial errorLocator = eulerPi[0];
    GaloisPolynomial errorEvaluator = eulerPi[1];
    int[] errorPositions = findErrorLocations(errorLocator);
    int[] errorMagnitudes = computeErrorMagnitudes(errorEvaluator, errorLocator, errorPositions);
    for (int i = 0; i < errorPositions.length; i++) {
      // received index 0 is the highest power, so a root with log 3 in 10 symbols fixes index 6; a
      // log of 10 or more throws.
      int position = received.length - 1 - field.log(errorPositions[i]);
      if (position < 0) {
        throw ChecksumException.getChecksumInstance();
      }
      received[position] = field.addOrSubtract(received[position], errorMagnitudes[i]);
    }
    return errorPositions.length;
  }

  /**
   * Repeats polynomial long division, each remainder becoming the next divisor while t tracks the
   * matching multiplier, and stops once the remainder's degree drops below maxDegree / 2, so twoS
   * 4 stops below degree 2.
   */
  public final GaloisPolynomial[] runSugiyama(GaloisPolynomial a, GaloisPolynomial b, int maxDegree)
      throws ChecksumException {
    if (a.getDegree() < b.getDegree()) {
      GaloisPolynomial temp = b;
      b = a;
      a = temp;
    }

    GaloisPolynomial tLast = field.getZero();
    GaloisPolynomial t = field.getOne();
    while (true) {
      // 上一步的除数成为被除数，余式成为新的除数
      GaloisPolynomial temp = b;
      b = a;
      a = temp;
      GaloisPolynomial tLastLast = tLast;
      tLast = t;
      if (a.getDegree() < maxDegree / 2) {
        break;
      }
      if (a.isZero()) {
        throw ChecksumException.getChecksumInstance();
      }
      GaloisPolynomial q = field.getZero();
      int leadingCoefficient = a.getCoefficient(a.getDegree());
      int normalizer = field.inverse(leadingCoefficient);
      // Each pass cancels b's leading term with a scaled, shifted copy of a and adds that monomial
      // to the quotient q.
      while (b.getDegree() >= a.getDegree() && !b.isZero()) {
        int degreeDiff = b.getDegree() - a.getDegree();
        int scale = field.multiply(b.getCoefficient(b.getDegree()), normalizer);
        q = q.add(field.buildMonomial(degreeDiff, scale));
        b = b.subtract(a.multiplyByMonomial(degreeDiff, scale));
      }
      t = q.multiply(tLast).subtract(tLastLast).negate();
    }
    // Scaling both results by the inverse of tLast's constant term makes sigma's constant term 1;
    // a zero constant term throws instead.
    int sigmaTildeAtZero = tLast.getCoefficient(0);
    if (sigmaTildeAtZero == 0) {
      throw ChecksumException.getChecksumInstance();
    }

    int inverse = field.inverse(sigmaTildeAtZero);
    GaloisPolynomial sigma = tLast.scale(inverse);
    GaloisPolynomial omega = a.scale(inverse);
    GaloisPolynomial[] result = new GaloisPolynomial[] { sigma, omega };
    return result;
  }

  /**
   * Tries every nonzero field element as a root, stores each root's inverse, and throws unless the
   * root count equals the locator's degree.
   */
  public final int[] findErrorLocations(GaloisPolynomial errorLocator) throws ChecksumException {
    int numErrors = errorLocator.getDegree();
    int[] result = new int[numErrors];
    int e = 0;
    for (int i = 1; i < field.getSize() && e < numErrors; i++) {
      if (errorLocator.evaluateAt(i) == 0) {
        result[e] = field.inverse(i);
        e++;
      }
    }
    if (e != numErrors) {
      throw ChecksumException.getChecksumInstance();
    }
    return result;
  }

  public final int[] computeErrorMagnitudes(GaloisPolynomial errorEvaluator,
                                       GaloisPolynomial errorLocator, int[] errorLocations) {
    int errorLocatorDegree = errorLocator.getDegree();
    int[] formalDerivativeCoefficients = new int[errorLocatorDegree];
    for (int i = 1; i <= errorLocatorDegree; i++) {
      formalDerivativeCoefficients[errorLocatorDegree - i] = field.multiply(i,
          errorLocator.getCoefficient(i));
    }
    GaloisPolynomial formalDerivative = new GaloisPolynomial(field, formalDerivativeCoefficients);

    int omegaMinusS = errorLocations.length;
    int[] effectiveDefectiveDataPoints = new int[omegaMinusS];
    // Each magnitude is the evaluator's negated value at the inverse location divided by the
    // derivative's value there.
    for (int i = 0; i < omegaMinusS; i++) {
      int xiInverse = field.inverse(errorLocations[i]);

      int numerator = field.addOrSubtract(0, errorEvaluator.evaluateAt(xiInverse));
      int denominator = field.inverse(formalDerivative.evaluateAt(xiInverse));
      effectiveDefectiveDataPoints[i] = field.multiply(numerator, denominator);
    }
    return effectiveDefectiveDataPoints;
  }

}
