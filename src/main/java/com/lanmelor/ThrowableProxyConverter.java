/*
 * Formats a logback throwable proxy root cause first. The recursion walks down the cause chain
 * before appending, so the innermost cause prints on top and each wrapper follows. Each entry
 * carries its own stack frames, and its suppressed throwables are nested one indent level deeper.
 */
package com.lanmelor;

import ch.qos.logback.classic.pattern.ExtendedThrowableProxyConverter;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.classic.spi.ThrowableProxyUtil;
import ch.qos.logback.core.CoreConstants;

public class ThrowableProxyConverter extends ExtendedThrowableProxyConverter {

    // appends the root cause first, then each wrapping throwable
    public void recursiveAppend(StringBuilder sb, String prefix, int indentLevel, IThrowableProxy throwInfo) {
        if (throwInfo.getCause() != null) {
            recursiveAppend(sb, prefix, indentLevel, throwInfo.getCause());
            // The prefix passes down to the innermost cause, which prints first. A "Suppressed: "
            // label therefore lands only on the root of that suppressed chain, and the wrappers
            // above it get none.
            prefix = null;
        }
        ThrowableProxyUtil.indent(sb, indentLevel - 1);
        if (prefix != null) {
            sb.append(prefix);
        }
        ThrowableProxyUtil.subjoinFirstLineRootCauseFirst(sb, throwInfo);
        sb.append(CoreConstants.LINE_SEPARATOR);
        subjoinSTEPArray(sb, indentLevel, throwInfo);
        IThrowableProxy suppressed[] = throwInfo.getSuppressed();
        if (suppressed != null) {
            for (IThrowableProxy suppress : suppressed) {
                recursiveAppend(sb, "Suppressed: ", indentLevel + 1, suppress);
            }
        }
    }

    /**
     * Convert IThrowableProxy
     *
     * @param throwInfo {@link IThrowableProxy}
     * @return the text to output
     */
    @Override
    public String throwableProxyToString(IThrowableProxy throwInfo) {
        StringBuilder sb = new StringBuilder(2048);
        // Starts at level 1 with no prefix, and indent uses level minus 1, so the top chain gets
        // no indentation.
        recursiveAppend(sb, null, 1, throwInfo);
        return sb.toString();
    }

}
