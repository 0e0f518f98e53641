package com.baidu.searchbox.novel.shelf.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.example.novelaarmerge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shadow layout from XML with only its own colours draws its shadow and fill. */
@RunWith(RobolectricTestRunner.class)
public class ShadowLayoutTest {

    @Test
    public void inflatedLayoutDrawsItsShadowAndFill() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowLayout layout = new ShadowLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bgColor, "#FFFFFFFF").addAttribute(R.attr.shadowColor, "#33000000").build());
        FrameLayout parent = new FrameLayout(context);
        parent.addView(layout, new FrameLayout.LayoutParams(100, 50));
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 200, 200);

        parent.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        assertEquals(100f, layout.mW, 0f); // onDraw ran and measured the rectangles it paints
    }
}
