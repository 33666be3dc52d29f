/*
 * Converts sentinel JSON into a Sentinel with Gson, mapping syntax errors and empty content to the
 * shared Sentinel.Invalid so callers always get a non-null result on those paths.
 */
package com.renrovo.commons.pushengine;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.NullLogger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class SentinelParser implements IParser<Sentinel> {

    private ILogger logger = NullLogger.instance;
    private Gson gson;

    public SentinelParser() {
        this.gson = new Gson();
    }

    public SentinelParser(ILogger logger) {
        this();
        this.logger = logger.getLogger(this);
    }

    @Override
    public Sentinel parse(final String content) {
        logger.verbose("Parsing content for Sentinel");
        Sentinel result = null;

        try{
            // Only JsonSyntaxException is caught here; any other runtime exception from Gson
            // reaches the caller.
            result = gson.fromJson(content, Sentinel.class);
        }
        catch (JsonSyntaxException jsex){
            logger.warning("Parse failed with error " + jsex);
        }

        // Gson returns null for empty input, and result stays null if the exception path
        // runs, so null means empty or unparseable content.
        if (result == null){
            logger.error("parse failed, invalid content");
            // Returned by reference, not copied, because SmartPullCollection recognises it by
            // identity.
            result = Sentinel.Invalid;
        }
        else{
            logger.verbose("Parse successful");
        }
        return result;
    }
}
