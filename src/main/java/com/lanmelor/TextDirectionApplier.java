/*
 * Copies a TextView's text direction heuristic onto a StaticLayout builder. The heuristic is read
 * by reflection, with FIRSTSTRONG_LTR passed as the fallback value.
 */
package com.lanmelor;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextDirectionApplier extends TextLayoutApplier {
    @Override
    public void applyTextDirection(StaticLayout.Builder builder, TextView text) {
        TextDirectionHeuristic defaultTextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;

        TextDirectionHeuristic textDirectionHeuristic = ReflectionHelper.callMethod(text,
            "getTextDirectionHeuristic", defaultTextDirectionHeuristic);

        builder.setTextDirection(textDirectionHeuristic);
    }
}
