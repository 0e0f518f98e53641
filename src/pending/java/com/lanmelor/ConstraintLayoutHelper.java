/*
 * Static helpers for a constraint solver. measureMatchConstraint pins a MATCH_PARENT child to its
 * parent's edges with equalities in system and records the resulting start and size. hasFlag tests
 * bit masks.
 */
package com.lanmelor;

import ui.constraint.solver.widgets.core.DimensionBehavior;

// 辅助函数工具类
public abstract class ConstraintLayoutHelper {
    public static boolean[] flags = new boolean[3];

    // 测量约束
    public static void measureMatchConstraint(OaidResult parent, LinearSystem system, ConstraintWidget constraint) {
        // -1 marks an axis with no match; each branch below sets 2 only when it pins the child.
        constraint.horizontalMatchType = -1;
        constraint.verticalMatchType = -1;

        // Skipped when the parent wraps its content horizontally. For example, a parent width of
        // 400 with margins 10 and 20 pins left at 10 and right at 380, giving start 10 and
        // dimension 370.
        if ((parent.dimensionBehaviours[0] != DimensionBehavior.WRAP_CONTENT)
                && (constraint.dimensionBehaviours[0] == DimensionBehavior.MATCH_PARENT)) {
            int leftMargin = constraint.left.margin;
            int right = parent.getWidth() - constraint.right.margin;
            constraint.left.solverVariable = system.createObjectVariable(constraint.left);
            constraint.right.solverVariable = system.createObjectVariable(constraint.right);
            system.addEquality(constraint.left.solverVariable, leftMargin);
            system.addEquality(constraint.right.solverVariable, right);

            constraint.horizontalMatchType = 2;
            constraint.horizontalStartPosition = leftMargin;
            constraint.horizontalDimension = right - leftMargin;

            // Only the stored dimension is raised to minWidth; the two equalities already added
            // keep their values.
            if (constraint.horizontalDimension < constraint.minWidth) {
                constraint.horizontalDimension = constraint.minWidth;
            }
        }

        if ((parent.dimensionBehaviours[1] != DimensionBehavior.WRAP_CONTENT)
                && (constraint.dimensionBehaviours[1] == DimensionBehavior.MATCH_PARENT)) {
            int t = constraint.top.margin;
            int b = parent.getHeight() - constraint.bottom.margin;
            constraint.top.solverVariable = system.createObjectVariable(constraint.top);
            constraint.bottom.solverVariable = system.createObjectVariable(constraint.bottom);
            system.addEquality(constraint.top.solverVariable, t);
            system.addEquality(constraint.bottom.solverVariable, b);

            // The baseline is pinned at top plus baselineDistance when that distance is positive
            // or visibility is 8.
            if ((constraint.baselineDistance > 0) || (constraint.visibility == 8)) {
                constraint.baseline.solverVariable = system.createObjectVariable(constraint.baseline);
                system.addEquality(constraint.baseline.solverVariable, t + constraint.baselineDistance);
            }

            constraint.verticalMatchType = 2;
            constraint.verticalStartPosition = t;
            constraint.verticalDimension = b - t;

            if (constraint.verticalDimension < constraint.minHeight) {
                constraint.verticalDimension = constraint.minHeight;
            }
        }
    }

    // 判断 flag 是否包含 mask 的全部位
    public static final boolean hasFlag(int flag, int mask) {
        // True only when every mask bit is set in flag: flag 0b1011 with mask 0b0011 gives true,
        // mask 0b0110 gives false, and a zero mask always gives true.
        return (flag & mask) == mask;
    }
}
