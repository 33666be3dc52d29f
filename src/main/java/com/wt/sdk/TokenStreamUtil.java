/*
 * Turns a dot-separated token into a StreamToken. The second segment is decoded as URL-safe Base64
 * into UTF-8 JSON, four fields are read from it, and sigress is rebuilt into a socket address that
 * carries the whole token. Any decode, parse or missing-field failure is printed and gives null.
 */
package com.wt.sdk;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenStreamUtil {
    private static String decodeStreamToken(String stringToken) throws UnsupportedEncodingException {
        String[] splitted = stringToken.split("\\.");
        // A token with no dot has no second segment, so the payload is empty.
        if (splitted.length > 1) {
            byte[] data = Base64.decode(splitted[1], Base64.URL_SAFE);
            return new String(data, StandardCharsets.UTF_8);
        }
        return "";
    }

    private static String getSigress(String source, String token) {
        String result = "wss://{0}/room?token={1}";
        return MessageFormat.format(result, source, token);
    }

    public static StreamToken parseStreamToken(String stringToken) {
        try {
            String jsonString = decodeStreamToken(stringToken);
            JSONObject jsonObject = new JSONObject(jsonString);

            // get throws JSONException when a key is missing, so all four keys are required.
            String rid = jsonObject.get("rid").toString();
            String unct = jsonObject.get("unct").toString();
            String sigress = getSigress(jsonObject.get("sigress").toString(), stringToken);
            String exp = jsonObject.get("exp").toString();

            return new StreamToken(stringToken, rid, unct, sigress, exp);
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

}
