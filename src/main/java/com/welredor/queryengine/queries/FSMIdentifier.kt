/*
 * Groups four arrays under one type; equality compares references, not array contents.
 */
package com.welredor.queryengine.queries

public class FSMIdentifier(public val sources: Array<CharArray>, public val targets: Array<IntArray?>, public val suArray: IntArray, public val teArray: BooleanArray)
