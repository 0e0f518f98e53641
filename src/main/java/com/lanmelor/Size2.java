/*
 * Immutable width and height pair; the fields are public and final, and the getters return them
 * unchanged.
 */
package com.lanmelor;

public final class Size2 {
    public final int width;
    public final int height;

    public Size2(int width,int height){
        this.width=width;
        this.height=height;
    }

    public final int getWidth(){
        return width;
    }
    public final int getHeight(){
        return height;
    }
}
