package com.lanmelor;

/** An ad request passed along the template renderers' chain. */
public class AdRequest {
}
