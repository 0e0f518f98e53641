package com.lanmelor;

/**
 * Another name for the dp conversions of {@link DensityUtils}.
 */
public class DimensionUtils extends DensityUtils {
}
