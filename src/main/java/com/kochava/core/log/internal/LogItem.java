/*
 * Holds one immutable log record and turns any object into its message text. JSON strings and JSON
 * values are pretty-printed, throwables become full stack traces, and anything else uses toString.
 * build converts the object first and then constructs the item. print writes the item to the
 * Android log one line at a time, and toString gives a single-line form.
 */
package com.kochava.core.log.internal;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.ObjectUtil;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class LogItem
{
	/**
	 * Ranges from 2 to 6, the same numbers as the android.util.Log priorities VERBOSE to ERROR, so
	 * print can pass it straight to Log.println.
	 */
	@IntRange(from = Logger.TRACE, to = Logger.ERROR) public final int level;
	@NonNull @Size(max = 10L) public final String companyTag;
	@NonNull @Size(max = 13L) public final String moduleTag;
	@NonNull public final String classTag;
	@NonNull public final String msgString;
	
	public LogItem(
			@IntRange(from = Logger.TRACE, to = Logger.ERROR) final int level,
			@NonNull @Size(max = 10L) final String companyTag,
			@NonNull @Size(max = 13L) final String moduleTag,
			@NonNull final String classTag,
			@NonNull final String msgString)
	{
		this.level = level;
		this.companyTag = companyTag;
		this.moduleTag = moduleTag;
		this.classTag = classTag;
		this.msgString = msgString;
	}
	
	public static String toMessageString(@Nullable final Object obj)
	{
		// Any failure during conversion is swallowed and the empty string is returned, so
		// rendering never throws into the code that is logging.
		try {
			// A string is tried as a JSON object first, then as a JSON array, and is used
			// unchanged only when both lookups return null.
			if (obj instanceof String) {
				final JsonObjectApi jsonObject = ObjectUtil.optJsonObject(obj);
				if (jsonObject != null) {
					return jsonObject.prettyPrint();
				}
				
				final JsonArrayApi jsonArray = ObjectUtil.optJsonArray(obj);
				if (jsonArray != null) {
					return jsonArray.prettyPrint();
				}
				
				return (String) obj;
			} else if (obj instanceof JsonObjectApi) {
				return ((JsonObjectApi) obj).prettyPrint();
			} else if (obj instanceof JsonArrayApi) {
				return ((JsonArrayApi) obj).prettyPrint();
			} else if (obj instanceof Throwable) {
				return Log.getStackTraceString((Throwable) obj);
			} else {
				if (obj == null) {
					return "null";
				}
				
				return obj.toString();
			}
		} catch (final Throwable ignore) {
		}
		
		return "";
	}
	
	@Contract(pure = true, value = "_, _, _, _, _ -> new")
	@NonNull
	public static LogItem build(
			@IntRange(from = Logger.TRACE, to = Logger.ERROR) final int level,
			@NonNull @Size(max = 10L) final String companyTag,
			@NonNull @Size(max = 13L) final String moduleTag,
			@NonNull final String classTag,
			@Nullable final Object obj)
	{
		final String msgString = toMessageString(obj);
		
		return new LogItem(level, companyTag, moduleTag, classTag, msgString);
	}
	
	public void print()
	{
		final String tag = companyTag + "/" + moduleTag;
		// Splitting on newlines gives each line its own log entry under the same tag, and the
		// class tag prefixes only the first line. For example, class tag Foo with message lines a
		// and b prints "Foo: a" and then "b".
		final String[] msgSplit = (classTag + ": " + msgString).split("\n");
		
		for (final String msgSplitItem : msgSplit) {
			Log.println(level, tag, msgSplitItem);
		}
	}
	
	@Override
	public String toString()
	{
		//noinspection UnnecessaryLocalVariable
		final String msgString = Logger.fromLevel(level, false) + "/" + companyTag + "/" + moduleTag + ": " + classTag + ": " + this.msgString;
		return msgString;
	}
}
