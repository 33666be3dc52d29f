/*
 * Turns a JSON array text into Alerts objects. Only entries whose Type is "alert" (any case) and
 * that have a Body object are read. An entry is kept only when Id, TimeCode, Text and VideoId are
 * present and non-empty and SeekTime parses as an ISO date-time. Validity is kept as raw text and
 * interpreted later by AlertManager.
 */
package com.renrovo.alert;

import com.renrovo.commons.common.IParser;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class AlertParser implements IParser<List<Alerts>> {

    private static final String ALERT = "alert";
    /**
     * The ISO parser accepts a date with optional time and offset, and withZoneUTC reads strings
     * that have no offset as UTC.
     */
    private static DateTimeFormatter dateFormat = ISODateTimeFormat.dateTimeParser().withZoneUTC();
    
    @Override
    public List<Alerts> parse(String content) {
        
        List<Alerts> listAlerts = new ArrayList<Alerts>();

        JsonParser parser = new JsonParser();
        JsonArray array;

        try {
        	
            // getAsJsonArray throws IllegalStateException when the top-level value is not an
            // array, for example a single object.
            array = parser.parse(content).getAsJsonArray();
        }
        catch (JsonSyntaxException e) {
            
            // Malformed JSON yields an empty list, which AlertManager logs as an access or parse
            // error.
            return new ArrayList<Alerts>();
        }
        catch(IllegalStateException e) {
        	
        	return new ArrayList<Alerts>();
        }

        for (JsonElement element : array) {
            
            Alerts alert = new Alerts();

            JsonObject jsontobj = element.getAsJsonObject();
            
            // JSON null, a missing key and an empty string all become null, and any of these
            // excludes the entry at the final check.
            alert.Id = jsontobj.get("Id") != null && !jsontobj.get("Id").isJsonNull() && !jsontobj.get("Id").getAsString().equals("") ? jsontobj.get("Id").getAsString() : null;
            
            try {
                
                // An unparsable TimeCode also becomes null through the catch below, which drops
                // the entry.
                alert.TimeCode = jsontobj.get("TimeCode") != null && !jsontobj.get("TimeCode").isJsonNull() && !jsontobj.get("TimeCode").getAsString().equals("") ? DateTime.parse(jsontobj.get("TimeCode").getAsString(), dateFormat) : null;
            }
            catch (IllegalArgumentException ex) {
                
                alert.TimeCode = null;
            }
            
            // Lowercased and defaulted to "", so the ALERT comparison below never meets a null.
            alert.Type = jsontobj.get("Type") != null && !jsontobj.get("Type").isJsonNull() && !jsontobj.get("Type").getAsString().equals("") ? jsontobj.get("Type").getAsString().toLowerCase() : "";
            alert.RefBody = jsontobj.get("RefBody") != null && !jsontobj.get("RefBody").isJsonNull() ? jsontobj.get("RefBody").getAsString() : "";
            
            JsonObject bodyJsonObj = null;
            bodyJsonObj = jsontobj.get("Body") != null && !jsontobj.get("Body").isJsonNull() ? jsontobj.get("Body").getAsJsonObject() : null;

            // Entries of another type or without a Body are skipped and never added.
            if (bodyJsonObj != null && alert.Type.equalsIgnoreCase(ALERT)) {

                alert.Body.Type = bodyJsonObj.get("Type") != null && !bodyJsonObj.get("Type").isJsonNull() ? bodyJsonObj.get("Type").getAsString().toLowerCase() : "";
                // Empty text becomes null, so an alert with blank text is never returned.
                alert.Body.Text = bodyJsonObj.get("Text") != null && !bodyJsonObj.get("Text").isJsonNull() && !bodyJsonObj.get("Text").getAsString().equals("") ? bodyJsonObj.get("Text").getAsString() : null;
                alert.Body.Detail = bodyJsonObj.get("Detail") != null && !bodyJsonObj.get("Detail").isJsonNull() ? bodyJsonObj.get("Detail").getAsString() : "";
                alert.Body.GameTime = bodyJsonObj.get("GameTime") != null && !bodyJsonObj.get("GameTime").isJsonNull() ? bodyJsonObj.get("GameTime").getAsString() : "";

                DateTime seektime = null;
                
                try {
                    
                    // On a parse failure seektime stays null.
                    seektime = bodyJsonObj.get("SeekTime") != null && !bodyJsonObj.get("SeekTime").isJsonNull() && !bodyJsonObj.get("SeekTime").getAsString().equals("") ? DateTime.parse(bodyJsonObj.get("SeekTime").getAsString(), dateFormat) : null;
                }
                catch (IllegalArgumentException ex) {
                    
                	// do nothing
                }

                // The original string is stored only when it parsed; otherwise "" marks it invalid
                // and the entry is rejected below.
                alert.Body.SeekTime = seektime != null ? bodyJsonObj.get("SeekTime").getAsString() : "";             
                alert.Body.VideoId = bodyJsonObj.get("VideoId") != null && !bodyJsonObj.get("VideoId").isJsonNull() && !bodyJsonObj.get("VideoId").getAsString().equals("") ? bodyJsonObj.get("VideoId").getAsString() : null;
                // Defaults to "", which AlertManager treats as matching every event.
                alert.Body.EventId = bodyJsonObj.get("EventId") != null && !bodyJsonObj.get("EventId").isJsonNull() ? bodyJsonObj.get("EventId").getAsString() : "";
                // Missing Validity becomes "", which AlertManager's parser may reject, falling
                // back to its two-minute default.
                alert.Body.Validity = bodyJsonObj.get("Validity") != null && !bodyJsonObj.get("Validity").isJsonNull() ? bodyJsonObj.get("Validity").getAsString() : "";

                // The five required fields; the others keep their defaults.
                if (alert.Id != null && alert.TimeCode != null && alert.Body.Text != null && alert.Body.VideoId != null && !alert.Body.SeekTime.equals("")) {

                    listAlerts.add(alert);
                }
            }
        }

        return listAlerts;
    } 
}
