// Stand-in for the Olympic data SDK's config and endpoint server (com/d3/olympiclibrary): the config
// (endpoint templates, vocabulary address, flags, reminder settings) and each endpoint the config
// names: sports, countries, days (all, by country, by sport), schedules by day (by country, sport,
// competing today, live), events by sport, event detail (by an event's or a unit's rsc), athletes
// (by sport, country, both), athlete bio (with the units the athlete competes in), medals (table,
// by country, by sport, by country and sport), top medallists (ranked) and vocabulary. A schedule's
// unit gives its competitors' places, the first two also as the unit's home and away results.
// It runs on 127.0.0.1 at a port chosen at run time; start() sets the setting CONFIG_URL_PROPERTY
// (the SDK's D3OlympicEnvironment.url) to its config address. Answers are computed from the seed
// data of stubs/d3olympic/resources/d3olympic/seed.json and from the placeholders the SDK filled in
// (country, sport, day, rsc, athlete); medals come from the results of the finished units. An
// unknown country, sport, day, event or athlete is answered 404. The games run now: the seed's days
// and unit times are moved by whole days so that the first day with units still to come is today.
package stubs.d3olympic;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public final class D3OlympicServer {

    /** The setting that points the SDK at a config server (read by D3OlympicEnvironment.url). */
    public static final String CONFIG_URL_PROPERTY = "d3olympic.config.url";

    /** Editions the config offers a host for (the SDK's language keys). */
    private static final List<String> EDITIONS = Arrays.asList("us", "gb", "it");

    private final HttpServer server;
    private final String base;
    private final JsonObject seed;
    private final Map<String, JsonObject> sports = new LinkedHashMap<>();
    private final Map<String, JsonObject> countries = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> days = new LinkedHashMap<>();
    private final Map<String, JsonObject> athletes = new LinkedHashMap<>();
    private final Map<String, JsonObject> events = new LinkedHashMap<>();
    /** endpoints that answer 500 (a failing server), by path prefix after the edition */
    private final Set<String> failing = new HashSet<>();
    private final Gson gson = new Gson();
    /** the games' day that is today (the first with units still to come); null when all are over */
    private Integer today;

    private D3OlympicServer() throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                D3OlympicServer.class.getResourceAsStream("/d3olympic/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("sports")) sports.put(code(e), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("countries")) countries.put(code(e), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("days")) days.put(e.getAsJsonObject().get("olyDay").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("athletes")) athletes.put(code(e), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("events")) events.put(e.getAsJsonObject().get("rsc").getAsString(), e.getAsJsonObject());
        moveToToday();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
    }

    /** Moves the days and the units' times by whole days so that the first day with units to come is today's date. */
    private void moveToToday() {
        for (JsonObject e : events.values()) {
            for (JsonElement u : e.getAsJsonArray("units")) {
                int d = e.get("day").getAsInt();
                if (!finished(u.getAsJsonObject()) && (today == null || d < today)) today = d;
            }
        }
        if (today == null) return;
        long shift = ChronoUnit.DAYS.between(LocalDate.parse(days.get(today).get("date").getAsString()), LocalDate.now());
        for (JsonObject d : days.values()) {
            d.addProperty("date", LocalDate.parse(d.get("date").getAsString()).plusDays(shift).toString());
        }
        // the SDK's time format (UTC)
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        for (JsonObject e : events.values()) {
            for (JsonElement ue : e.getAsJsonArray("units")) {
                JsonObject u = ue.getAsJsonObject();
                for (String k : new String[] {"start", "end"}) {
                    u.addProperty(k, LocalDateTime.parse(u.get(k).getAsString(), f).plusDays(shift).format(f));
                }
            }
        }
    }

    /** Starts a server and sets CONFIG_URL_PROPERTY to its config address. */
    public static D3OlympicServer start() throws IOException {
        D3OlympicServer s = new D3OlympicServer();
        s.server.start();
        System.setProperty(CONFIG_URL_PROPERTY, s.configUrl());
        return s;
    }

    public void stop() {
        if (configUrl().equals(System.getProperty(CONFIG_URL_PROPERTY))) {
            System.clearProperty(CONFIG_URL_PROPERTY);
        }
        server.stop(0);
    }

    public String configUrl() {
        return base + "/config";
    }

    /** Makes the endpoints under this path (e.g. "athletes") answer 500 from now on. */
    public void fail(String endpoint) {
        failing.add(endpoint);
    }

    // ---------------------------------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            String path = exchange.getRequestURI().getPath();
            List<String> p = new ArrayList<>();
            for (String s : path.split("/")) if (!s.isEmpty()) p.add(URLDecoder.decode(s, "UTF-8"));
            body = route(p, exchange.getRequestURI().getRawQuery());
        } catch (NotFound e) {
            status = 404;
            body = error(e.getMessage());
        } catch (Failing e) {
            status = 500;
            body = error(e.getMessage());
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class NotFound extends RuntimeException {
        NotFound(String message) { super(message); }
    }

    private static final class Failing extends RuntimeException {
        Failing(String message) { super(message); }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private JsonElement route(List<String> p, String query) {
        if (p.size() == 1 && p.get(0).equals("config")) return wrap("config", config());
        if (p.isEmpty() || !EDITIONS.contains(p.get(0))) throw new NotFound("no such edition");
        String edition = p.get(0);
        List<String> r = p.subList(1, p.size());
        if (r.isEmpty()) throw new NotFound("no such endpoint");
        String what = r.get(0);
        if (failing.contains(what)) throw new Failing(what + " is not available");
        switch (what) {
            case "vocabulary":
                return vocabulary(edition);
            case "sports":
                return wrap(what, sportsModule());
            case "countries":
                return wrap(what, countriesModule());
            case "days":
                if (r.size() == 1) return wrap(what, daysModule(null, null));
                if (r.size() == 3 && r.get(1).equals("country")) return wrap(what, daysModule(country(r.get(2)), null));
                if (r.size() == 3 && r.get(1).equals("sport")) return wrap(what, daysModule(null, sport(r.get(2))));
                break;
            case "schedule":
                // schedule/day/{day}[/country/{country}][/sport/{sport}][/competing|/live]
                if (r.size() >= 3 && r.get(1).equals("day")) return wrap(what, schedule(day(r.get(2)), r.subList(3, r.size())));
                break;
            case "events":
                if (r.size() == 3 && r.get(1).equals("sport")) return wrap(what, eventsBySport(sport(r.get(2))));
                break;
            case "event":
                if (r.size() == 2) return wrap(what, eventDetail(event(r.get(1))));
                if (r.size() == 1 && query != null && query.startsWith("url=")) {
                    // the page's path (without its own query, e.g. "?ismob=1")
                    String url = decode(query.substring(4)).split("\\?")[0];
                    return wrap(what, eventDetail(event(url.substring(url.lastIndexOf('/') + 1))));
                }
                break;
            case "athletes":
                return wrap(what, athletesModule(r.subList(1, r.size())));
            case "athlete":
                if (r.size() == 2) return wrap(what, athleteBio(r.get(1)));
                break;
            case "medals":
                return wrap(what, medals(r.subList(1, r.size())));
            case "medallists":
                return wrap(what, medallists(r.subList(1, r.size())));
            default:
                break;
        }
        throw new NotFound("no such endpoint");
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ----------------------------------------------------------------------------------- look-ups

    private static String code(JsonElement e) {
        return e.getAsJsonObject().get("code").getAsString();
    }

    private JsonObject country(String code) {
        JsonObject c = countries.get(code.toUpperCase(Locale.ROOT));
        if (c == null) throw new NotFound("no such country " + code);
        return c;
    }

    private JsonObject sport(String code) {
        JsonObject s = sports.get(code.toUpperCase(Locale.ROOT));
        if (s == null) throw new NotFound("no such sport " + code);
        return s;
    }

    private int day(String number) {
        try {
            int d = Integer.parseInt(number);
            if (days.containsKey(d)) return d;
        } catch (NumberFormatException ignored) {
        }
        throw new NotFound("no such day " + number);
    }

    /** The event of this rsc, or the event holding the unit (match) of this rsc. */
    private JsonObject event(String rsc) {
        JsonObject e = events.get(rsc.toUpperCase(Locale.ROOT));
        if (e != null) return e;
        for (JsonObject o : events.values()) {
            for (JsonElement u : o.getAsJsonArray("units")) {
                if (u.getAsJsonObject().get("rsc").getAsString().equalsIgnoreCase(rsc)) return o;
            }
        }
        throw new NotFound("no such event " + rsc);
    }

    private String athleteCountry(String athleteCode) {
        return athletes.get(athleteCode).get("country").getAsString();
    }

    // ------------------------------------------------------------------------------------ modules

    private JsonObject wrap(String name, JsonObject modules) {
        JsonObject header = new JsonObject();
        header.addProperty("name", name);
        header.addProperty("version", "1");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        header.addProperty("lastUpdate", f.format(new Date()));
        header.addProperty("pollingTime", 60);
        JsonObject analytics = new JsonObject();
        analytics.addProperty("page", name);
        modules.add("analytics", analytics);
        JsonObject o = new JsonObject();
        o.add("header", header);
        o.add("modules", modules);
        return o;
    }

    private JsonObject config() {
        JsonObject endpoints = new JsonObject();
        String h = "{basehost}";
        String[][] templates = {
                {"medals", h + "/medals"},
                {"medals_overall", h + "/medals"},
                {"medals_bysport", h + "/medals/sport/{sport_code}"},
                {"medals_bycountry", h + "/medals/country/{country_code}"},
                {"medals_bycountryandsport", h + "/medals/country/{country_code}/sport/{sport_code}"},
                {"days", h + "/days"},
                {"days_bycountry", h + "/days/country/{country_code}"},
                {"days_bysport", h + "/days/sport/{sport_code}"},
                {"schedule_byday", h + "/schedule/day/{day_number}"},
                {"schedule_bydayandsport", h + "/schedule/day/{day_number}/sport/{sport_code}"},
                {"schedule_bydayandcountry", h + "/schedule/day/{day_number}/country/{country_code}"},
                {"schedule_byday_fav_country", h + "/schedule/day/{day_number}/country/{country_code}"},
                {"schedule_byday_fav_country_sport", h + "/schedule/day/{day_number}/country/{country_code}/sport/{sport_code}"},
                {"countries", h + "/countries"},
                {"athletes_bysport", h + "/athletes/sport/{sport_code}"},
                {"athletes_bysportandcountry", h + "/athletes/sport/{sport_code}/country/{country_code}"},
                {"athletes_bycountry", h + "/athletes/country/{country_code}"},
                {"events_bysport", h + "/events/sport/{sport_code}"},
                {"mycountry_medals", h + "/medals/country/{country_code}"},
                {"mycountry_athletes", h + "/athletes/country/{country_code}"},
                {"mycountry_competing_today", h + "/schedule/day/{day_number}/country/{country_code}/competing"},
                {"mycountry_schedule_byday", h + "/schedule/day/{day_number}/country/{country_code}/competing"},
                {"discipline", h + "/sports"},
                {"medallist_overall", h + "/medallists"},
                {"medallist_overall_bycountry", h + "/medallists/country/{country_code}"},
                {"medallist_overall_bysport", h + "/medallists/sport/{sport_code}"},
                {"medallist_overall_bysportandcountry", h + "/medallists/sport/{sport_code}/country/{country_code}"},
                {"athlete_bio", h + "/athlete/{athlete_seo_name}"},
                {"schedule_byday_competing_today", h + "/schedule/day/{day_number}/live"},
                {"event_page_webview", h + "/event/{rsc}"},
                {"event_page_webview_byurl", h + "/event?url={url}"},
        };
        for (String[] t : templates) endpoints.addProperty(t[0], t[1]);
        JsonObject vocabulary = new JsonObject();
        vocabulary.addProperty("vocabularyURL", h + "/vocabulary");
        JsonObject hosts = new JsonObject();
        for (String edition : EDITIONS) hosts.addProperty(edition, base + "/" + edition);
        JsonObject settings = new JsonObject();
        settings.addProperty("flags", h + "/flags/{size}/{country_code}.png");
        settings.addProperty("localNotificationsTriggerMinutes", 10);
        JsonObject o = new JsonObject();
        o.add("endpoints", endpoints);
        o.add("vocabulary", vocabulary);
        o.add("countries", hosts);
        o.add("settings", settings);
        o.addProperty("localNotificationEnabled", true);
        return o;
    }

    private JsonObject vocabulary(String edition) {
        JsonObject modules = new JsonObject();
        JsonObject all = seed.getAsJsonObject("vocabulary");
        modules.add("vocabulary", all.has(edition) ? all.get(edition) : new JsonObject());
        JsonObject o = new JsonObject();
        o.add("modules", modules);
        return o;
    }

    private JsonObject sportsModule() {
        JsonArray list = new JsonArray();
        for (JsonObject s : sports.values()) {
            JsonObject w = new JsonObject();
            w.add("sport", s);
            list.add(w);
        }
        JsonObject o = new JsonObject();
        o.add("sports", list);
        return o;
    }

    private JsonObject countriesModule() {
        JsonArray list = new JsonArray();
        for (JsonObject c : countries.values()) {
            JsonObject w = new JsonObject();
            w.add("country", c);
            list.add(w);
        }
        JsonObject o = new JsonObject();
        o.add("countries", list);
        return o;
    }

    /** The days; with a country or a sport, each day says whether that country/sport competes. */
    private JsonObject daysModule(JsonObject country, JsonObject sport) {
        JsonArray list = new JsonArray();
        for (int d : days.keySet()) {
            JsonObject day = dayResponse(d);
            if (country != null) day.addProperty("isActiveCountry", !eventsOf(d, code(country), null).isEmpty());
            if (sport != null) day.addProperty("isActiveDiscpline", !eventsOf(d, null, code(sport)).isEmpty());
            JsonObject w = new JsonObject();
            w.add("day", day);
            list.add(w);
        }
        JsonObject o = new JsonObject();
        // a country's days come in the SDK's olympicDaysApiModule (DaysByCountryResponse)
        o.add(country != null ? "olympicDaysApiModule" : "days", list);
        return o;
    }

    private JsonObject dayResponse(int d) {
        JsonObject day = new JsonObject();
        day.addProperty("olyDay", d);
        day.addProperty("date", days.get(d).get("date").getAsString());
        day.addProperty("isCurrent", today != null && d == today);
        return day;
    }

    /** The events of a day, of one country's competitors and/or of one sport (null: any). */
    private List<JsonObject> eventsOf(int day, String countryCode, String sportCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : events.values()) {
            if (e.get("day").getAsInt() != day) continue;
            if (sportCode != null && !e.get("sport").getAsString().equals(sportCode)) continue;
            if (countryCode != null && !competes(e, countryCode)) continue;
            out.add(e);
        }
        return out;
    }

    private boolean competes(JsonObject event, String countryCode) {
        for (JsonElement u : event.getAsJsonArray("units")) {
            if (unitCompetes(u.getAsJsonObject(), countryCode)) return true;
        }
        return false;
    }

    private boolean unitCompetes(JsonObject unit, String countryCode) {
        for (JsonElement a : unit.getAsJsonArray("competitors")) {
            if (athleteCountry(a.getAsString()).equals(countryCode)) return true;
        }
        return false;
    }

    private static boolean finished(JsonObject unit) {
        return "67".equals(unit.get("status").getAsString());
    }

    /**
     * schedule/day/{day}[/country/{c}][/sport/{s}][/competing|/live]: with a country, the day's
     * events are flagged where it competes ("competing" keeps only those); "live" keeps the running
     * ones (none: the seed's units are scheduled or finished). An empty sport (a path ending in
     * "sport/": the schedule with filters, which the SDK applies itself) is every sport.
     */
    private JsonObject schedule(int day, List<String> rest) {
        String countryCode = null;
        String sportCode = null;
        boolean competingOnly = false;
        boolean liveOnly = false;
        for (int i = 0; i < rest.size(); i++) {
            String s = rest.get(i);
            if (s.equals("country") && i + 1 < rest.size()) {
                countryCode = code(country(rest.get(++i)));
            } else if (s.equals("sport")) {
                String v = i + 1 < rest.size() ? rest.get(++i) : "";
                if (!v.isEmpty()) sportCode = code(sport(v));
            } else if (s.equals("competing")) {
                competingOnly = true;
            } else if (s.equals("live")) {
                liveOnly = true;
            } else {
                throw new NotFound("no such schedule");
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject e : eventsOf(day, competingOnly ? countryCode : null, sportCode)) {
            JsonObject card = scheduleCard(e, countryCode);
            if (liveOnly && !isLive(e)) continue;
            JsonObject w = new JsonObject();
            w.add("schedulecard", card);
            list.add(w);
        }
        JsonObject o = new JsonObject();
        o.add("day", dayResponse(day));
        o.add("schedulecardlist", list);
        return o;
    }

    private static boolean isLive(JsonObject event) {
        for (JsonElement u : event.getAsJsonArray("units")) {
            String st = u.getAsJsonObject().get("status").getAsString();
            if (st.equals("4") || st.equals("5") || st.equals("20")) return true;
        }
        return false;
    }

    private JsonObject scheduleCard(JsonObject e, String favCountry) {
        JsonArray units = e.getAsJsonArray("units");
        JsonObject first = units.get(0).getAsJsonObject();
        JsonObject last = units.get(units.size() - 1).getAsJsonObject();
        boolean allFinished = true;
        JsonArray unitList = new JsonArray();
        for (JsonElement ue : units) {
            JsonObject u = ue.getAsJsonObject();
            allFinished &= finished(u);
            unitList.add(unit(e, u, favCountry));
        }
        JsonObject card = new JsonObject();
        card.addProperty("rsc", e.get("rsc").getAsString());
        card.addProperty("startdate", first.get("start").getAsString());
        card.addProperty("enddate", last.get("end").getAsString());
        card.addProperty("status", allFinished ? "67" : "2");
        card.addProperty("statuslabel", allFinished ? "Finished" : "Scheduled");
        card.addProperty("ismatch", false);
        card.add("sport", sports.get(e.get("sport").getAsString()));
        card.addProperty("url", base + "/event/" + e.get("rsc").getAsString());
        card.addProperty("medal", e.get("medal").getAsString());
        card.addProperty("eventlabel", e.get("label").getAsString());
        card.addProperty("phaselabel", first.get("label").getAsString());
        card.add("units", unitList);
        return card;
    }

    private JsonObject unit(JsonObject event, JsonObject u, String favCountry) {
        JsonObject o = new JsonObject();
        o.addProperty("rsc", u.get("rsc").getAsString());
        o.addProperty("medal", event.get("medal").getAsString());
        o.addProperty("type", u.get("type").getAsString());
        JsonArray competitorCodes = u.getAsJsonArray("competitors");
        o.addProperty("competitorsnumber", competitorCodes.size());
        o.addProperty("status", u.get("status").getAsString());
        o.addProperty("statuslabel", finished(u) ? "Finished" : "Scheduled");
        o.addProperty("link", base + "/event/" + event.get("rsc").getAsString());
        o.addProperty("phaseUnitLabel", u.get("label").getAsString());
        o.addProperty("startdate", u.get("start").getAsString());
        o.addProperty("enddate", u.get("end").getAsString());
        List<String> result = new ArrayList<>();
        if (u.has("result")) for (JsonElement r : u.getAsJsonArray("result")) result.add(r.getAsString());
        JsonArray competitors = new JsonArray();
        int order = 1;
        for (JsonElement ce : competitorCodes) {
            JsonObject a = athletes.get(ce.getAsString());
            JsonObject c = new JsonObject();
            int place = result.indexOf(ce.getAsString());
            c.addProperty("wlt", result.isEmpty() ? "" : (place == 0 ? "W" : "L"));
            c.addProperty("type", u.get("type").getAsString());
            c.addProperty("code", a.get("code").getAsString());
            c.addProperty("order", String.valueOf(order++));
            c.addProperty("result", place >= 0 ? String.valueOf(place + 1) : null);
            c.add("country", countries.get(a.get("country").getAsString()));
            JsonObject competitor = new JsonObject();
            competitor.addProperty("code", a.get("code").getAsString());
            competitor.addProperty("name", a.get("name").getAsString());
            competitor.addProperty("surname", a.get("surname").getAsString());
            competitor.addProperty("order", 1);
            JsonArray as = new JsonArray();
            as.add(competitor);
            c.add("athletes", as);
            competitors.add(c);
        }
        o.add("competitors", competitors);
        // the places of the first two competitors, the row's two sides (UnitInfo's homeResult, awayResult)
        for (int i = 0; i < Math.min(2, competitors.size()); i++) {
            o.add(i == 0 ? "homeResult" : "awayResult", competitors.get(i).getAsJsonObject().get("result"));
        }
        o.addProperty("isFavCountryCompeting", favCountry != null && unitCompetes(u, favCountry));
        if (!finished(u)) {
            JsonObject reminder = new JsonObject();
            reminder.addProperty("title", event.get("label").getAsString());
            reminder.addProperty("body", u.get("label").getAsString() + " starts soon");
            o.add("localNotification", reminder);
        }
        return o;
    }

    private JsonObject eventsBySport(JsonObject sport) {
        JsonArray list = new JsonArray();
        for (JsonObject e : events.values()) {
            if (!e.get("sport").getAsString().equals(code(sport))) continue;
            JsonObject ev = new JsonObject();
            ev.addProperty("rsc", e.get("rsc").getAsString());
            ev.addProperty("gender", e.get("label").getAsString().startsWith("Women") ? "w" : "m");
            ev.addProperty("event_label", e.get("label").getAsString());
            ev.addProperty("seoname", e.get("rsc").getAsString().toLowerCase(Locale.ROOT));
            ev.addProperty("url", "/event/" + e.get("rsc").getAsString());
            JsonObject w = new JsonObject();
            w.add("event", ev);
            list.add(w);
        }
        JsonObject o = new JsonObject();
        o.add("sport", sport);
        o.add("events", list);
        return o;
    }

    private JsonObject eventDetail(JsonObject e) {
        JsonObject card = scheduleCard(e, null);
        JsonObject ev = new JsonObject();
        ev.addProperty("phaseLabel", card.get("phaselabel").getAsString());
        JsonArray phases = new JsonArray();
        for (JsonElement ue : e.getAsJsonArray("units")) {
            JsonObject u = ue.getAsJsonObject();
            JsonObject ph = new JsonObject();
            ph.addProperty("label", u.get("label").getAsString());
            ph.addProperty("rsc", u.get("rsc").getAsString());
            ph.addProperty("url", base + "/event/" + e.get("rsc").getAsString());
            ph.addProperty("isCurrent", !finished(u));
            phases.add(ph);
        }
        ev.add("phases", phases);
        ev.addProperty("eventLabel", e.get("label").getAsString());
        ev.addProperty("rsc", e.get("rsc").getAsString());
        ev.addProperty("startdate", card.get("startdate").getAsString());
        ev.addProperty("url", card.get("url").getAsString());
        ev.add("sport", card.get("sport"));
        ev.addProperty("status", card.get("status").getAsString());
        JsonObject o = new JsonObject();
        o.add("schedulecard", card);
        o.add("event", ev);
        return o;
    }

    // ------------------------------------------------------------------------------- athletes

    /** athletes/sport/{s}[/country/{c}] or athletes/country/{c} */
    private JsonObject athletesModule(List<String> r) {
        String countryCode = null;
        JsonObject sport = null;
        for (int i = 0; i + 1 < r.size(); i += 2) {
            if (r.get(i).equals("sport")) sport = sport(r.get(i + 1));
            else if (r.get(i).equals("country")) countryCode = code(country(r.get(i + 1)));
            else throw new NotFound("no such athletes list");
        }
        if (r.size() % 2 != 0 || (sport == null && countryCode == null)) throw new NotFound("no such athletes list");
        JsonArray list = new JsonArray();
        for (JsonObject a : athletes.values()) {
            if (sport != null && !a.get("sport").getAsString().equals(code(sport))) continue;
            if (countryCode != null && !a.get("country").getAsString().equals(countryCode)) continue;
            JsonObject w = new JsonObject();
            w.add("athlete", athleteResponse(a));
            list.add(w);
        }
        JsonObject o = new JsonObject();
        o.add("athletelist", list);
        if (sport != null) o.add("sport", sport);
        return o;
    }

    private JsonObject athleteResponse(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("code", a.get("code").getAsString());
        o.addProperty("seoname", a.get("seoname").getAsString());
        o.addProperty("name", a.get("name").getAsString());
        o.addProperty("surname", a.get("surname").getAsString());
        o.addProperty("picture", base + "/pictures/" + a.get("code").getAsString() + ".jpg");
        int[] m = athleteMedals(a.get("code").getAsString());
        o.add("medals", medalsObject(m, null));
        o.add("country", countries.get(a.get("country").getAsString()));
        o.addProperty("gender", a.get("gender").getAsString());
        JsonObject sport = sports.get(a.get("sport").getAsString());
        o.add("sport", sport);
        o.addProperty("disciplineCode", code(sport));
        o.addProperty("disciplineLabel", sport.get("name").getAsString());
        return o;
    }

    private JsonObject athleteBio(String seoName) {
        for (JsonObject a : athletes.values()) {
            if (!a.get("seoname").getAsString().equals(seoName)) continue;
            JsonObject detail = athleteResponse(a);
            detail.add("events", athleteEvents(a.get("code").getAsString()));
            JsonObject o = new JsonObject();
            o.add("athlete", detail);
            return o;
        }
        throw new NotFound("no such athlete " + seoName);
    }

    /** the units an athlete competes in, each with its event (AthleteDetail's events, AthelteEventResponse) */
    private JsonArray athleteEvents(String athleteCode) {
        JsonArray list = new JsonArray();
        for (JsonObject e : events.values()) {
            JsonObject sport = sports.get(e.get("sport").getAsString());
            for (JsonElement ue : e.getAsJsonArray("units")) {
                JsonObject u = ue.getAsJsonObject();
                if (!u.getAsJsonArray("competitors").contains(new JsonPrimitive(athleteCode))) continue;
                JsonObject ev = new JsonObject();
                ev.addProperty("startDate", u.get("start").getAsString());
                ev.addProperty("endDate", u.get("end").getAsString());
                ev.addProperty("isGold", finished(u) && u.has("result") && u.getAsJsonArray("result").get(0).getAsString().equals(athleteCode));
                ev.addProperty("eventLink", base + "/event/" + e.get("rsc").getAsString());
                ev.addProperty("eventRSC", e.get("rsc").getAsString());
                ev.addProperty("label", e.get("label").getAsString());
                ev.addProperty("phaseLabel", u.get("label").getAsString());
                ev.addProperty("eventStatusEnum", u.get("status").getAsString());
                ev.addProperty("eventStatusLabel", finished(u) ? "Finished" : "Scheduled");
                ev.addProperty("disciplineCode", code(sport));
                ev.addProperty("disciplineName", sport.get("name").getAsString());
                list.add(ev);
            }
        }
        return list;
    }

    // --------------------------------------------------------------------------------- medals

    /** gold, silver, bronze won by an athlete (the finished units' results) */
    private int[] athleteMedals(String athleteCode) {
        int[] m = new int[3];
        for (JsonObject e : events.values()) {
            for (JsonElement ue : e.getAsJsonArray("units")) {
                JsonObject u = ue.getAsJsonObject();
                if (!finished(u) || !u.has("result")) continue;
                JsonArray result = u.getAsJsonArray("result");
                for (int i = 0; i < Math.min(3, result.size()); i++) {
                    if (result.get(i).getAsString().equals(athleteCode)) m[i]++;
                }
            }
        }
        return m;
    }

    /** gold, silver, bronze per country (optionally of one sport), from the finished units */
    private Map<String, int[]> countryMedals(String sportCode) {
        Map<String, int[]> table = new LinkedHashMap<>();
        for (JsonObject e : events.values()) {
            if (sportCode != null && !e.get("sport").getAsString().equals(sportCode)) continue;
            for (JsonElement ue : e.getAsJsonArray("units")) {
                JsonObject u = ue.getAsJsonObject();
                if (!finished(u) || !u.has("result")) continue;
                JsonArray result = u.getAsJsonArray("result");
                for (int i = 0; i < Math.min(3, result.size()); i++) {
                    table.computeIfAbsent(athleteCountry(result.get(i).getAsString()), k -> new int[3])[i]++;
                }
            }
        }
        List<Map.Entry<String, int[]>> sorted = new ArrayList<>(table.entrySet());
        sorted.sort((a, b) -> {
            for (int i = 0; i < 3; i++) {
                if (a.getValue()[i] != b.getValue()[i]) return b.getValue()[i] - a.getValue()[i];
            }
            return a.getKey().compareTo(b.getKey());
        });
        Map<String, int[]> out = new LinkedHashMap<>();
        for (Map.Entry<String, int[]> en : sorted) out.put(en.getKey(), en.getValue());
        return out;
    }

    private static JsonObject medalsObject(int[] m, Integer rank) {
        JsonObject o = new JsonObject();
        o.addProperty("gold", m[0]);
        o.addProperty("silver", m[1]);
        o.addProperty("bronze", m[2]);
        o.addProperty("tot", m[0] + m[1] + m[2]);
        if (rank != null) o.addProperty("rank", rank);
        return o;
    }

    private JsonArray medalsTable(String sportCode) {
        JsonArray list = new JsonArray();
        int rank = 0;
        for (Map.Entry<String, int[]> en : countryMedals(sportCode).entrySet()) {
            JsonObject row = new JsonObject();
            row.add("country", countries.get(en.getKey()));
            row.add("medals", medalsObject(en.getValue(), ++rank));
            list.add(row);
        }
        return list;
    }

    /** medals, medals/sport/{s}, medals/country/{c}, medals/country/{c}/sport/{s} */
    private JsonObject medals(List<String> r) {
        if (r.isEmpty() || (r.size() == 2 && r.get(0).equals("sport"))) {
            String sportCode = r.isEmpty() ? null : code(sport(r.get(1)));
            int total = 0;
            int completed = 0;
            for (JsonObject e : events.values()) {
                if (sportCode != null && !e.get("sport").getAsString().equals(sportCode)) continue;
                if (!"1".equals(e.get("medal").getAsString())) continue;
                total++;
                boolean done = true;
                for (JsonElement u : e.getAsJsonArray("units")) done &= finished(u.getAsJsonObject());
                if (done) completed++;
            }
            JsonObject info = new JsonObject();
            info.addProperty("completedEvents", completed);
            info.addProperty("totalEvents", total);
            JsonObject o = new JsonObject();
            o.add("medals_table", medalsTable(sportCode));
            o.add("editoriallist", JsonNull.INSTANCE);
            o.add("completed_events", info);
            return o;
        }
        if (r.size() >= 2 && r.get(0).equals("country")) {
            String countryCode = code(country(r.get(1)));
            if (r.size() == 2) return medalsByCountry(countryCode);
            if (r.size() == 4 && r.get(2).equals("sport")) return medalsByCountryAndSport(countryCode, sport(r.get(3)));
        }
        throw new NotFound("no such medals list");
    }

    private JsonObject countryRow(String countryCode, String sportCode) {
        Map<String, int[]> table = countryMedals(sportCode);
        int[] m = table.getOrDefault(countryCode, new int[3]);
        JsonObject row = new JsonObject();
        row.add("country", countries.get(countryCode));
        // its rank in the medals table (none while it has no medal)
        Integer rank = table.containsKey(countryCode) ? new ArrayList<>(table.keySet()).indexOf(countryCode) + 1 : null;
        row.add("medals", medalsObject(m, rank));
        return row;
    }

    private JsonObject medalsByCountry(String countryCode) {
        JsonArray bySport = new JsonArray();
        for (JsonObject s : sports.values()) {
            int[] m = countryMedals(code(s)).get(countryCode);
            if (m == null) continue;
            JsonObject row = new JsonObject();
            row.add("sport", s);
            row.add("medals", medalsObject(m, null));
            bySport.add(row);
        }
        JsonObject module = new JsonObject();
        module.add("country", countryRow(countryCode, null));
        module.add("medals_table", bySport);
        JsonObject o = new JsonObject();
        o.add("medalAppByCountryModule", module);
        return o;
    }

    private JsonObject medalsByCountryAndSport(String countryCode, JsonObject sport) {
        JsonArray winners = new JsonArray();
        for (JsonObject e : events.values()) {
            if (!e.get("sport").getAsString().equals(code(sport))) continue;
            for (JsonElement ue : e.getAsJsonArray("units")) {
                JsonObject u = ue.getAsJsonObject();
                if (!finished(u) || !u.has("result")) continue;
                JsonArray result = u.getAsJsonArray("result");
                for (int i = 0; i < Math.min(3, result.size()); i++) {
                    JsonObject a = athletes.get(result.get(i).getAsString());
                    if (!a.get("country").getAsString().equals(countryCode)) continue;
                    JsonObject w = new JsonObject();
                    w.addProperty("name", a.get("name").getAsString());
                    w.addProperty("surname", a.get("surname").getAsString());
                    w.addProperty("seoName", a.get("seoname").getAsString());
                    w.addProperty("image", base + "/pictures/" + a.get("code").getAsString() + ".jpg");
                    w.addProperty("medaltype", i + 1);
                    w.addProperty("eventrsc", e.get("rsc").getAsString());
                    w.addProperty("eventlabel", e.get("label").getAsString());
                    w.addProperty("date", u.get("end").getAsString().substring(0, 10));
                    w.addProperty("timestamp", u.get("end").getAsString());
                    w.addProperty("gender", a.get("gender").getAsString());
                    winners.add(w);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("country", countryRow(countryCode, code(sport)));
        o.add("sport", sport);
        o.add("athletelist", winners);
        return o;
    }

    /** medallists[/country/{c}][/sport/{s}...]: the athletes with medals, most golds first */
    private JsonObject medallists(List<String> r) {
        String countryCode = null;
        String sportCode = null;
        for (int i = 0; i + 1 < r.size(); i += 2) {
            if (r.get(i).equals("sport")) sportCode = code(sport(r.get(i + 1)));
            else if (r.get(i).equals("country")) countryCode = code(country(r.get(i + 1)));
            else throw new NotFound("no such medallists list");
        }
        List<JsonObject> winners = new ArrayList<>();
        for (JsonObject a : athletes.values()) {
            if (countryCode != null && !a.get("country").getAsString().equals(countryCode)) continue;
            if (sportCode != null && !a.get("sport").getAsString().equals(sportCode)) continue;
            int[] m = athleteMedals(a.get("code").getAsString());
            if (m[0] + m[1] + m[2] > 0) winners.add(a);
        }
        winners.sort((x, y) -> {
            int[] a = athleteMedals(x.get("code").getAsString());
            int[] b = athleteMedals(y.get("code").getAsString());
            for (int i = 0; i < 3; i++) if (a[i] != b[i]) return b[i] - a[i];
            return 0;
        });
        JsonArray list = new JsonArray();
        for (JsonObject a : winners) {
            JsonObject athlete = athleteResponse(a);
            // its rank in this list (TopMedalistsMapping's medals rank, which the screen shows and sorts by)
            athlete.getAsJsonObject("medals").addProperty("rank", list.size() + 1);
            list.add(athlete);
        }
        JsonObject o = new JsonObject();
        o.add("athletelist", list);
        return o;
    }
}
