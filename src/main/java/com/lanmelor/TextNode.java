/*
 * Tree node pairing a piece of text with a list of child nodes; both fields are public and can be
 * reassigned.
 */
package com.lanmelor;

import java.util.List;

public class TextNode {
    public CharSequence text;
    public List<TextNode> children;

    public TextNode(CharSequence text, List<TextNode> children) {
        this.text = text;
        this.children = children;
    }
}
