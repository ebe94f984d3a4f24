// Part of the backend replacement: a small gazetteer standing in for the map provider's geocoder,
// and the endpoints computed from it (hotspots, address search, geocoding both ways, distances,
// cars near the pickup). Distances are great-circle (haversine) metres.
package backend;

import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Places {
    /** Where the app's map opens; used when there is no position (0,0 or nothing). */
    static final double[] HOME = {49.230362, -123.160949};

    /** A named place; cat is its hotspot tab: 0 travel, 1 shopping, 2 hotels, 3 schools, 4 hospitals, 5 sights. */
    static final class Place {
        final int cat;
        final String name, street, address, city, country;
        final double lat, lng;

        Place(int cat, String name, String street, String city, String country, double lat, double lng) {
            this.cat = cat;
            this.name = name;
            this.street = street;
            this.address = street.isEmpty() ? city : street + ", " + city;
            this.city = city;
            this.country = country;
            this.lat = lat;
            this.lng = lng;
        }

        String label() {
            return name.isEmpty() ? street : name + ", " + address;
        }

        double[] at() {
            return new double[]{lat, lng};
        }
    }

    /**
     * The distance-based lookups in this file search only these 25 fixed places, and geocode also
     * accepts the centres of their cities. A real map provider's geocoder can instead resolve
     * addresses and positions anywhere, so any other text gets no match, and any other position is
     * taken to the nearest of these places.
     */
    static final Place[] GAZETTEER = {
            new Place(0, "Vancouver International Airport (YVR)", "3211 Grant McConachie Way", "Richmond", "Canada", 49.1947, -123.1792),
            new Place(0, "Pacific Central Station", "1150 Station St", "Vancouver", "Canada", 49.2733, -123.0979),
            new Place(0, "Waterfront Station", "601 W Cordova St", "Vancouver", "Canada", 49.2859, -123.1116),
            new Place(0, "Horseshoe Bay Ferry Terminal", "6750 Keith Rd", "West Vancouver", "Canada", 49.3745, -123.2727),
            new Place(0, "Toronto Pearson International Airport", "6301 Silver Dart Dr", "Mississauga", "Canada", 43.6777, -79.6248),
            new Place(0, "Seattle-Tacoma International Airport", "17801 International Blvd", "SeaTac", "USA", 47.4502, -122.3088),
            new Place(0, "Shanghai Pudong International Airport", "900 Qihang Rd", "Shanghai", "China", 31.1443, 121.8083),
            new Place(1, "Metropolis at Metrotown", "4700 Kingsway", "Burnaby", "Canada", 49.2276, -123.0007),
            new Place(1, "Richmond Centre", "6551 No. 3 Rd", "Richmond", "Canada", 49.1666, -123.1368),
            new Place(1, "Aberdeen Centre", "4151 Hazelbridge Way", "Richmond", "Canada", 49.1838, -123.1335),
            new Place(1, "Oakridge Centre", "650 W 41st Ave", "Vancouver", "Canada", 49.2330, -123.1167),
            new Place(1, "Pacific Centre", "701 W Georgia St", "Vancouver", "Canada", 49.2829, -123.1180),
            new Place(2, "Fairmont Hotel Vancouver", "900 W Georgia St", "Vancouver", "Canada", 49.2838, -123.1209),
            new Place(2, "Pan Pacific Vancouver", "999 Canada Pl", "Vancouver", "Canada", 49.2877, -123.1128),
            new Place(2, "River Rock Casino Resort", "8811 River Rd", "Richmond", "Canada", 49.1967, -123.1280),
            new Place(3, "University of British Columbia (UBC)", "2329 West Mall", "Vancouver", "Canada", 49.2606, -123.2460),
            new Place(3, "Simon Fraser University", "8888 University Dr", "Burnaby", "Canada", 49.2781, -122.9199),
            new Place(3, "Langara College", "100 W 49th Ave", "Vancouver", "Canada", 49.2244, -123.1089),
            new Place(4, "Vancouver General Hospital", "920 W 10th Ave", "Vancouver", "Canada", 49.2616, -123.1233),
            new Place(4, "St. Paul's Hospital", "1081 Burrard St", "Vancouver", "Canada", 49.2800, -123.1283),
            new Place(4, "Richmond Hospital", "7000 Westminster Hwy", "Richmond", "Canada", 49.1700, -123.1470),
            new Place(5, "Stanley Park", "Stanley Park Dr", "Vancouver", "Canada", 49.3017, -123.1417),
            new Place(5, "Granville Island Public Market", "1669 Johnston St", "Vancouver", "Canada", 49.2712, -123.1340),
            new Place(5, "Queen Elizabeth Park", "4600 Cambie St", "Vancouver", "Canada", 49.2418, -123.1126),
            new Place(5, "Capilano Suspension Bridge Park", "3735 Capilano Rd", "North Vancouver", "Canada", 49.3429, -123.1149),
    };

    static void register() {
        Backend.route("/app/get-hotspots.php", r -> {
            double[] here = or(point(r.get("latitude"), r.get("longitude")), place(r.get("fromAddress")));
            List<Place> found = new ArrayList<>();
            for (Place p : GAZETTEER) {
                if (String.valueOf(p.cat).equals(r.get("cat")) && (r.get("country").isEmpty() || r.get("country").equals(p.country))) found.add(p);
            }
            if (here != null) found.sort(Comparator.comparingDouble(p -> metres(here, p.at())));
            List<JsonObject> rows = new ArrayList<>();
            for (Place p : found) rows.add(Json.obj("name", p.name, "address", p.address, "city", p.city, "latitude", deg(p.lat), "longitude", deg(p.lng)));
            return Json.obj("hotspots", Json.array(rows));
        });

        // Places whose words hold every typed word; with none, the typed text itself as a row
        // without coordinates ("0"), which the app then geocodes through get-latlong.php.
        Backend.route("/app/autocomplete.php", r -> {
            String q = (r.get("q").isEmpty() ? r.get("address") : r.get("q")).trim();
            List<JsonObject> rows = new ArrayList<>();
            for (Place p : GAZETTEER) {
                if (!q.isEmpty() && matches(p, q)) rows.add(Json.obj("address", p.label(), "latitude", deg(p.lat), "longitude", deg(p.lng)));
            }
            if (rows.isEmpty() && !q.isEmpty()) rows.add(Json.obj("address", q, "latitude", "0", "longitude", "0"));
            return Json.obj("message", Json.array(rows));
        });

        Backend.route("/app/get-latlong.php", r -> {
            Place p = geocode(r.get("address"));
            if (p == null) return Json.obj("error", "1", "message", "Address not found");
            return Json.obj("error", "0", "address", p.label(), "latitude", deg(p.lat), "longitude", deg(p.lng));
        });

        Backend.route("/app/get-geo-address.php", r -> {
            double[] here = or(point(r.get("latitude"), r.get("longitude")), HOME);
            Place p = nearest(here);
            return Json.obj("address", p.label(), "country", p.country);
        });

        Backend.route("/app/get-distance.php", r -> {
            double[] a = point(r.get("lat1"), r.get("long1"));
            double[] b = point(r.get("lat2"), r.get("long2"));
            return Json.obj("distance", a == null || b == null ? "0" : String.valueOf(Math.round(metres(a, b))));
        });

        // The free cars of the fleet, spread around the pickup; they turn a little every minute.
        Backend.route("/app/cars2.php", r -> {
            double[] at = or(or(point(r.get("latitude"), r.get("longitude")), place(r.get("fromAddress"))), HOME);
            List<Record> free = Rides.freeDrivers();
            List<JsonObject> cars = new ArrayList<>();
            for (int i = 0; i < free.size(); i++) {
                double angle = Math.toRadians(i * 360.0 / free.size() + LocalTime.now().getMinute() * 6);
                double[] car = offset(at, 300 + 150 * i, angle);
                cars.add(Json.obj("driverId", free.get(i).str("driverId"), "latitude", deg(car[0]), "longitude", deg(car[1])));
            }
            return Json.obj("cars", Json.array(cars));
        });
    }

    /**
     * The place a text names: a place whose name or street the text contains, else the first
     * place holding all its words, else the centre of a city it names (keeping the text as the
     * address), else null.
     */
    static Place geocode(String text) {
        String t = norm(text);
        if (t.length() < 3) return null;
        for (Place p : GAZETTEER) {
            if (t.contains(norm(p.name)) || t.contains(norm(p.street))) return p;
        }
        for (Place p : GAZETTEER) {
            if (matches(p, text)) return p;
        }
        String city = "";
        for (Place p : GAZETTEER) {
            if (p.city.length() > city.length() && (" " + t + " ").contains(" " + norm(p.city) + " ")) city = p.city;
        }
        double lat = 0, lng = 0;
        int n = 0;
        String country = "";
        for (Place p : GAZETTEER) {
            if (!p.city.equals(city)) continue;
            lat += p.lat;
            lng += p.lng;
            n++;
            country = p.country;
        }
        return n == 0 ? null : new Place(-1, "", text.trim(), city, country, lat / n, lng / n);
    }

    static double[] place(String text) {
        Place p = geocode(text);
        return p == null ? null : p.at();
    }

    static Place nearest(double[] here) {
        Place best = GAZETTEER[0];
        for (Place p : GAZETTEER) {
            if (metres(here, p.at()) < metres(here, best.at())) best = p;
        }
        return best;
    }

    /** The position in two texts, or null when missing, not numbers, or 0,0 (no fix). */
    static double[] point(String lat, String lng) {
        try {
            double[] p = {Double.parseDouble(lat), Double.parseDouble(lng)};
            return p[0] == 0 && p[1] == 0 ? null : p;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double[] or(double[] first, double[] second) {
        return first != null ? first : second;
    }

    static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The point this many metres away in this direction (radians from north). */
    static double[] offset(double[] from, double metres, double angle) {
        double north = metres * Math.cos(angle) / 111320;
        double east = metres * Math.sin(angle) / (111320 * Math.cos(Math.toRadians(from[0])));
        return new double[]{from[0] + north, from[1] + east};
    }

    static String deg(double value) {
        return String.format(Locale.US, "%.6f", value);
    }

    private static boolean matches(Place p, String text) {
        String words = norm(p.name + " " + p.address + " " + p.country);
        if (norm(text).isEmpty()) return false;
        for (String word : norm(text).split(" ")) {
            if (!words.contains(word)) return false;
        }
        return true;
    }

    private static String norm(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }
}
