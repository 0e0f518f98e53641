package com.lanmelor;

import java.util.ArrayList;

/**
 * A row reads subjectVariable = constant + sum of coefficient * variable, as toString prints it.
 * Coefficients live in variableTable, which only the SolverCache constructor sets.
 */
public class SolverRow {
    /**
     * The variable this row defines, or null when the row has no subject.
     */
    public SolverVariable subjectVariable = null;
    /**
     * Constant term of the row.
     */
    public float constant = 0;

    public ArrayList<SolverVariable> variableList = new ArrayList<>();

    public boolean isEnabled = false;

    public RowVariableTable variableTable;

    public SolverRow() {
    }

    /**
     * Folds the value of the given variable into the constant and removes the variable
     * from the row.
     *
     * @param linearSystem         the owning system (unused)
     * @param variable             the variable to remove
     * @param removeFromDefinition whether the variable also drops its reference to this row
     */
    public void addVariableToRow(LinearSystem linearSystem, SolverVariable variable,
            boolean removeFromDefinition) {
        // Variables without a valid value are left in the row.
        if (!variable.valid) {
            return;
        }

        float amount = variableTable.valueOf(variable);

        // constant += coefficient * variable value
        this.constant = constant + (amount * variable.value);

        // The term is removed after folding so it is not counted twice. For example, coefficient 2
        // and value 3 add 6 to the constant.
        variableTable.removeVariable(variable, removeFromDefinition);

        if (removeFromDefinition) {
            variable.removeFromRow(this);
        }
    }

    /**
     * Picks the slack or error variable with the most negative coefficient.
     *
     * @return the candidate, skipping variables flagged in avoid and pivotCandidate itself;
     * null if there is none.
     */
    public final SolverVariable findPivotCandidate(boolean[] avoid, SolverVariable pivotCandidate) {
        SolverVariable result = null;
        // Starting at 0 admits only strictly negative coefficients. Among equal coefficients the
        // first one found is kept.
        float value = 0;

        int length = variableTable.size();
        for (int i = 0; i < length; i++) {
            float amount = variableTable.coefficientAt(i);
            if (amount >= 0) {
                continue;
            }
            SolverVariable v = variableTable.variableAt(i);

            // avoid is indexed by variable id, so it must be longer than every id in the row.
            if (avoid != null && avoid[v.id]) {
                continue;
            }
            if (v == pivotCandidate) {
                continue;
            }
            // We only want slack or error variables.
            if (v.type == layout.solver.core.variable.VariableType.SLACK
                    || v.type == layout.solver.core.variable.VariableType.ERROR) {
                if (amount < value) {
                    value = amount;
                    result = v;
                }
            }
        }
        return result;
    }

    /**
     * Adds the variable with a weight derived from its strength (1 to 5).
     */
    public void applyStrengthWeight(SolverVariable slackOrErrorWeight) {
        // Each strength step multiplies the weight by 1000. Strengths outside 1 to 5 keep weight
        // 1.
        float weight = 1.0f;
        switch (slackOrErrorWeight.strength) {
            case 1:
                weight = 1.0f;
                break;
            case 2:
                weight = 1000.0f;
                break;
            case 3:
                weight = 1000000.0f;
                break;
            case 4:
                weight = 1000000000.0f;
                break;
            case 5:
                weight = 1000000000000.0f;
                break;
        }

        variableTable.add(slackOrErrorWeight, weight);
    }


    /**
     * Sets the terms 0.5 * v3 + 0.5 * slackOrErrorWeight - 0.5 * v1 - 0.5 * v2
     * with the constant -bias.
     */
    public SolverRow setHalfCentered(
            SolverVariable v1,
            SolverVariable v2,
            SolverVariable v3,
            SolverVariable slackOrErrorWeight, float bias
    ) {
        // The terms go through add, but the constant is overwritten. For example, bias 4 gives
        // constant -4.
        this.variableTable.add(v3, 0.5f);
        this.variableTable.add(slackOrErrorWeight, 0.5f);
        this.variableTable.add(v1, -0.5f);
        this.variableTable.add(v2, -0.5f);
        this.constant = -bias;
        return this;
    }

    /**
     * Sets the terms -widget + attachA + attachB; a negative offset flips all signs and
     * its absolute value becomes the constant.
     */
    public SolverRow setTripleConstraintPositive(
            SolverVariable widget,
            SolverVariable attachA,
            SolverVariable attachB,
            int offset
    ) {
        boolean negate = false;
        // An offset of 0 leaves the constant untouched. For example, offset -3 sets constant 3 and
        // adds widget - attachA - attachB.
        if (offset != 0) {
            if (offset < 0) {
                offset = -offset;
                negate = true;
            }
            this.constant = offset;
        }

        if (!negate) {
            this.variableTable.add(widget, -1.0f);
            this.variableTable.add(attachA, 1.0f);
            this.variableTable.add(attachB, 1.0f);
        } else {
            this.variableTable.add(widget, 1.0f);
            this.variableTable.add(attachA, -1.0f);
            this.variableTable.add(attachB, -1.0f);
        }

        return this;
    }

    /**
     * Clears the row so it can be reused.
     */
    public void reset() {
        // isEnabled and variableList are not touched.
        this.variableTable.clear();
        this.subjectVariable = null;
        this.constant = 0;
    }

