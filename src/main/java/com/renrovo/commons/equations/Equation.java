package com.renrovo.commons.equations;

import java.util.Map;

/**
 * A relation between two expressions over variables of type T (e.g. "Index % 2 == 0"): it holds or
 * not for given values of the variables.
 */
public class Equation<T> {
    /** An expression: its value for the variables' values. */
    public interface Expression<T> {
        T evaluate(Map<String, T> variables);
    }

    /** A comparison of two values. */
    public interface Relation<T> {
        boolean holds(T left, T right);
    }

    public final Expression<T> left;
    public final Relation<T> relation;
    public final Expression<T> right;

    public Equation(Expression<T> left, Relation<T> relation, Expression<T> right) {
        this.left = left;
        this.relation = relation;
        this.right = right;
    }
}
