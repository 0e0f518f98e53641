/*
 * Places a barrier line relative to the same side of each widget it references, with barrierType
 * choosing that side. addToSolver first gives the barrier's anchors solver variables. It then
 * scans the counted widgets to choose a strength, and adds one inequality row and one equality for
 * each widget. Finally it ties the barrier's two sides in that axis together and to the parent
 * edges. copy and toString use the same widget list and fields.
 */
package com.lanmelor;

import java.util.HashMap;

import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour;

public class ConstraintBarrier extends HelperWidget {
    /**
     * Offset from the referenced sides, combined with each widget's own anchor margin in
     * addToSolver.
     */
    public int margin = 0;
    /**
     * Index into anchors (0 left, 1 right, 2 top, 3 bottom, as set at the start of addToSolver);
     * other values add no constraints.
     */
    public int barrierType = 0;
    /**
     * When false, a referenced widget counts only if its allowedInBarrier returns true.
     */
    public boolean allowsGoneWidgets = true;

    @Override
    public void copy(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> map) {
        // Base widget state is copied first; the cast throws ClassCastException if src is not a
        // ConstraintBarrier.
        super.copy(src, map);
        ConstraintBarrier srcBarrier = (ConstraintBarrier) src;
        this.barrierType = srcBarrier.barrierType;
        this.allowsGoneWidgets = srcBarrier.allowsGoneWidgets;
        this.margin = srcBarrier.margin;
    }

    @Override
    public boolean allowedInBarrier() {
        // Always true, so a barrier nested in another barrier still counts when allowsGoneWidgets
        // is false.
        return true;
    }

