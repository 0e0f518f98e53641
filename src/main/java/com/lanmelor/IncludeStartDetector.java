package com.lanmelor;

import android.util.AttributeSet;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Utility class that is used to detect the start of an include
 * (a layout nested in another layout)
 */
public class IncludeStartDetector {

    /**
     * Weak references keep parsers from finished inflations collectable; the newest parser is on
     * top.
     */
    public final Deque<WeakReference<XmlPullParser>> parserStack = new ArrayDeque<>();

    /**
     * Test whether we are at the start of an include. If attrs is
     * an instance of XmlPullParser (which is the case for all layouts)
     * we check
     * <ul>
     *     <li>Is this parser at the top level of this layout file?</li>
     *     <li>Is the parser previously in this file? Is the necessary?</li>
     *     <li>Is the parser directly under a node of type "include"?</li>
     * </ul>
     *
     * @param attrs Attributes that will be passed to a view at inflation.
     * @return True if this attrs is in an include tag.
     */
    public boolean isIncludeStart(AttributeSet attrs) {
        XmlPullParser parser;
        // Non-parser attributes and any element below a file's root element are never an include
        // start.
        if (!(attrs instanceof XmlPullParser)) {
            return false;
        } else {
            parser = (XmlPullParser) attrs;
            int depth = parser.getDepth();
            if (depth != 1) {
                return false;
            }
        }

        XmlPullParser lastParser = null;
        /* Scan through previous parsers to see if we are still connected */
        while (!parserStack.isEmpty()) {
            lastParser = parserStack.peek().get();
            try {
                if (lastParser != null && lastParser.getEventType() != XmlPullParser.END_TAG &&
                    lastParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                    break;
                }
            } catch (XmlPullParserException ex) {

            }
            parserStack.pop();
            lastParser = null;
        }

        final WeakReference<XmlPullParser> parserRef = new WeakReference<>(parser);
        // Only root-level parsers are pushed, so each stack entry is one layout file being
        // inflated.
        parserStack.push(parserRef);

        boolean isInclude = false;
        // An include start means another file's parser is still open and positioned on an
        // "include" start tag. The same parser seen again never counts.
        if (lastParser != null && parser != lastParser) {
            try {
                if (lastParser.getEventType() == XmlPullParser.START_TAG) {
                    isInclude = "include".equals(lastParser.getName());
                }
            } catch (XmlPullParserException ex) {

            }
        }
        return isInclude;
    }
}
