package com.lanmelor;

/**
 * The renderer of a reader page.
 */
public interface PageRenderer extends Renderer {
}