    @Override
    public void addToSolver(LinearSystem system) {
        // Fixes the slot order that barrierType indexes into before every anchor gets a variable.
        ConstraintAnchor[] constraintAnchorArr = this.anchors;
        constraintAnchorArr[0] = this.left;
        constraintAnchorArr[2] = top;
        constraintAnchorArr[1] = right;
        constraintAnchorArr[3] = bottom;
        for (ConstraintAnchor constraintAnchor : this.anchors) {
            constraintAnchor.solverVariable = system.createObjectVariable(constraintAnchor);
        }
        int barrierType2 = this.barrierType;
        if (barrierType2 >= 0 && barrierType2 < 4) {
            ConstraintAnchor constraintAnchor2 = this.anchors[barrierType2];
            boolean useRelaxedOptimization = false;
            int i = 0;
            // Stops at the first counted widget that is match-constraint in the barrier's axis and
            // attached on both sides of that axis, e.g. a type 1 barrier over a widget with
            // horizontal MATCH_CONSTRAINT and both left and right targets.
            while (true) {
                if (i >= this.widgetCount) {
                    break;
                }
                ConstraintWidget widget = this.widgets[i];
                if (this.allowsGoneWidgets || widget.allowedInBarrier()) {
                    int i2 = this.barrierType;
                    if ((i2 != 0 && i2 != 1) || widget.getHorizontalBehavior() != DimensionBehaviour.MATCH_CONSTRAINT || widget.left.target == null || widget.right.target == null) {
                        int i3 = this.barrierType;
                        if ((i3 == 2 || i3 == 3) && widget.getVerticalBehavior() == DimensionBehaviour.MATCH_CONSTRAINT && widget.top.target != null && widget.bottom.target != null) {
                            useRelaxedOptimization = true;
                            break;
                        }
                    } else {
                        useRelaxedOptimization = true;
                        break;
                    }
                }
                i++;
            }
            // True when either horizontal side of the barrier is connected; the next line checks
            // the vertical sides.
            boolean leftHasCenter = this.left.isConnected() || right.isConnected();
            boolean topHasCenter = top.isConnected() || bottom.isConnected();
            // Stronger equality only when no referenced widget is match-constraint and the barrier's side is connected
            boolean hasMatchConstraintWidgets = false;
            int i4 = this.barrierType;
            if (!useRelaxedOptimization && ((i4 == 0 && leftHasCenter) || ((i4 == 2 && topHasCenter) || ((i4 == 1 && leftHasCenter) || (i4 == 3 && topHasCenter))))) {
                hasMatchConstraintWidgets = true;
            }
            // 5 when the check above held, otherwise 4, used for every per-widget equality below.
            int strength = hasMatchConstraintWidgets ? 5 : 4;
            for (int i5 = 0; i5 < this.widgetCount; i5++) {
                ConstraintWidget widget2 = this.widgets[i5];
                if (this.allowsGoneWidgets || widget2.allowedInBarrier()) {
                    // The widget's anchor on the barrier's side gets a fresh variable, replacing
                    // any it held.
                    SolverVariable target = system.createObjectVariable(widget2.anchors[this.barrierType]);
                    ConstraintAnchor[] constraintAnchorArr2 = widget2.anchors;
                    int i6 = this.barrierType;
                    ConstraintAnchor constraintAnchor3 = constraintAnchorArr2[i6];
                    constraintAnchor3.solverVariable = target;
                    ConstraintAnchor constraintAnchor4 = constraintAnchor3.target;
                    int margin2 = 0;
                    // The widget's margin counts only when that anchor targets this barrier, e.g.
                    // barrier margin 8 and a right anchor linked with margin 3 give 11 for type 1.
                    if (constraintAnchor4 != null && constraintAnchor4.owner == this) {
                        margin2 = constraintAnchor3.margin;
                    }
                    // Left and top barriers subtract the widget margin in the row, right and
                    // bottom ones add it, each with a new slack of strength 0.
                    if (i6 == 0 || i6 == 2) {
                        SolverVariable solverVariable = constraintAnchor2.solverVariable;
                        int currentMargin = this.margin - margin2;
                        ArrayRow row = system.createRow();
                        SolverVariable slack = system.createSlackVariable();
                        slack.strength = 0;
                        row.setTripleConstraint(solverVariable, target, slack, currentMargin);
                        system.addRow(row);
                    } else {
                        SolverVariable solverVariable2 = constraintAnchor2.solverVariable;
                        int currentMargin2 = this.margin + margin2;
                        ArrayRow row2 = system.createRow();
                        SolverVariable slack2 = system.createSlackVariable();
                        slack2.strength = 0;
                        row2.setTripleConstraintPositive(solverVariable2, target, slack2, currentMargin2);
                        system.addRow(row2);
                    }
                    // Also ties barrier side to widget side at margin plus widget margin, with the
                    // strength chosen above.
                    system.addEquality(constraintAnchor2.solverVariable, target, this.margin + margin2, strength);
                }
            }
            // Joins the barrier's two sides at strength 8, then pulls the active side to the far
            // parent edge at strength 4 and the near one at 0; types 1 to 3 mirror this.
            if (this.barrierType == 0) {
                system.addEquality(right.solverVariable, this.left.solverVariable, 0, 8);
                SolverVariable solverVariable3 = this.left.solverVariable;
                system.addEquality(solverVariable3, parent.right.solverVariable, 0, 4);
                SolverVariable solverVariable4 = this.left.solverVariable;
                system.addEquality(solverVariable4, parent.left.solverVariable, 0, 0);
            } else if (this.barrierType == 1) {
                system.addEquality(this.left.solverVariable, right.solverVariable, 0, 8);
                SolverVariable solverVariable5 = this.left.solverVariable;
                system.addEquality(solverVariable5, parent.left.solverVariable, 0, 4);
                SolverVariable solverVariable6 = this.left.solverVariable;
                system.addEquality(solverVariable6, parent.right.solverVariable, 0, 0);
            } else if (this.barrierType == 2) {
                system.addEquality(bottom.solverVariable, top.solverVariable, 0, 8);
                SolverVariable solverVariable7 = top.solverVariable;
                system.addEquality(solverVariable7, parent.bottom.solverVariable, 0, 4);
                SolverVariable solverVariable8 = top.solverVariable;
                system.addEquality(solverVariable8, parent.top.solverVariable, 0, 0);
            } else if (this.barrierType == 3) {
                system.addEquality(top.solverVariable, bottom.solverVariable, 0, 8);
                SolverVariable solverVariable9 = top.solverVariable;
                system.addEquality(solverVariable9, parent.top.solverVariable, 0, 4);
                SolverVariable solverVariable10 = top.solverVariable;
                system.addEquality(solverVariable10, parent.bottom.solverVariable, 0, 0);
            }
        }
    }

    @Override
    public String toString() {
        // Yields e.g. "[Barrier] b {w1, w2}", or "[Barrier] b {}" with no referenced widgets.
        String description = "[Barrier] " + this.debugName + " {";
        for (int i = 0; i < this.widgetCount; i++) {
            ConstraintWidget widget = this.widgets[i];
            if (i > 0) {
                description = description + ", ";
            }
            description = description + widget.debugName;
        }
        return description + "}";
    }
}
