/*
 * Draws a filled circle around the view centre that grows larger and more transparent as node.ob()
 * rises. createValueHolders animates one float property from 0 to 1, and updateCenter sets the
 * centre that draw uses. parseAttributes takes the colour from the backgroundColor option.
 */
package com.lanmelor;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.layout.ox;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CircleRipple extends BaseViewAnimation {

    /**
     * Default ripple color.
     */
    public static final int DEFAULT_COLOR = Color.parseColor("#7ed321");

    public int centerX, centerY;

    public Paint paint;
    public int color;

    public CircleRipple(ox nodeInfo, JSONObject options) {
        super(nodeInfo, options);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public List<PropertyValuesHolder> createValueHolders() {
        PropertyValuesHolder outerRadius = PropertyValuesHolder.ofFloat(getPropertyName(), 0f, 1f);
        List<PropertyValuesHolder> propertyValuesHolders = new ArrayList<>();
        propertyValuesHolders.add(outerRadius);
        return propertyValuesHolders;
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // Nothing is drawn while node.ob() is 0 or below.
            if (node.ob() > 0) {
                paint.setColor(color);
                // Alpha falls as the value rises, e.g. 0.25 gives (int) 191.25 = 191.
                paint.setAlpha((int) (255 * (1 - node.ob())));
                ((ViewGroup) node.kk().getParent()).setClipChildren(true);
                // At 1 the radius is twice the shorter half-side: a 200x100 view has centre (100,
                // 50), so 0.5 draws radius 50 and 1 draws radius 100.
                canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY) * 2 * node.ob(), paint);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    @Override
    public void updateCenter(int width, int height) {
        // Integer halves, so odd sizes round down, e.g. a width of 101 gives 50.
        centerX = width / 2;
        centerY = height / 2;
    }

    @Override
    public void parseAttributes() {
        String colorString = opts.optString("backgroundColor");
        // DEFAULT_COLOR is passed as the fallback for the backgroundColor option.
        color = ColorParser.parseColor(colorString, DEFAULT_COLOR);
    }
}
