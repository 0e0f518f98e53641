package com.lanmelor;

import java.util.Iterator;

/**
 * Log Tree Node.
 */
public interface LogTreeNode {

    /**
     * Level Info (0).
     */
    int LEVEL_INFO = 0;

    /**
     * Level Warning (1).
     */
    int LEVEL_WARNING = 1;

    /**
     * Level Error (2).
     */
    int LEVEL_ERROR = 2;

    /**
     * The timestamp of this node.
     */
    Long getTimestamp();

    /**
     * The log severity level of current node.
     * <ul>
     *     <li><code>0</code> - Info.</li>
     *     <li><code>1</code> - Warning.</li>
     *     <li><code>2</code> - Error.</li>
     * </ul>
     */
    int getLevel();

    /**
     * The log message for current node.
     */
    String getMessage();

    /**
     * The original object that has been logged.
     */
    Object getOrigin();

    /**
     * The exception attached to this node, if any.
     */
    Throwable getThrowable();

    /**
     * Check if this node has child node.
     */
    boolean hasChildren();

    /**
     * Get how many children of this node.
     */
    int getChildCount();

    /**
     * Return iterator of children nodes.
     */
    Iterator<LogTreeNode> iterator();

    /**
     * Add child node.
     * @param child the child node
     */
    void addChild(LogTreeNode child);

    /**
     * Remove child node.
     * @param child the child node
     */
    boolean removeChild(LogTreeNode child);
}
