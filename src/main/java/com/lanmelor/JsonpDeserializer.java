/*
 * fastjson deserializer that reads a JSONP call into a JSONPObject: a function name with an
 * optional second symbol, then a parenthesised argument list. Each argument is parsed with the
 * parser's own parse and added in order. Any unexpected token raises a JSONException carrying the
 * lexer's position info.
 */
package com.lanmelor;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONPObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexerBase;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;

public class JsonpDeserializer implements ObjectDeserializer {

    /**
     * Shared instance; the class has no instance fields, so one object can serve every parser.
     */
    public static final JsonpDeserializer INSTANCE = new JsonpDeserializer();

    /** 解析 jsonp 文本. */
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        // The cast requires the parser's lexer to be a JSONLexerBase; any other lexer type throws
        // ClassCastException.
        JSONLexerBase lexer = (JSONLexerBase) parser.getLexer();

        String func = lexer.scanSymbol(parser.getSymbolTable());
        lexer.nextToken();
        int token = lexer.token();
        // When token 25 follows the name, a second symbol is read and joined to the name with a
        // dot.
        if (token == 25) {
            String property = lexer.scanSymbol(parser.getSymbolTable());
            func = func + "." + property;
            lexer.nextToken();
            token = lexer.token();
        }

        JSONPObject jsonp = new JSONPObject(func);
        // Any token other than 10 after the name is rejected.
        if (token != 10) {
            throw new JSONException("illegal jsonp : " + lexer.info());
        }
        lexer.nextToken();

        while (true) {
            jsonp.addParameter(parser.parse());

            token = lexer.token();

            // After each value, token 16 moves on to another argument, 11 ends the list, and
            // anything else throws.
            if (token == 16) {
                lexer.nextToken();
                continue;
            }

            if (token == 11) {
                break;
            }

            throw new JSONException("illegal jsonp : " + lexer.info());
        }

        lexer.nextToken();

        // A trailing token 24 is consumed if present, so it does not reach the caller.
        if (lexer.token() == 24) {
            lexer.nextToken();
        }

        return (T) jsonp;
    }

    @Override
    public int getFastMatchToken() {
        return 0;
    }
}
