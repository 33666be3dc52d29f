/*
 * Identity parser that returns its input unchanged, shared through the static instance.
 */
package com.renrovo.commons.common;

public class SelfParser  implements IParser<String> {
    public static final IParser<String> instance = new SelfParser();

    @Override
    public String parse(String value) {
        return value;
    }
}
