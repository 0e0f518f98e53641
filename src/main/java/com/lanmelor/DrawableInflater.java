/*
 * Single-method contract that turns an XmlPullParser, with its AttributeSet, Context and Theme,
 * into a Drawable.
 */
package com.lanmelor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

/**
 * Creates a drawable from XML.
 */
public interface DrawableInflater {
    Drawable inflate(Context context, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme);
}
