/*
 * Builds a tree of preference objects from an XML pull parser. inflate skips to the first start
 * tag, creates the root by reflection, and lets onMergeRoots choose between a supplied group and
 * that new root. inflateChildren then walks nested tags recursively. "intent" and "extra" tags
 * fill the parent's Intent and extras, and any other tag becomes a child passed to the parent
 * through setParams. Constructors are cached by tag name in a static map, and inflate holds a lock
 * on the per-instance argument array for the whole walk.
 */
package com.lanmelor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import com.baidu.searchbox.story.widget.setting.Preference;
import com.baidu.searchbox.story.widget.setting.PreferenceGroup;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PreferenceInflater {
    /**
     * Keyed by the tag name as written, not the prefixed class name. Because the map is static,
     * every inflater in the process shares it.
     */
    public static final HashMap CONSTRUCTOR_MAP;
    /**
     * Each inflated class needs a public constructor taking a Context and then an AttributeSet.
     */
    public static final Class[] CONSTRUCTOR_SIGNATURE;
    /**
     * Slot 0 holds the context, set by inflate. Slot 1 holds the current tag's attributes, set by
     * createItem before each construction.
     */
    public final Object[] constructorArgs = new Object[2];
    public final Context context;
    /**
     * Prefix for names with no package: Preference's package plus a dot. For example, the tag
     * "Preference" resolves to com.baidu.searchbox.story.widget.setting.Preference.
     */
    public String defaultPackage;
    /**
     * Attached to the root only when inflate gets no parent group.
     */
    public SettingsStore preferenceManager;

    static {
        Class[] clsArr = {Context.class, AttributeSet.class};
        CONSTRUCTOR_SIGNATURE = clsArr;
        CONSTRUCTOR_MAP = new HashMap();
    }

    public PreferenceInflater(Context context, SettingsStore preferenceManager) {
        this.context = context;
        this.preferenceManager = preferenceManager;
        this.defaultPackage = Preference.class.getPackage().getName() + ".";
    }

    /**
     * Parser and IO errors are rethrown as InflateException with the original cause.
     */
    public final Object inflate(XmlPullParser parser, PreferenceParent groupParams, boolean attachNow) {
        Object result;
        synchronized (this.constructorArgs) {
            // The attribute set reads through the parser, so it always reflects the parser's
            // current tag. One object serves the whole tree.
            AttributeSet attrs = Xml.asAttributeSet(parser);
            this.constructorArgs[0] = this.context;
            try {
                int type;
                // Skips the prolog, text and comments up to the first start tag. Reaching
                // END_DOCUMENT first means the document has no element, which raises
                // InflateException.
                do {
                    type = parser.next();
                    if (type == XmlPullParser.START_TAG) {
                        break;
                    }
                } while (type != XmlPullParser.END_DOCUMENT);
                if (type != XmlPullParser.START_TAG) {
                    throw new InflateException(parser.getPositionDescription() + ": No start tag found!");
                }
                String name = parser.getName();
                Object root = createItemFromTag(parser, name, attrs);
                // When groupParams is non-null, the new root object is not used further. Children
                // are added to groupParams, and groupParams becomes the result.
                PreferenceParent routeInfo = onMergeRoots(groupParams, attachNow, (PreferenceParent) root);
                inflateChildren(parser, routeInfo, attrs);
                result = routeInfo;
            } catch (InflateException e) {
                throw e;
            } catch (XmlPullParserException e2) {
                InflateException ex = new InflateException(e2.getMessage());
                ex.initCause(e2);
                throw ex;
            } catch (IOException e3) {
                InflateException ex2 = new InflateException(parser.getPositionDescription() + ": " + e3.getMessage());
                ex2.initCause(e3);
                throw ex2;
            }
        }
        return result;
    }

    /**
     * With a null group the new root receives the settings store and is returned. Otherwise the
     * group is returned as is. Both objects must be PreferenceGroup instances for the casts to
     * succeed.
     */
    public PreferenceParent onMergeRoots(PreferenceParent groupParams, boolean attachNow, PreferenceParent routeInfo) {
        PreferenceGroup root = (PreferenceGroup) groupParams;
        PreferenceGroup newRoot = (PreferenceGroup) routeInfo;
        if (root == null) {
            newRoot.attachSettingsStore(this.preferenceManager);
            return newRoot;
        }
        return root;
    }

    public Object inflateFromXml(XmlPullParser parser, PreferenceParent groupParams, boolean attachNow) {
        return inflate(parser, groupParams, attachNow);
    }

    public final Object createItem(String name, String prefix, AttributeSet attrs) throws ClassNotFoundException {
        // A cache hit skips class loading and ignores the prefix. The same name given later with
        // another prefix therefore reuses the class found first.
        Constructor constructor = (Constructor) CONSTRUCTOR_MAP.get(name);
        try {
            if (constructor == null) {
                // Example: "Preference" with the default prefix loads the full class name above. A
                // name passed with a null prefix is loaded as written.
                String className = prefix != null ? prefix + name : name;
                ClassLoader loader = this.context.getClassLoader();
                Class<?> clazz = loader.loadClass(className);
                constructor = clazz.getConstructor(CONSTRUCTOR_SIGNATURE);
                CONSTRUCTOR_MAP.put(name, constructor);
            }
            // Set right before each construction because one array is reused for every tag.
            this.constructorArgs[1] = attrs;
            return constructor.newInstance(this.constructorArgs);
        } catch (NoSuchMethodException e) {
            InflateException ie = new InflateException(attrs.getPositionDescription() + ": Error inflating class "
                    + (prefix != null ? LogUtil.concat(prefix, name) : name));
            ie.initCause(e);
            throw ie;
        } catch (ClassNotFoundException e) {
            throw e;
        } catch (Exception e2) {
            String message;
            if (constructor == null) {
                message = ": Error inflating class, constructor == null";
            } else {
                message = LogUtil.createBuilder(": Error inflating class ").append(constructor.getDeclaringClass().getName()).toString();
            }
            InflateException ie = new InflateException(attrs.getPositionDescription() + message);
            ie.initCause(e2);
            throw ie;
        }
    }

    public final void inflateChildren(XmlPullParser parser, Object parent, AttributeSet attrs) throws XmlPullParserException, IOException {
        // This is the depth of the parent's start tag. The loop ends at the first END_TAG at or
        // above this depth, which is the parent's own end tag, or at END_DOCUMENT. For example,
        // with a root at depth 1, a child's end tag at depth 2 does not stop it.
        int currentDepth = parser.getDepth();
        while (true) {
            int type = parser.next();
            boolean endElement = type == XmlPullParser.END_TAG && parser.getDepth() <= currentDepth;
            if (endElement || type == XmlPullParser.END_DOCUMENT) {
                break;
            }
            if (type == XmlPullParser.START_TAG) {
                // Cast for every start tag, so the parent must be a Preference whichever kind of
                // child appears.
                Preference parentPreference = (Preference) parent;
                String name = parser.getName();
                if (name.equals("intent")) {
                    try {
                        Intent intent = Intent.parseIntent(this.context.getResources(), parser, attrs);
                        if (intent != null) {
                            ComponentName component = intent.getComponent();
                            // A component given with an empty package is completed with this
                            // context's package, so a bare class name targets this app.
                            if (component != null && TextUtils.isEmpty(component.getPackageName())) {
                                intent.setComponent(new ComponentName(this.context, component.getClassName()));
                            }
                            parentPreference.setIntent(intent);
                        }
                    } catch (IOException e) {
                        XmlPullParserException ex = new XmlPullParserException("Error parsing preference");
                        ex.initCause(e);
                        throw ex;
                    }
                } else if (name.equals("extra")) {
                    Resources resources = this.context.getResources();
                    Bundle bundle = parentPreference.getExtras();
                    // Reads the tag's attributes into the parent's extras Bundle. The parser is
                    // not moved past the element, so the loop below does that.
                    resources.parseBundleExtra("extra", attrs, bundle);
                    try {
                        // Skip the rest of the <extra> element
                        int extraType;
                        // Depth of the <extra> start tag. The loop stops at its matching end tag
                        // or at END_DOCUMENT, so any nested content is skipped.
                        int outerDepth = parser.getDepth();
                        do {
                            extraType = parser.next();
                            if (extraType == XmlPullParser.END_DOCUMENT) {
                                break;
                            }
                        } while (extraType != XmlPullParser.END_TAG || parser.getDepth() > outerDepth);
                    } catch (IOException e2) {
                        XmlPullParserException ex2 = new XmlPullParserException("Error parsing preference");
                        ex2.initCause(e2);
                        throw ex2;
                    }
                } else {
                    System.out.println(LogUtil.createBuilder("Now inflating tag: ").append(parser.getName()).toString());
                    // Any other tag is a child built the same way as the root. It is handed to the
                    // parent, then filled by a recursive call that returns after the child's end
                    // tag.
                    Object item = createItemFromTag(parser, parser.getName(), attrs);
                    System.out.println("Creating params from parent: " + parent);
                    ((PreferenceParent) parent).setParams(item);
                    System.out.println("-----> start inflating children");
                    inflateChildren(parser, item, attrs);
                    System.out.println("-----> done inflating children");
                }
            }
        }
    }

    public final Object createItemFromTag(XmlPullParser parser, String name, AttributeSet attrs) {
        Object item = null;
        try {
            // A name containing the character with code 46 is loaded with no prefix. Any other
            // name gets defaultPackage prepended.
            if (-1 != name.indexOf(46)) {
                item = createItem(name, null, attrs);
            } else {
                item = createItem(name, this.defaultPackage, attrs);
            }
        } catch (InflateException e) {
            throw e;
        } catch (ClassNotFoundException e2) {
            InflateException ie = new InflateException(attrs.getPositionDescription() + ": Error inflating class " + name);
            ie.initCause(e2);
            throw ie;
        } catch (Exception e3) {
            InflateException ie2 = new InflateException(attrs.getPositionDescription() + ": Error inflating class " + name);
            ie2.initCause(e3);
            throw ie2;
        }
        return item;
    }
}
