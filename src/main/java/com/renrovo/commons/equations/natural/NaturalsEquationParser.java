package com.renrovo.commons.equations.natural;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.equations.Equation;

import java.util.Map;

/**
 * Reads an equation over integers: two expressions (integers, variables, + - * / %, parentheses)
 * joined by ==, =, !=, &lt;, &lt;=, &gt; or &gt;=. Null when the text is not such an equation.
 */
public class NaturalsEquationParser implements IParser<Equation<Integer>> {
    private final ILogger logger;
    private String text;
    private int pos;

    public NaturalsEquationParser(ILogger logger) {
        this.logger = logger;
    }

    @Override
    public synchronized Equation<Integer> parse(String content) {
        text = content == null ? "" : content;
        pos = 0;
        try {
            Equation.Expression<Integer> left = sum();
            Equation.Relation<Integer> relation = relation();
            Equation.Expression<Integer> right = sum();
            skipSpaces();
            if (pos != text.length()) {
                throw new IllegalArgumentException("unexpected '" + text.substring(pos) + "'");
            }
            return new Equation<Integer>(left, relation, right);
        } catch (IllegalArgumentException e) {
            logger.error("invalid equation '" + text + "': " + e.getMessage());
            return null;
        }
    }

    private void skipSpaces() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    private boolean take(String token) {
        skipSpaces();
        if (text.startsWith(token, pos)) {
            pos += token.length();
            return true;
        }
        return false;
    }

    private Equation.Relation<Integer> relation() {
        if (take("==") || take("=")) {
            return (a, b) -> a.intValue() == b.intValue();
        }
        if (take("!=")) {
            return (a, b) -> a.intValue() != b.intValue();
        }
        if (take("<=")) {
            return (a, b) -> a <= b;
        }
        if (take(">=")) {
            return (a, b) -> a >= b;
        }
        if (take("<")) {
            return (a, b) -> a < b;
        }
        if (take(">")) {
            return (a, b) -> a > b;
        }
        throw new IllegalArgumentException("comparison expected");
    }

    private Equation.Expression<Integer> sum() {
        Equation.Expression<Integer> left = product();
        while (true) {
            final Equation.Expression<Integer> l = left;
            if (take("+")) {
                final Equation.Expression<Integer> r = product();
                left = vars -> nullSafe(l.evaluate(vars), r.evaluate(vars), '+');
            } else if (take("-")) {
                final Equation.Expression<Integer> r = product();
                left = vars -> nullSafe(l.evaluate(vars), r.evaluate(vars), '-');
            } else {
                return left;
            }
        }
    }

    private Equation.Expression<Integer> product() {
        Equation.Expression<Integer> left = atom();
        while (true) {
            final Equation.Expression<Integer> l = left;
            char op;
            if (take("*")) {
                op = '*';
            } else if (take("/")) {
                op = '/';
            } else if (take("%")) {
                op = '%';
            } else {
                return left;
            }
            final Equation.Expression<Integer> r = atom();
            final char o = op;
            left = vars -> nullSafe(l.evaluate(vars), r.evaluate(vars), o);
        }
    }

    private static Integer nullSafe(Integer a, Integer b, char op) {
        if (a == null || b == null) {
            return null;
        }
        switch (op) {
            case '+':
                return a + b;
            case '-':
                return a - b;
            case '*':
                return a * b;
            case '/':
                return b == 0 ? null : a / b;
            default:
                return b == 0 ? null : a % b;
        }
    }

    private Equation.Expression<Integer> atom() {
        skipSpaces();
        if (take("(")) {
            Equation.Expression<Integer> inner = sum();
            if (!take(")")) {
                throw new IllegalArgumentException("')' expected");
            }
            return inner;
        }
        int start = pos;
        if (pos < text.length() && Character.isDigit(text.charAt(pos))) {
            while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                pos++;
            }
            final Integer value = Integer.valueOf(text.substring(start, pos));
            return vars -> value;
        }
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) {
            pos++;
        }
        if (start == pos) {
            throw new IllegalArgumentException("value expected at " + pos);
        }
        final String name = text.substring(start, pos);
        return (Map<String, Integer> vars) -> vars == null ? null : vars.get(name);
    }
}
