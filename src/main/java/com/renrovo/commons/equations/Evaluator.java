package com.renrovo.commons.equations;

import java.util.Map;

/**
 * Evaluates equations for values of their variables.
 */
public final class Evaluator {
    private Evaluator() { }

    /** Whether the equation holds for the values; false when it is missing or a variable has no value. */
    public static <T> boolean isEquationSatisfied(Map<String, T> variables, Equation<T> equation) {
        if (equation == null) {
            return false;
        }
        T left = equation.left.evaluate(variables);
        T right = equation.right.evaluate(variables);
        return left != null && right != null && equation.relation.holds(left, right);
    }
}
