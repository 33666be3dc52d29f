/*
 * Builds log messages for three kinds of check: a value compared against a minimum, a missing or
 * empty field, and a wrong value compared with an expected one.
 */
package com.renrovo.commons.common;

public interface ILogMessageProvider
{
    void prepareLogForMinimumValue(String context, String minimumValueName, String comparedValueName, String tracked, String message, String comment, boolean remote);
    void prepareLogForMissingOrEmpty(String context, String nameMissingOrEmpty, String message, String comment, String buffer, boolean sent, boolean remote);
    void prepareLogForWrong(String context, String nameWrong, String message, String comment, String buffer, String expected, boolean remote);
}
