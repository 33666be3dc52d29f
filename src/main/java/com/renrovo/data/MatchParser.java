/*
 * Turns JSON text into a Match with Gson, logging through NullLogger unless a logger is supplied.
 * When the text is not valid JSON for Match, it returns Match.empty.
 */
package com.renrovo.data;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.NullLogger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class MatchParser implements IParser<Match> {

    private ILogger logger = NullLogger.instance;
    private Gson gson = new Gson();

    public MatchParser() {
    }

    public MatchParser(ILogger logger) {
        this.logger = logger.getLogger(this);
    }

    @Override
    public Match parse(String pContent) {
        logger.debug("Parse match content");
        // Only JsonSyntaxException falls back to Match.empty. Text that Gson maps to null, such as
        // an empty string, returns null instead.
        Match output = Match.empty;
        try {
            output = gson.fromJson(pContent, Match.class);
            logger.debug("Parse successful");
        } catch (JsonSyntaxException e) {
            logger.warning("Parse failed with error " + String.valueOf(e));
        }
        return output;
    }

}
