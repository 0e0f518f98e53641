package com.lanmelor;

public class ThrowableProxyConverter extends ThrowableConverter {

    // appends the root cause first, then each wrapping throwable
    public void recursiveAppend(StringBuilder sb, String prefix, int indentLevel, ThrowableInfo throwInfo) {
        // Recursing into the cause first puts the innermost cause at the top of the output.
        if (throwInfo.getCause() != null) {
            recursiveAppend(sb, prefix, indentLevel, throwInfo.getCause());
            // The prefix appears only on the root cause's entry, so a chain is labelled once.
            prefix = null;
        }
        ch.qos.logback.classic.spi.c.NKD1HUąNKD1HUҬą(sb, indentLevel - 1);
        if (prefix != null) {
            sb.append(prefix);
        }
        ch.qos.logback.classic.spi.c.CKusVċCKusVࠂċ(sb, throwInfo);
        sb.append(LineSeparators.LINE_SEPARATOR);
        appendStackFrames(sb, indentLevel, throwInfo);
        ThrowableInfo suppressed[] = throwInfo.getSuppressed();
        if (suppressed != null) {
            for (ThrowableInfo suppress : suppressed) {
                // Suppressed throwables are printed one indent level deeper, each with its own
                // label.
                recursiveAppend(sb, "Suppressed: ", indentLevel + 1, suppress);
            }
        }
    }

    /**
     * Convert ThrowableInfo
     *
     * @param throwInfo {@link ThrowableInfo}
     * @return the text to output
     */
    @Override
    public String convert(ThrowableInfo throwInfo) {
        StringBuilder sb = new StringBuilder(2048);
        // Output starts at indent level 1.
        recursiveAppend(sb, null, 1, throwInfo);
        return sb.toString();
    }

}
