/*
 * Turns one JSON object into a PlayByPlay. parse reads the type, time code, id and reference, then
 * passes the Body object to parseBody, which builds the subclass that matches the type.
 * parseItemType maps the type text without regard to case, and parsePlatforms turns platform
 * arrays into string lists. parse lets exceptions escape, while parseSafe logs them and returns
 * null.
 */
package com.renrovo.divaandroidlib.services.PushEngine;

import android.text.TextUtils;

import com.renrovo.divaandroidlib.utils.TimeAbsolute;
import com.renrovo.divaandroidlib.utils.TimeSpan2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pbp parser that converts json to map
 */
public class PlayByPlayParser {

    /**
     * Main entry point for correct parsing
     * @param jsonObject json containing the item to parse
     * @return PlayByPlay
     * @throws JSONException error while parsing
     */
    public static PlayByPlay parse(JSONObject jsonObject) throws JSONException {
        // Type is required and is read first; an unrecognised value becomes UNKNOWN instead of
        // failing, and later yields a null body.
        PlayByPlayItemType type = parseItemType(jsonObject.getString("Type"));
        // optString gives an empty string for a missing key, so the isEmpty check rejects both a
        // missing and an empty time code.
        String timecode = jsonObject.optString("TimeCode");
        if (TextUtils.isEmpty(timecode)) {
            throw new JSONException("time code cannot be empty or null");
        }
        // Id is required; RefBody below is optional and becomes an empty string when absent.
        String id = jsonObject.getString("Id");
        return new PlayByPlay(
                id,
                TimeAbsolute.parseUTCString(timecode, null),
                type,
                jsonObject.optString("RefBody"),
                parseBody(id, type, jsonObject.optJSONObject("Body"))
        );
    }

    /**
     * Parse the body
     * @param id id of the single activity
     * @param type type of the single activity
     * @param bodyNode JSONObject of the body
     * @return PlayByPlayBody, or a subtype of it, or null for unknown types
     * @throws JSONException error while parsing
     */
    public static PlayByPlayBody parseBody(String id, PlayByPlayItemType type, JSONObject bodyNode) throws JSONException {
        // The SRM, PBP, COM and CHP branches read from bodyNode directly, so a missing Body throws
        // for those types; UNKNOWN returns null without touching it.
        switch (type) {
            case SRM:
                return new PlayByPlayBodySrm(
                        bodyNode.getString("ScoreA"),
                        bodyNode.getString("ScoreB"),
                        bodyNode.optString("AggregateScoreA", ""),
                        bodyNode.optString("AggregateScoreB", ""),
                        bodyNode.getString("OpponentNameA"),
                        bodyNode.getString("OpponentNameB"),
                        bodyNode.getString("OpponentShortNameA"),
                        bodyNode.getString("OpponentShortNameB"),
                        bodyNode.getString("OpponentCodeA"),
                        bodyNode.getString("OpponentCodeB")
                );
            case PBP:
            case COM:
            {
                Long seekOffset = TimeSpan2.INSTANCE.parseMillis(
                        bodyNode.getString("SeekOffset"),
                        true,
                        3
                );
                // When parseMillis returns null the offset is stored as 0, so seekOffset is never
                // null for PBP and COM bodies.
                if (seekOffset == null) {
                    seekOffset = 0L;
                }
                // Mode is required and upper-cased. Opponent defaults to empty before
                // upper-casing, Priority to 0, and VideoRef and VideoRefRevision to empty strings.
                // The arguments are positional, so their order must match the constructor's.
                return new PlayByPlayBodyPbpCom(
                        bodyNode.getString("Type"),
                        bodyNode.getString("Text"),
                        seekOffset,
                        bodyNode.optString("GameTime", ""),
                        bodyNode.getString("Mode").toUpperCase(),
                        bodyNode.optString("Opponent", "").toUpperCase(),
                        bodyNode.optInt("Priority"),
                        bodyNode.optString("VideoRef"),
                        bodyNode.optString("VideoRefRevision"),
                        parsePlatforms(bodyNode.optJSONArray("VideoRefPlatforms")),
                        parsePlatforms(bodyNode.optJSONArray("Video360Platforms"))
                );
            }
            case CHP:
                return new PlayByPlayBodyChp(
                        bodyNode.getString("Title"),
                        bodyNode.getString("Subtitle")
                );
            case ALERT:
                return PlayByPlayBodyAlert.Companion.parse(bodyNode);
            default:
                return null;
        }
    }

    /**
     * Convert in PlayByPlayItemType the string containing the type
     * @param typeString string containing type
     * @return corresponding PlayByPlayItemType, or PlayByPlayItemType.UNKNOWN if string is invalid
     */
    public static PlayByPlayItemType parseItemType(String typeString) {
        // A null type is treated as empty and falls through to UNKNOWN; matching uses the
        // upper-cased text, so "pbp" and "PBP" both give PBP.
        if(typeString == null) typeString = "";
        switch (typeString.toUpperCase()) {
            case "PBP":
                return PlayByPlayItemType.PBP;
            case "COM":
                return PlayByPlayItemType.COM;
            case "SRM":
                return PlayByPlayItemType.SRM;
            case "CHP":
                return PlayByPlayItemType.CHP;
            case "ALERT":
                return PlayByPlayItemType.ALERT;
            default:
                return PlayByPlayItemType.UNKNOWN;
        }
    }

    /**
     * Returns null, not an empty list, for an absent array. Otherwise each element must be an
     * object with a string P, e.g. [{"P":"a"},{"P":"b"}] gives [a, b]; a non-object element or a
     * missing P throws.
     */
    public static ArrayList<String> parsePlatforms(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        ArrayList<String> result = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            String platform = array.getJSONObject(i).getString("P");
            result.add(platform);
        }
        return result;
    }

    /**
     * @see PlayByPlayParser#parse(org.json.JSONObject)
     */
    public static PlayByPlay parseSafe(JSONObject jsonObject) {
        // Catches every exception, including runtime ones from the body branches, prints the stack
        // trace and returns null, so callers must check for null.
        try {
            return PlayByPlayParser.parse(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
