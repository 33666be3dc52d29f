/*
 * Keeps one process-wide ConfigLoader in a static field: setInstance stores it and getInstance
 * returns it, or null before any set. The loader reads a raw resource holding a JSON object,
 * parses it with Gson into a String-to-String map on the first getValue, and answers later lookups
 * from that map.
 */
package com.bt.tv.commonplayer;

import android.content.Context;

import com.bt.tv.common.reporting.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

import app.player.ResIds;

/**
 * Implement base class and set it in the config holder
 */

public class ConfigHolder {

    public  static abstract class ConfigLoader {


        public static final String TAG = "f$a";
        public Map<String, String> configMap;

        /**
         * Joins every line with no separator between them. On a read error it logs and returns
         * whatever was appended so far, and the finally block closes the stream in both cases.
         */
        public StringBuilder readRawResource(Context context, int resId) {

            // Read file using buffered stream reader
            BufferedReader in = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(resId)));
            StringBuilder stringResult = new StringBuilder();

            try {
                // append all lines to one final string
                String line;
                while ((line = in.readLine()) != null) {
                    stringResult.append(line);
                }
            } catch (IOException e) {
                Log.e(TAG, "Failed to load config JSON", e);
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, "Failed to close config resource", e);
                }
            }
            return stringResult;
        }

        public String getValue(Context context, String key) {
            if(configMap==null) {
                // Loading is retried on each call while the map is still null, which happens when
                // Gson returns null for an empty resource.
                loadConfig(context);
            }

            String value = null;
            if (configMap != null) {
                value = configMap.get(key);
            }

            return value;
        }

        /**
         * Always reads ResIds.resId. Malformed JSON makes Gson throw, and the exception reaches
         * the getValue caller.
         */
        public final void loadConfig(Context context) {
            StringBuilder stringResult = readRawResource(context, ResIds.resId);
            Gson gson = new Gson();
            Map<String, String> configMap = gson.fromJson(stringResult.toString(), new TypeToken<Map<String, String>>(){}.getType());
            this.configMap = configMap;
        }
    }

    public static ConfigLoader instance = null;

    public static ConfigLoader getInstance() {
        return instance;
    }


    public static void setInstance(ConfigLoader instance) {
        ConfigHolder.instance = instance;
    }

}
