/*
 * Turns an insertion-ordered map of DAI sessions into a JSON array string with Gson, merging each
 * emitted session with the one emitted before it.
 */
package conviva;

import app.playable.DaiSession;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

public class HealthMapSerializer {

    public static String serialize(LinkedHashMap<Long, DaiSession> healthMap) {
        StringBuilder json = new StringBuilder("[");

        // Null or empty input returns a plain message, not a JSON array.
        if (healthMap == null || healthMap.isEmpty()) {
            return "HealthMap is null or empty.";
        }

        // Maps with more than 10 entries are sampled at every third entry
        int interval = healthMap.size() <= 10 ? 1 : 3;
        Gson gson = new GsonBuilder().create();
        DaiSession previousSession = null;
        int i = 0;
        for (Map.Entry<Long, DaiSession> entry : healthMap.entrySet()) {
            DaiSession session = entry.getValue();

            if (i % interval != 0) {
                i++;
                continue;
            }
            
            // The first kept session is written as is, with no merge.
            if (previousSession == null) {
                json.append(gson.toJson(session));
                previousSession = session;
                i++;
                continue;
            }

            // Each later kept session is written as the merge of itself and the previous session.
            // previousSession keeps the raw session, not the merged result.
            DaiSession.Merger merger = new DaiSession.Merger(session, previousSession);
            DaiSession currentSession = merger.build();
            json.append(", ");
            json.append(gson.toJson(currentSession));
            previousSession = session;
            i++;
        }
        json.append("]");

        return json.toString();
    }
}
