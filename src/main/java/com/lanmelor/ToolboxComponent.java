package com.lanmelor;

/**
 * A toolbox piece a click is forwarded to (ClickForwarder2); the toolbox controller is one.
 */
public interface ToolboxComponent {
}
