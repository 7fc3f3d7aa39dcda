package cc.mirifen.utils;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Stand-in for the map service helper (outside code; no map service is reachable here): it does the
 * work locally. An address is placed at a fixed point derived from its text (so the same address
 * always lands on the same point), and distances are great-circle distances between such points.
 */
public class LocationUtils {

    private static final double EARTH_RADIUS_METERS = 6371000d;

    /** 规范地址：city 与 address 合成的地址及其坐标；choose 为调用方选择的地图服务，这里不区分 */
    public static Map getLocationFormatterAddress(String address, String city, Integer choose) {
        String formatted = ((city == null ? "" : city.trim()) + (address == null ? "" : address.trim()));
        double[] point = locate(formatted);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("city", city);
        result.put("address", formatted);
        result.put("lng", point[0]);
        result.put("lat", point[1]);
        return result;
    }

    /** 两个地址之间的距离（米） */
    public static double getDistance(String address1, String address2) {
        double[] a = locate(address1);
        double[] b = locate(address2);
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(h));
    }

    /** 地址 -> 经纬度（落在中国境内的范围） */
    private static double[] locate(String address) {
        CRC32 crc = new CRC32();
        crc.update((address == null ? "" : address.trim()).getBytes(StandardCharsets.UTF_8));
        long hash = crc.getValue();
        double lng = 73 + (hash & 0xFFFF) / 65535d * (135 - 73);
        double lat = 18 + ((hash >>> 16) & 0xFFFF) / 65535d * (53 - 18);
        return new double[]{lng, lat};
    }
}
