/*
 * Page transformer that rotates each page about its Y axis by an angle TransformMath computes from
 * the page position.
 */
package com.lanmelor;

import android.view.View;

public class RotateYTransformer extends PageTransformerBase {

    @Override
    public void transformPage(View view, float position) {
        float deltaX = (float)TransformMath.computeAngle(position, 0);
        view.setRotationY(deltaX);
    }
}
