/*
 * Tests whether a value is less than a Number and returns the Boolean result of a < b boxed as
 * Object. The Object overload first unwraps a, taking Integer, Short and Byte as int, Long, Float
 * and Double as their own primitive, and a String parsed as a float; a primitive overload then
 * dispatches on b's boxed type and compares under Java's numeric promotion. Any other type for
 * either operand throws UnsupportedOperationException.
 */
package com.lanmelor;

/**
 * 功能： 比较大小
 */
public class NumberCompare {


    public static Object lessThan(Object a, Number b) {
        if(a instanceof Integer
                || a instanceof Short
                || a instanceof Byte){
            return lessThan(((Number)a).intValue(),b);
        }else if(a instanceof Long){
            return lessThan(((Long)a).longValue(),b);
        }else if(a instanceof Float){
            return lessThan(((Float)a).floatValue(),b);
        }else if(a instanceof Double){
            return lessThan(((Double)a).doubleValue(),b);
        }else if(a instanceof String){
            // Strings are parsed as float, so "3.5" compares as 3.5f, and "16777217" becomes
            // 16777216.0f because float cannot hold it exactly; a string that does not parse
            // throws UnsupportedOperationException rather than NumberFormatException.
            try{
                float aNumber = Float.parseFloat((String) a);
                return lessThan(aNumber,b);
            }catch (NumberFormatException ignored){
                throw new UnsupportedOperationException( a.getClass().getName() +"This type of addition operation is not supported");
            }

        }else{
            // A null a also lands here and throws NullPointerException from getClass.
            throw new UnsupportedOperationException( a.getClass().getName() +"This type of addition operation is not supported");
        }

    }
    /**
     * Against a Float b the long is converted to float, so large values can lose precision before
     * the comparison.
     */
    public static Object lessThan(long a, Number b) {
        if (b instanceof Integer
                || b instanceof Short
                || b instanceof Byte) {
            // Byte and Short values compare through intValue, which widens them exactly.
            return a < b.intValue();
        } else if (b instanceof Long) {
            return a < b.longValue();
        } else if (b instanceof Float) {
            return a < b.floatValue();
        } else if (b instanceof Double) {
            return a < b.doubleValue();
        } else {
            // A null b fails every instanceof test and reaches this branch, where getClass throws
            // NullPointerException.
            throw new UnsupportedOperationException(b.getClass().getName() + "This type of addition operation is not supported");
        }
    }

    public static Object lessThan(int a, Number b) {
        if (b instanceof Integer
                || b instanceof Short
                || b instanceof Byte) {
            return a < b.intValue();
        } else if (b instanceof Long) {
            // The int is widened to long here, so the comparison is exact.
            return a < b.longValue();
        } else if (b instanceof Float) {
            return a < b.floatValue();
        } else if (b instanceof Double) {
            return a < b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + "This type of addition operation is not supported");
        }
    }
    /**
     * Against a Long b the long value is converted to double before the comparison.
     */
    public static Object lessThan(double a, Number b) {
        if (b instanceof Integer
                || b instanceof Short
                || b instanceof Byte) {
            return a < b.intValue();
        } else if (b instanceof Long) {
            return a < b.longValue();
        } else if (b instanceof Float) {
            return a < b.floatValue();
        } else if (b instanceof Double) {
            return a < b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + "This type of addition operation is not supported");
        }
    }
    /**
     * Against a Double b the float is widened to double, so 0.1f < 0.1 is false, since 0.1f
     * widened is slightly larger than 0.1.
     */
    public static Object lessThan(float a, Number b) {
        if (b instanceof Integer
                || b instanceof Short
                || b instanceof Byte) {
            return a < b.intValue();
        } else if (b instanceof Long) {
            return a < b.longValue();
        } else if (b instanceof Float) {
            return a < b.floatValue();
        } else if (b instanceof Double) {
            return a < b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + "This type of addition operation is not supported");
        }
    }


}
