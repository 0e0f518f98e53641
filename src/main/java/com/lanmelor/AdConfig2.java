package com.lanmelor;

/**
 * The ad switches of a chapter ad ("1_1" test with its time, "2_1" the compact inner video layout,
 * "2_2" its highlight, "3_3").
 */
public class AdConfig2 {
    public boolean testEnabled;
    public int testTimeMs;
    public boolean enable21;
    public boolean enable22;
    public boolean enable33;
}
