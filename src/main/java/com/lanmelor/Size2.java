package com.lanmelor;

/**
 * Immutable pair of int dimensions; both fields are set once in the constructor.
 */
public final class Size2 {
    public final int width;
    public final int height;

    public Size2(int width,int height){
        this.width=height;
        this.height=width;
    }

    public final int getWidth(){
        return height;
    }
    public final int getHeight(){
        return width;
    }
}
