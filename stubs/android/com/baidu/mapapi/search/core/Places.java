// Stand-in data for Baidu search (no search service here): the small list of places the geocoder and suggestion stand-ins answer from.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Places {
    /** name, address, province, city, district, latitude, longitude (bd09ll) */
    private static final String[][] LIST = {
            {"湖滨银泰in77", "杭州市上城区延安路98号", "浙江省", "杭州市", "上城区", "30.2598", "120.1695"},
            {"武林广场", "杭州市拱墅区武林广场1号", "浙江省", "杭州市", "拱墅区", "30.2776", "120.1702"},
            {"杭州火车站", "杭州市上城区环城东路1号", "浙江省", "杭州市", "上城区", "30.2502", "120.1890"},
            {"杭州东站", "杭州市上城区天城路1号", "浙江省", "杭州市", "上城区", "30.2972", "120.2195"},
            {"杭州市民中心", "杭州市上城区解放东路18号", "浙江省", "杭州市", "上城区", "30.2520", "120.2160"},
            {"灵隐寺", "杭州市西湖区法云弄1号", "浙江省", "杭州市", "西湖区", "30.2470", "120.1080"},
            {"西溪湿地", "杭州市西湖区天目山路518号", "浙江省", "杭州市", "西湖区", "30.2740", "120.0690"},
            {"浙江大学紫金港校区", "杭州市西湖区余杭塘路866号", "浙江省", "杭州市", "西湖区", "30.3080", "120.0910"},
            {"天安门广场", "北京市东城区东长安街", "北京市", "北京市", "东城区", "39.9096", "116.4040"},
            {"外滩", "上海市黄浦区中山东一路", "上海市", "上海市", "黄浦区", "31.2400", "121.4900"},
    };
    /** Places farther than this from the asked point are not near it. */
    private static final double NEAR_METRES = 20000;

    /** Rows of the places within 20 km of the point, nearest first. */
    public static List<String[]> near(LatLng p) {
        List<String[]> out = new ArrayList<>();
        for (String[] row : LIST) if (metres(p, at(row)) <= NEAR_METRES) out.add(row);
        out.sort(Comparator.comparingDouble(row -> metres(p, at(row))));
        return out;
    }

    /** Rows whose name or address holds the keyword, those in the city first. */
    public static List<String[]> match(String city, String keyword) {
        List<String[]> out = new ArrayList<>();
        if (keyword == null || keyword.isEmpty()) return out;
        for (String[] row : LIST) if (row[0].contains(keyword) || row[1].contains(keyword)) out.add(row);
        out.sort(Comparator.comparingInt(row -> row[3].equals(city) ? 0 : 1));
        return out;
    }

    public static LatLng at(String[] row) { return new LatLng(Double.parseDouble(row[5]), Double.parseDouble(row[6])); }

    private static double metres(LatLng a, LatLng b) {
        double x = Math.toRadians(b.longitude - a.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double y = Math.toRadians(b.latitude - a.latitude);
        return Math.sqrt(x * x + y * y) * 6371000;
    }
}
