/*
 * Models a view-group node in a tree of UiNode objects. Children are kept in a list in the order
 * they were added, and their views, when present, are attached to the node's container. Lookup by
 * id or by tag checks this node first and then asks each child in turn, returning the first hit.
 * The nested ContainerParams collects string attributes through setAttribute, turning sizes and
 * margins into floats, and toLayoutParams then builds a MarginLayoutParams from them. Each params
 * object is tied to the node that created it, so match_parent can be resolved against that node's
 * own size.
 */
package com.bytedance.adsdk.ugeno.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanmelor.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ContainerNode<E extends ViewGroup> extends UiNode {

    /**
     * Holds every non-null child that was added, including ones whose getView returned null, so
     * findById and findByTag still reach them.
     */
    protected List<UiNode<View>> children;

    public ContainerNode(Context context) {
        this(context, null);
    }

    public ContainerNode(Context context, ContainerNode node) {
        super(context, node);
        children = new ArrayList<>();
    }

    /**
     * 添加子节点
     *
     * @param uiNode node
     */
    public void addChild(UiNode uiNode) {
        if (uiNode == null) {
            return;
        }
        // The child is recorded before its view is checked, so a child without a view stays in the
        // tree but adds nothing to the view hierarchy.
        children.add(uiNode);
        View view = uiNode.getView();
        if (view != null) {
            ((ViewGroup) container).addView(view);
        }
    }

    /**
     * Works like the single-argument addChild but passes params to ViewGroup.addView for the
     * child's view; this node does not keep the params.
     */
    public void addChild(UiNode uiNode, ViewGroup.LayoutParams params) {
        if (uiNode == null) {
            return;
        }
        children.add(uiNode);
        View view = uiNode.getView();
        if (view != null) {
            ((ViewGroup) container).addView(view, params);
        }
    }

    @Override
    public void prepare() {
        super.prepare();
    }

    @Override
    public UiNode findById(String id) {
        // An empty or null id never matches this node, but the children are still asked, so the
        // search goes on below this node.
        if (!TextUtils.isEmpty(id) && TextUtils.equals(id, this.id)) {
            return this;
        }

        // Children are searched in the order they were added and the first non-null result wins,
        // so with duplicate ids the branch added earliest is returned.
        for (UiNode child : children) {
            if (child != null) {
                UiNode node = child.queryById(id);
                if (node != null) {
                    return node;
                }
            }
        }
        return null;
    }

    @Override
    public UiNode findByTag(String tag) {
        // Tag lookup follows the same rules as findById: this node first, then each child's
        // queryByTag in the order the children were added.
        if (!TextUtils.isEmpty(tag) && TextUtils.equals(tag, this.tag)) {
            return this;
        }

        for (UiNode child : children) {
            if (child != null) {
                UiNode node = child.queryByTag(tag);
                if (node != null) {
                    return node;
                }
            }
        }
        return null;
    }

    public List<UiNode<View>> getChildren() {
        return children;
    }

    /**
     * Each call returns a new params object with this node as its owner, and setAttribute consults
     * that owner for match_parent.
     */
    public ContainerParams createParams() {
        return new ContainerParams(this);
    }

    public static class ContainerParams {
        /**
         * Sizes are floats so that one field can hold either the negative ViewGroup constants (-2
         * for wrap, -1 for match) or a parsed size.
         */
        protected float width = ViewGroup.LayoutParams.WRAP_CONTENT;
        protected float height = ViewGroup.LayoutParams.WRAP_CONTENT;
        protected float minWidth = 0f;
        protected float minHeight = 0f;
        protected float padding;
        protected float margin;
        protected float marginLeft;
        protected float marginRight;
        protected float marginTop;
        protected float marginBottom;
        protected float paddingLeft;
        protected float paddingRight;
        protected float paddingTop;
        protected float paddingBottom;
        /**
         * These flags tell an explicit per-side value, even 0, apart from an unset one, which lets
         * toLayoutParams fall back to the shorthand margin.
         */
        protected boolean hasMarginLeft;
        protected boolean hasMarginRight;
        protected boolean hasMarginTop;
        protected boolean hasMarginBottom;
        protected boolean hasPaddingLeft;
        protected boolean hasPaddingRight;
        protected boolean hasPaddingTop;
        protected boolean hasPaddingBottom;
        protected ViewGroup.LayoutParams layoutParams;
        /**
         * 父节点
         */
        protected ContainerNode owner;

        public ContainerParams(ContainerNode owner) {
            this.owner = owner;
        }

        public void setAttribute(Context context, String key, String value) {
            // A null or empty key, or any key not listed below, leaves the params unchanged.
            if (TextUtils.isEmpty(key)) {
                return;
            }
            switch (key) {
                case "width" -> {
                    if (TextUtils.equals(value, "match_parent")) {
                        // match_parent is downgraded to WRAP_CONTENT when the owner is valid and
                        // itself wraps its width: owner.getWidth() == -2 gives width -2, otherwise
                        // width is -1.
                        if (owner != null && owner.isValid() && owner.getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                    } else if (TextUtils.equals(value, "wrap_content")) {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        // Any other value, numeric or not, goes through
                        // DisplayUtils.parseDimension with the given context.
                        width = DisplayUtils.parseDimension(context, value);
                    }
                }
                case "height" -> {
                    if (TextUtils.equals(value, "match_parent")) {
                        // Same downgrade rule as for width, checked against the owner's height.
                        if (owner != null && owner.isValid() && owner.getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            height = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                    } else if (TextUtils.equals(value, "wrap_content")) {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        height = DisplayUtils.parseDimension(context, value);
                    }
                }
                case "minWidth" -> minWidth = DisplayUtils.parseDimension(context, value);
                case "minHeight" -> minHeight = DisplayUtils.parseDimension(context, value);
                // The shorthand sets no has-flag, so a per-side margin wins whether it is set
                // before or after this one.
                case "margin" -> margin = DisplayUtils.parseDimension(context, value);
                case "marginLeft" -> {
                    marginLeft = DisplayUtils.parseDimension(context, value);
                    hasMarginLeft = true;
                }
                case "marginRight" -> {
                    marginRight = DisplayUtils.parseDimension(context, value);
                    hasMarginRight = true;
                }
                case "marginTop" -> {
                    marginTop = DisplayUtils.parseDimension(context, value);
                    hasMarginTop = true;

                }
                case "marginBottom" -> {
                    marginBottom = DisplayUtils.parseDimension(context, value);
                    hasMarginBottom = true;

                }
                // Like margin, the padding shorthand sets no flag, so the per-side paddings stay
                // separate from it.
                case "padding" -> padding = DisplayUtils.parseDimension(context, value);
                case "paddingLeft" -> {
                    paddingLeft = DisplayUtils.parseDimension(context, value);
                    hasPaddingLeft = true;

                }
                case "paddingRight" -> {
                    paddingRight = DisplayUtils.parseDimension(context, value);
                    hasPaddingRight = true;

                }
                case "paddingTop" -> {
                    paddingTop = DisplayUtils.parseDimension(context, value);
                    hasPaddingTop = true;
                }
                case "paddingBottom" -> {
                    paddingBottom = DisplayUtils.parseDimension(context, value);
                    hasPaddingBottom = true;
                }
            }
        }

        @Override
        public String toString() {
            // Prints the sizes, the margins and the layoutParams field; paddings and minimum sizes
            // are left out.
            return "LayoutParams{" +
                    "mWidth=" + width +
                    ", mHeight=" + height +
                    ", mMargin=" + margin +
                    ", mMarginLeft=" + marginLeft +
                    ", mMarginRight=" + marginRight +
                    ", mMarginTop=" + marginTop +
                    ", mMarginBottom=" + marginBottom +
                    ", mParams=" + layoutParams +
                    '}';
        }

        public ViewGroup.LayoutParams toLayoutParams() {
            // The int cast truncates floats, so 12.7 becomes 12, while -1 and -2 pass through
            // unchanged.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((int) width, (int) height);
            // Each side takes its explicit value when its flag is set, else the shorthand: margin
            // 8 with marginLeft 4 gives left 4 and 8 on the other three sides, and with nothing
            // set all four are 0.
            params.leftMargin = (int) (hasMarginLeft ? marginLeft : margin);
            params.rightMargin = (int) (hasMarginRight ? marginRight : margin);
            params.topMargin = (int) (hasMarginTop ? marginTop : margin);
            params.bottomMargin = (int) (hasMarginBottom ? marginBottom : margin);
            // A new object is built on each call, and the layoutParams field is not touched.
            return params;
        }
    }
}
