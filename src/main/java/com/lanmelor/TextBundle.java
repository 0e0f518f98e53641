/*
 * Plain holder of three text strings, each empty by default.
 */
package com.lanmelor;

public class TextBundle {
    public String text = "";
    public String subtitle = "";
    public String hint = "";
}
