// Part of the stand-in for the app's own server (see BackendServer).
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * Distances on the earth and the encoded polyline format (points as {latitude, longitude}).
 */
final class Geo {
    private static final double EARTH_RADIUS = 6371000.0;

    private Geo() {
    }

    /**
     * Great-circle distance in metres.
     */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * Length of a path in metres.
     */
    static double length(List<double[]> path) {
        double total = 0;
        for (int i = 1; i < path.size(); i++) {
            total += distance(path.get(i - 1)[0], path.get(i - 1)[1], path.get(i)[0], path.get(i)[1]);
        }
        return total;
    }

    /**
     * The point of the path nearest to (lat, lng): {distance in metres, distance along the path
     * to that point in metres}.
     */
    static double[] nearest(List<double[]> path, double lat, double lng) {
        double best = Double.MAX_VALUE;
        double along = 0;
        double walked = 0;
        if (path.size() == 1)
            return new double[]{distance(path.get(0)[0], path.get(0)[1], lat, lng), 0};
        for (int i = 1; i < path.size(); i++) {
            double[] a = path.get(i - 1);
            double[] b = path.get(i);
            // Flat projection around the segment start, good enough for a few kilometres.
            double kx = Math.cos(Math.toRadians(a[0]));
            double bx = (b[1] - a[1]) * kx, by = b[0] - a[0];
            double px = (lng - a[1]) * kx, py = lat - a[0];
            double len2 = bx * bx + by * by;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len2));
            double qLat = a[0] + t * (b[0] - a[0]);
            double qLng = a[1] + t * (b[1] - a[1]);
            double d = distance(qLat, qLng, lat, lng);
            double segment = distance(a[0], a[1], b[0], b[1]);
            if (d < best) {
                best = d;
                along = walked + t * segment;
            }
            walked += segment;
        }
        return new double[]{best, along};
    }

    /**
     * The standard encoded polyline of the points (1e5 precision).
     */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /**
     * The points of an encoded polyline.
     */
    static List<double[]> decode(String encoded) {
        List<double[]> points = new ArrayList<>();
        if (encoded == null)
            return points;
        int index = 0, lat = 0, lng = 0;
        try {
            while (index < encoded.length()) {
                int[] next = decodeValue(encoded, index);
                lat += next[0];
                next = decodeValue(encoded, next[1]);
                lng += next[0];
                index = next[1];
                points.add(new double[]{lat / 1e5, lng / 1e5});
            }
        } catch (IndexOutOfBoundsException e) {
            // A broken tail is dropped.
        }
        return points;
    }

    private static int[] decodeValue(String encoded, int index) {
        int result = 0, shift = 0, b;
        do {
            b = encoded.charAt(index++) - 63;
            result |= (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20);
        return new int[]{(result & 1) != 0 ? ~(result >> 1) : result >> 1, index};
    }
}
