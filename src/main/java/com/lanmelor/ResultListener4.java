/*
 * Callback that receives one LogTreeNode through onResult.
 */
package com.lanmelor;

public interface ResultListener4 {
    void onResult(LogTreeNode logTreeNode);
}
