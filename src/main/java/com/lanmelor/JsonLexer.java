/*
 * Contract for a token-level JSON lexer used with fastjson's Feature and SymbolTable types. It
 * exposes the current char and token, symbol, string, number and enum scanners that stop at a
 * given terminator, typed accessors for the last token's value, and locale, time zone and feature
 * settings. Callers advance with next or nextToken, then read the result through getToken and the
 * value accessors. The token codes and sentinels are declared as constants spread through the
 * body.
 */
package com.lanmelor;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.SymbolTable;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Locale;
import java.util.TimeZone;

public interface JsonLexer {
    /**
     * These int codes make up the token values that getToken reports and that setToken and skipTo
     * take: EOF 0, LITERAL_INT 1, LITERAL_FLOAT 2, COMMA 3, LBRACE 4, RBRACE 5.
     */
    int EOF = 0;
    int LITERAL_FLOAT = 2;

    /**
     * Being negative, NONE cannot be confused with any of the non-negative token codes.
     */
    int NONE = -1;
    int RBRACE = 5;
    int COMMA = 3;

    char currentChar();

    boolean hasMore();

    boolean isFeatureEnabled(Feature f);

    void close();

    String scanSymbolTerminated(SymbolTable symbol, char terminator);

    String scanKeyName(SymbolTable symbol);

    boolean isEnabled(int f);

    String scanSymbolUntil(SymbolTable symbol, char terminator);

    byte[] bytesValue();

    int getToken();

    String scanString();

    void nextToken();

    BigDecimal bigDecimalValue();

    boolean isNullToken();

    float scanFloat(char terminator);

    void unreadChar();

    String scanSymbol( SymbolTable symbol);

    Locale getLocale();

    String getTokenText();

    float floatValue();

    void setLocale(Locale locale);

    void clearBuffer();

    void setToken(int tok);

    void reset();

    int getBufferPosition();
    void flushBuffer();

    void skipWhitespace();

    void setTimeZone(TimeZone timeZone);

    void skipBytes(int len);

    BigDecimal scanBigDecimal(char terminator);
    TimeZone getTimeZone();

    void skipTo(int tok );

    void scanStringArray(Collection<String> strings, char terminator);

    Number scanNumber(boolean isNegative);
    Number integerValue();

    boolean isValidChar(char ch);

    long longValue();

    String getText();

    String readUntil(char terminator);
    double scanDouble(char terminator);

    String stringVal();

    String scanFieldSymbol(SymbolTable symbol);

    char next();

    Enum<?> scanEnum(Class<?> enumType, SymbolTable symbol, char terminator);
    void config(Feature feature, boolean state);

    int intValue();

    int getFeatures();

    long parseLong(char terminator);
    int getCharIndex(char terminator);

    /**
     * EOI is a char, unlike the int token codes, so it compares directly with the results of
     * currentChar and next.
     */
    char EOI = 26;
    /**
     * NOT_MATCH (-2) differs from NONE (-1) and from every token code declared here.
     */
    int NOT_MATCH = -2;
    int LBRACE = 4;
    int LITERAL_INT = 1;
}