    /**
     * Sets the terms -v1 + v2 - v3; a negative bias flips all signs and its absolute
     * value becomes the constant.
     */
    public SolverRow setTripleConstraint(SolverVariable v1, SolverVariable v2,
            SolverVariable v3, int bias) {
        boolean negate = false;
        // A bias of 0 leaves the constant untouched. For example, bias -2 sets constant 2 and adds
        // v1 - v2 + v3.
        if (bias != 0) {
            if (bias < 0) {
                bias = -bias;
                negate = true;
            }
            this.constant = bias;
        }

        if (!negate) {
            this.variableTable.add(v1, -1.0f);
            this.variableTable.add(v2, 1.0f);
            this.variableTable.add(v3, -1.0f);
        } else {
            this.variableTable.add(v1, 1.0f);
            this.variableTable.add(v2, -1.0f);
            this.variableTable.add(v3, 1.0f);
        }

        return this;
    }

    /**
     * Sets the terms -v1 + v2 + weight * sv2 - weight * sv1.
     */
    public SolverRow setScaledPair(SolverVariable v1, SolverVariable v2,
            SolverVariable sv2, SolverVariable sv1, float weight) {
        this.variableTable.add(v1, -1.0f);
        this.variableTable.add(v2, 1.0f);
        this.variableTable.add(sv2, weight);
        this.variableTable.add(sv1, -weight);
        return this;
    }

    /**
     * Adds a positive ("ep") and a negative ("em") error variable of the given strength.
     */
    public SolverRow setErrorTerms(LinearSystem linearSystem, int errorMultiplier) {
        // Each call creates two new error variables, so a second call adds four terms in total.
        this.variableTable.add(
                linearSystem.createErrorVariable(errorMultiplier, "ep"), 1.0f);
        this.variableTable.add(
                linearSystem.createErrorVariable(errorMultiplier, "em"), -1.0f);

        return this;
    }

    /**
     * Substitutes the given row into this one, scaling its constant accordingly.
     */
    public void addScaledRow(SolverRow row, boolean removeFromDefinition) {
        // addRow returns the factor applied to the row, and the constant is scaled by the same
        // factor. For example, factor 2 and row constant 5 add 10. When removeFromDefinition is
        // true, row must have a subject.
        float value = this.variableTable.addRow(row, removeFromDefinition);
        this.constant += (row.constant * value);
        if (removeFromDefinition) {
            row.subjectVariable.removeFromRow(this);
        }
    }

    /**
     * Makes v the subject of the row and normalizes the row by its coefficient.
     */
    public void changeSubject(SolverVariable v) {
        if (this.subjectVariable != null) {
            // Remove previous
            this.variableTable.add(this.subjectVariable, -1.0f);
            this.subjectVariable = null;
        }

        // This is the negated coefficient of v. For example, coefficient -2 gives 2, and constant
        // 6 becomes 3. A value of 1 needs no division.
        float amount = this.variableTable.removeVariable(v, true) * -1;
        this.subjectVariable = v;
        if (amount == 1) {
            return;
        }
        this.constant = this.constant / amount;
        this.variableTable.divideRow(amount);
    }

    /**
     * Replaces the variables of this row with those of the given row; the constant
     * is not copied.
     */
    public void copyFrom(SolverRow solverRow) {
        // A null row leaves this row unchanged. The subject is cleared while the constant and
        // isEnabled stay.
        if (solverRow == null) {
            return;
        }
        this.subjectVariable = null;
        this.variableTable.clear();
        for (int i = 0; i < solverRow.variableTable.size(); i++) {
            final SolverVariable variable = solverRow.variableTable.variableAt(i);
            final float value = solverRow.variableTable.coefficientAt(i);
            this.variableTable.putVariable(variable, value, true);
        }
    }

    /**
     * ls is not used. Only variables flagged in avoid are excluded.
     */
    public SolverVariable pickEntryCandidate(LinearSystem ls, boolean[] avoid) {

        // The entry is the slack or error variable with the most negative coefficient.
        return findPivotCandidate(avoid, null);
    }


    @Override
    public String toString() {
        // Null variables and zero coefficients are skipped, and an empty right side prints "0.0".
        // For example, subject x, constant 2, a at -1 and b at 3 print "x = 2.0 - a + 3.0 b".
        String result = "";
        String subject = "";
        if (subjectVariable == null) {
            subject = subject + "0";
        } else {
            subject = subject + subjectVariable;
        }
        result += subject + " = ";

        boolean flag = false;

        // A non-zero constant is printed first.
        if (constant != 0) {
            result += constant;
            flag = true;
        }

        int count = variableTable.size();
        for (int i = 0; i < count; i++) {
            SolverVariable variable = variableTable.variableAt(i);
            if (variable == null) {
                continue;
            }
            float amount = variableTable.coefficientAt(i);
            if (amount == 0) {
                continue;
            }
            String name;
            if (variable.name != null) {
                name = variable.name;
            } else {
                name = "" + variable.id;
            }
            // We set the +- between values to represent a real equation
            if (!flag) {
                // The first term only gets a sign when it is negative.
                if (amount < 0) {
                    result += "- ";
                    amount = -amount;
                }
            } else {

                {
                    if (amount > 0) {
                        result += " + ";
                    } else {
                        result += " - ";
                        amount = -amount;
                    }
                }
            }

            if (amount == 1) {
                result += name;
            } else {
                result += amount + " " + name;
            }
            flag = true;
        }
        if (!flag) {
            result += "0.0";
        }
        return result;
    }

    public SolverRow(SolverCache cache) {
        // Only this constructor gives the row a table. The no-arg constructor leaves variableTable
        // null.
        variableTable = new LinkedVariableTable(this, cache);
    }

}
