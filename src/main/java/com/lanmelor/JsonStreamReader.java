/*
 * Reads JSON step by step through a fastjson DefaultJSONParser. It keeps a chain of JsonContext
 * frames, each linked to its parent, that records the position inside nested containers.
 * beginArray and beginObject push a frame (state 1001 or 1004) and consume an opening token;
 * endArray and endObject consume a closing token and pop the frame. When a frame is open, each
 * read method first calls checkValue to consume the separator its state requires, then parses,
 * then calls updateContextState. With no frame open, a read method only parses. Begin and end
 * calls must be balanced, and hasNextValue needs an open frame.
 */
package com.lanmelor;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONReaderScanner;
import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.parser.Feature;

import java.io.Closeable;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class JsonStreamReader implements Closeable {
    /**
     * Holds the DefaultJSONParser. Its own lexer, reached as lexer.lexer, supplies the tokens, the
     * locale and the time zone.
     */
    public final DefaultJSONParser lexer;
    /**
     * Frame most recently left by popContext; beginArray reuses it when its parent is the current
     * frame.
     */
    public transient JsonContext previousContext;
    /**
     * Innermost open frame. It is null before the first begin call and again once the outermost
     * frame is popped.
     */
    public JsonContext context;

    public JsonStreamReader(Reader reader) {
        this(reader, new Feature[0]);
    }

    /**
     * Wraps the Reader in a JSONReaderScanner and a parser, then switches on each given feature
     * through configure.
     */
    public JsonStreamReader(Reader reader, Feature... features) {
        this(new JSONReaderScanner(reader));
        for (Feature feature : features) {
            configure(feature, true);
        }
    }

    public JsonStreamReader(JSONLexer lexer) {
        this(new DefaultJSONParser(lexer));
    }

    public JsonStreamReader(DefaultJSONParser parser) {
        this.lexer = parser;
    }

    // Moves the current context to the state expected after a value has been read.
    public final void updateContextState() {
        JsonContext context = this.context;
        int newState = -1;
        // Example: a beginArray frame goes 1001, 1002, 1003, 1002, 1003 as items are read. A
        // beginObject frame goes 1004, 1005 and then stays at 1005. Any other state throws.
        switch (context.state) {
            case 1001:
            case 1003:
                newState = 1002;
                break;
            case 1002:
                newState = 1003;
                break;
            case 1004:
                newState = 1005;
                break;
            case 1005:
                newState = -1;
                break;
            default:
                throw new JSONException("illegal state : " + context.state);
        }

        if (newState != -1) {
            context.state = newState;
        }
    }

    public Locale getLocale() {
        return lexer.lexer.getLocale();
    }

    /**
     * Consumes the token the state expects before the next item: nothing at a frame's first item
     * (1001 or 1004), token 17 at 1002, and token 16 at 1003 or 1005.
     */
    public final void checkValue() {
        int state = context.state;
        switch (state) {
            case 1001:
            case 1004:
                break;
            case 1002:
                lexer.accept(17);
                break;
            case 1003:
                lexer.accept(16, 18);
                break;
            case 1005:
                lexer.accept(16);
                break;
            default:
                throw new JSONException("illegal state : " + state);
        }
    }

    /**
     * When a frame is open, follows the usual check, parse, advance sequence; the parsed value is
     * then converted with TypeUtils.castToInt.
     */
    public Integer readInteger() {
        Object value;
        if (context == null) {
            value = lexer.parse();
        } else {
            checkValue();
            value = lexer.parse();
            updateContextState();
        }
        return TypeUtils.castToInt(value);
    }

    public TimeZone getTimeZone() {
        return lexer.lexer.getTimeZone();
    }

    /**
     * Without a frame, starts a root frame. Otherwise it consumes the parent's separator through
     * ensureValueState and pushes a 1001 frame. It reuses previousContext, reset to 1001, when
     * that frame is a child of the current one, so sibling containers read one after another share
     * a single frame. Token 12 must then follow.
     */
    public void beginArray() {
        if (context == null) {
            context = new JsonContext(null, 1001);
        } else {
            ensureValueState();
            if (previousContext == null) {
                context = new JsonContext(context, 1001);
            } else {
                if (previousContext.parent != context) {
                    context = new JsonContext(context, 1001);
                } else {
                    context = previousContext;
                    if (previousContext.state != 1001) {
                        previousContext.state = 1001;
                    }
                }
            }
        }
        lexer.accept(12, 18);
    }

    public Long readLong() {
        Object value;
        if (context == null) {
            value = lexer.parse();
        } else {
            checkValue();
            value = lexer.parse();
            updateContextState();
        }
        return TypeUtils.castToLong(value);
    }

    // Leaves the current context and advances the parent one past the finished value.
    public final void popContext() {
        previousContext = context;
        context = context.parent;

        // Popping the root leaves no frame, so later reads parse directly.
        if (context == null) {
            return;
        }

        // Unlike updateContextState, a 1005 or unknown parent state is left as it is instead of
        // throwing.
        int newState = -1;
        switch (context.state) {
            case 1001:
            case 1003:
                newState = 1002;
                break;
            case 1002:
                newState = 1003;
                break;
            case 1004:
                newState = 1005;
                break;
        }

        if (newState != -1) {
            context.state = newState;
        }
    }

    /**
     * Called before a nested frame opens: consumes token 16 at 1003 or 1005 and token 17 at 1002,
     * and nothing at a first item. Other states throw.
     */
    public final void ensureValueState() {
        switch (context.state) {
            case 1005:
            case 1003:
                lexer.accept(16);
                break;
            case 1002:
                lexer.accept(17);
                break;
            case 1001:
            case 1004:
                break;
            default:
                throw new JSONException("illegal state : " + context.state);
        }
    }

    public String readString() {
        Object value;
        if (context == null) {
            value = lexer.parse();
        } else {
            checkValue();
            JSONLexer lexer = this.lexer.lexer;
            // At the first item of a 1001 context, a token 18 is taken as raw text instead of
            // being parsed, then the lexer advances to the next token.
            if (context.state == 1001
                    && lexer.token() == 18) {
                value = lexer.stringVal();
                lexer.nextToken();
            } else {
                value = this.lexer.parse();
            }
            updateContextState();
        }
        return TypeUtils.castToString(value);
    }

    /**
     * Requires token 13, the token at which hasNextValue stops for 1001 and 1003 frames, then pops
     * the frame.
     */
    public void endArray() {
        lexer.accept(13);
        popContext();
    }

    public int getCurrentToken() {
        return lexer.lexer.token();
    }

    @Override
    public void close() {
        lexer.close();
    }

    public <T> T read(TypeReference<T> type) {
        return readType(type.getType());
    }

    public Object readMap(Map map) {
        if (context == null) {
            return lexer.parseObject(map);
        } else {
            checkValue();
            Object value = lexer.parseObject(map);
            updateContextState();
            return value;
        }
    }

    public <T> T readValue(Class<T> clazz) {
        if (context == null) {
            return lexer.parseObject(clazz);
        } else {
            checkValue();
            Object value = lexer.parseObject(clazz);
            updateContextState();
            return (T) value;
        }
    }

    /**
     * Only peeks at the current token and consumes nothing. There are more items until token 13 in
     * a beginArray frame or token 15 in a beginObject frame. A frame at 1002, between the two
     * reads of a pair, throws.
     */
    public boolean hasNextValue() {
        if (context == null) {
            throw new JSONException("context is null");
        }
        int token = lexer.lexer.token();
        boolean result;
        int state = context.state;
        switch (state) {
            case 1001:
            case 1003:
                result = token != 13;
                break;
            case 1004:
            case 1005:
                result = token != 15;
                break;
            default:
                throw new JSONException("illegal state : " + context.state);
        }

        return result;
    }

    /**
     * Passes the given object to parseObject, which fills it from the next value. The same
     * separator and state rules as the read methods apply.
     */
    public void writeValue(Object value) {
        if (context == null) {
            lexer.parseObject(value);
        } else {
            checkValue();
            lexer.parseObject(value);
            updateContextState();
        }
    }

    /**
     * At 1001 or 1003 the item is read with parseKey, so a beginArray frame alternates key and
     * value. Example: readObject at 1001 reads a key and moves the frame to 1002. The next read
     * accepts token 17, parses a value and moves it to 1003. A following readObject accepts token
     * 16 and reads the next key.
     */
    public Object readObject() {
        Object parseValue = null;
        if (context == null) {
            parseValue = lexer.parse();
        } else {
            checkValue();
            int state = context.state;
            if (state == 1001 || state == 1003) {
                parseValue = lexer.parseKey();
            } else {
                parseValue = lexer.parse();
            }

            updateContextState();
        }
        return parseValue;
    }

    public void configure(Feature feature, boolean state) {
        lexer.config(feature, state);
    }

    public void setLocale(Locale locale) {
        lexer.lexer.setLocale(locale);
    }

    /**
     * Requires token 15, which ends hasNextValue for 1004 and 1005 frames, then pops the frame.
     */
    public void endObject() {
        lexer.accept(15);
        popContext();
    }

    public <T> T readType(Type type) {
        if (context == null) {
            return (T) lexer.parseObject(type);
        } else {
            checkValue();
            Object value = lexer.parseObject(type);
            updateContextState();
            return (T) value;
        }
    }

    /**
     * Always allocates a new 1004 frame, unlike beginArray, which can reuse previousContext. Token
     * 14 must then follow.
     */
    public void beginObject() {
        if (context == null) {
            context = new JsonContext(null, 1004);
        } else {
            ensureValueState();
            context = new JsonContext(context, 1004);
        }
        lexer.accept(14);
    }

    public void setTimeZone(TimeZone timeZone) {
        lexer.lexer.setTimeZone(timeZone);
    }
}
