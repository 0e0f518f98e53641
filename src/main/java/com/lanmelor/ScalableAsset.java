package com.lanmelor;

/** An asset of a composition that can be scaled when drawn; identified by its id. */
public class ScalableAsset {
    public String id;
}
