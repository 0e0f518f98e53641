/*
 * Abstract logback layout that compiles a pattern string into a linked chain of converters and
 * renders events by walking that chain. start parses the pattern and compiles it against rules
 * merged from subclass defaults, the context's registry and extraRules. It can pass the chain to a
 * post-compile processor, then gives the converters the context and starts them. encode joins each
 * converter's output in order. The pattern and rules must be set before start, because the chain
 * is built only there.
 */
package com.lanmelor;

import ch.qos.logback.core.Context;
import ch.qos.logback.core.LayoutBase;
import ch.qos.logback.core.pattern.Converter;
import ch.qos.logback.core.pattern.ConverterUtil;
import ch.qos.logback.core.pattern.PostCompileProcessor;
import ch.qos.logback.core.pattern.parser.Parser;
import ch.qos.logback.core.spi.ScanException;
import ch.qos.logback.core.status.ErrorStatus;

import java.util.HashMap;
import java.util.Map;

public abstract class PatternLayoutBase<E> extends LayoutBase<E> {

    public String pattern;
    /**
     * First node of the compiled converter chain; it stays null until start compiles the pattern,
     * and encode then returns an empty string.
     */
    public Converter<E> head;
    public Map<String, String> extraRules = new HashMap();

    public boolean prefixed = false;
    public PostCompileProcessor<E> statusManager;

    /**
     * Starting StringBuilder size for encode; longer output simply grows the builder.
     */
    public static final int INITIAL_CAPACITY = 256;

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public boolean isPrefixed() {
        return prefixed;
    }

    public String getPrefix() {
        return "";
    }

    public void setPrefixed(boolean prefixed) {
        this.prefixed = prefixed;
    }

    /**
     * Returns a map where the default converter rules are defined.
     */
    public abstract Map<String, String> getDefaultConverterMap();

    /**
     * Combines the default rules, the rules registered in the context and the extra rules;
     * later entries override earlier ones.
     */
    public Map<String, String> getEffectiveRules() {
        Map<String, String> effectiveRuleMap = new HashMap<String, String>();

        Map<String, String> defaultMap = getDefaultConverterMap();
        if (defaultMap != null) {
            effectiveRuleMap.putAll(defaultMap);
        }

        Context context = getContext();

        if (context != null) {
            // The registry is read with an unchecked cast; a non-string entry would only fail
            // later, when the map is used.
            Map<String, String> contextMap = (Map<String, String>) context.getObject("PATTERN_RULE_REGISTRY");
            if (contextMap != null) {
                effectiveRuleMap.putAll(contextMap);
            }
        }

        effectiveRuleMap.putAll(extraRules);
        return effectiveRuleMap;
    }

    public void setStatusManager(PostCompileProcessor<E> statusManager) {
        this.statusManager = statusManager;
    }

    @Override
    public String getPresentationHeader() {
        // When prefixed, the header is the prefix followed by the raw pattern. getPrefix returns
        // an empty string here unless a subclass overrides it.
        if (prefixed) {
            return getPrefix() + pattern;
        }
        return super.getPresentationHeader();
    }

    @Override
    public void start() {

        if (pattern == null || pattern.length() == 0) {
            addError("Empty or null pattern.");
            // Returning here leaves the layout unstarted and head null.
            return;
        }
        try {

            Parser<E> patternLayoutParser = new Parser<E>(pattern);
            if (getContext() != null) {
                patternLayoutParser.setContext(getContext());
            }
            // The rule map is rebuilt at this point, so rule changes made after start have no
            // effect until start runs again.
            this.head = patternLayoutParser.compile(patternLayoutParser.parse(), getEffectiveRules());
            if (statusManager != null) {
                statusManager.process(context, head);
            }
            // Converters receive the context before they are started, so each one can use it
            // during its own start.
            ConverterUtil.setContextForConverters(getContext(), head);
            ConverterUtil.startConverters(head);
            super.start();

        } catch (ScanException sce) {
            // On a parse failure the error goes to the context's status manager and super.start is
            // skipped, so the layout stays unstarted.
            getContext().getStatusManager().add(new ErrorStatus("Failed to parse pattern \"" + getPattern() + "\".", this, sce));
        }
    }

    @Override
    public String toString() {
        return this.getClass().getName()+"(\""+getPattern()+"\")";
    }

    public Map<String, String> getExtraRules() {
        return extraRules;
    }

    public void attachConverter(Converter<E> converter) {
        ConverterUtil.setContextForConverters(getContext(), converter);
    }

    public String encode(E encodedEvent) {
        final StringBuilder writer = new StringBuilder(PatternLayoutBase.INITIAL_CAPACITY);
        Converter<E> curConverter = this.head;
        // Each converter appends its piece of the event in chain order, so the text follows the
        // order of the pattern.
        while (curConverter != null) {
            curConverter.write(writer, encodedEvent);
            curConverter = curConverter.getNext();
        }
        return writer.toString();
    }
}
