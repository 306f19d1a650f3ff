// Stand-in for the app's backend (not available): catalogue paths (lists, filters, templates, videos, version, skin, files) from server-content.json.
package com.norbeto.tourism.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The catalogue (server-content.json): products (scenic spots, food, stays, strategies) with their
 * videos, articles, areas, categories, filters, the home/find/video template pages, icons, weather,
 * versions, skins and files, and the video platform's play addresses.
 */
class CatalogHandlers {

    private final TourismServer server;
    private final JsonObject data;
    /** District id -> city id. */
    private final Map<String, String> parents = new HashMap<>();

    CatalogHandlers(TourismServer server) throws IOException {
        this.server = server;
        this.data = TourismServer.load("server-content.json");
        for (JsonElement city : data.getAsJsonArray("areas")) {
            for (JsonElement district : city.getAsJsonObject().getAsJsonArray("childDesList")) {
                parents.put(str(district, "td_ID"), str(city, "td_ID"));
            }
        }
    }

    void register() {
        server.route("product/list", this::periphery);
        server.route("product/video", this::scenicVideos);
        server.route("productsub/sublist", this::subVideos);
        server.route("productsub/type", this::firstVideoType);
        server.route("notice/list", r -> ok(page(filter(data.getAsJsonArray("articles"), r.param("spcid"), "", "", "", ""), r), r));
        // the search of SimpleProductActivity: products and articles alike, filtered by category (spcid)
        JsonArray searchable = data.getAsJsonArray("products").deepCopy();
        searchable.addAll(data.getAsJsonArray("articles"));
        server.route("notice/search", r -> ok(page(sorted(filter(searchable, r.param("spcid"), r.param("tdid"),
                r.param("sdid"), r.param("paid"), r.param("condition"), "p_Name", "p_Remark", "p_ShortName", "p_Introduction"), r.param("order"), r), r), r));
        server.route("category/list", this::categories);
        server.route("filter/type", this::filterType);
        server.route("area/list", r -> ok(data.get("areas"), r));
        server.route("template/area", this::template);
        server.route("navigation/list", this::navigation);
        server.route("weather/page", this::weather);
        server.route("version/check", this::version);
        server.route("skin/info", r -> ok(data.get("skin"), r));
        server.routePrefix("resource/", this::resource);
        server.routePrefix("imccp-video/play/", this::play);
        server.routePrefix("ascenic/detail/", this::productPage);
        server.routePrefix("notice/detail/", this::articlePage);
    }

    // ---- lists ---------------------------------------------------------------------------

    /** Products of a category, filtered, sorted and paged: {count: all matches, items: the page}. */
    private Object periphery(TourismServer.Request r) {
        List<JsonObject> list = sorted(filter(data.getAsJsonArray("products"), r.param("spcid"), r.param("tdid"), r.param("sdid"),
                r.param("paid"), r.param("condition"), "p_Name", "p_ShortName", "p_Introduction", "p_Address"), r.param("order"), r);
        JsonObject periphery = new JsonObject();
        periphery.addProperty("count", list.size());
        periphery.add("items", page(list, r));
        return ok(periphery, r);
    }

    /** Scenic spots that have videos, searched by condition, with their number of videos. */
    private Object scenicVideos(TourismServer.Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : filter(data.getAsJsonArray("products"), "", "", "", "", r.param("condition"), "p_Name", "p_Address")) {
            int count = subsOf(str(p, "p_ID"), "").size();
            if (count > 0) {
                JsonObject scenic = new JsonObject();
                scenic.addProperty("P_ID", Integer.parseInt(str(p, "p_ID")));
                scenic.addProperty("Count", count);
                for (String key : Arrays.asList("p_Name", "p_ShortName", "p_Introduction", "p_Address", "p_LowestPrice", "sd_Name", "pp_Url")) {
                    scenic.addProperty(key.substring(0, 2).toUpperCase() + key.substring(2), str(p, key));
                }
                scenic.addProperty("P_Icon", str(p, "pp_Url"));
                scenic.addProperty("Latitude", Double.parseDouble(str(p, "latitude")));
                scenic.addProperty("Longitude", Double.parseDouble(str(p, "longitude")));
                list.add(scenic);
            }
        }
        return ok(page(list, r), r);
    }

    /** Videos (or web links) of one scenic spot (all spots when pid is empty) of one type, searched and paged. */
    private Object subVideos(TourismServer.Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sub : subsOf(r.param("pid"), r.param("type"))) {
            if (contains(sub, r.param("condition"), "psi_Name", "psi_Introduction")) {
                JsonObject video = sub.deepCopy();
                JsonObject scenic = product(str(sub, "pid"));
                video.addProperty("latitude", str(scenic, "latitude"));
                video.addProperty("longitude", str(scenic, "longitude"));
                addDistance(video, scenic, r);
                list.add(video);
            }
        }
        return ok(page(list, r), r);
    }

    /** The video tab a scenic spot opens on: the first of 2 (live), 4 (videos), 6 (panoramas) it has. */
    private Object firstVideoType(TourismServer.Request r) {
        if (product(r.param("pid")) == null) {
            return TourismServer.fail("没有该景区");
        }
        for (String type : Arrays.asList("2", "4", "6")) {
            if (!subsOf(r.param("pid"), type).isEmpty()) {
                return TourismServer.ok(Integer.parseInt(type));
            }
        }
        return TourismServer.fail("该景区暂无视频");
    }

    private List<JsonObject> subsOf(String pid, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("subs")) {
            if ((pid.isEmpty() || pid.equals(str(e, "pid"))) && (type.isEmpty() || type.equals(str(e, "psi_Type")))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Records matching each filter that is set ("" and "0" mean any); paid holds ids like "3,7" or "\"3\",\"7\"". */
    private List<JsonObject> filter(JsonArray records, String spcid, String tdid, String sdid, String paid, String condition,
                                    String... textKeys) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : records) {
            JsonObject o = e.getAsJsonObject();
            String area = str(o, "tdid");
            boolean ok = (!isSet(spcid) || spcid.equals(str(o, "spcid")))
                    && (!isSet(tdid) || tdid.equals(area) || tdid.equals(parents.get(area)))
                    && (!isSet(sdid) || sdid.equals(str(o, "sd_ID")))
                    && contains(o, condition, textKeys);
            for (String id : paid.replace("\"", "").split(",")) {
                ok &= !isSet(id.trim()) || (o.has("paids") && o.getAsJsonArray("paids").toString().contains("\"" + id.trim() + "\""));
            }
            if (ok) {
                list.add(o);
            }
        }
        return list;
    }

    /** Order "1" nearest first (from latitude/longitude), "2" most popular, "3" cheapest, else the data's (recommended) order. */
    private List<JsonObject> sorted(List<JsonObject> list, String order, TourismServer.Request r) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject o : list) {
            JsonObject copy = o.deepCopy();
            addDistance(copy, o, r);
            copies.add(copy);
        }
        if (order.equals("1") && copies.stream().allMatch(o -> o.has("distance"))) {
            copies.sort(Comparator.comparingDouble(o -> Double.parseDouble(str(o, "distance").replace("km", ""))));
        } else if (order.equals("2")) {
            copies.sort(Comparator.comparingDouble(o -> -number(o, "p_Popularity")));
        } else if (order.equals("3")) {
            copies.sort(Comparator.comparingDouble(o -> str(o, "p_LowestPrice").isEmpty() ? Double.MAX_VALUE : number(o, "p_LowestPrice")));
        }
        return copies;
    }

    /** "distance" in km from the request's latitude/longitude to the place, when both are given. */
    private static void addDistance(JsonObject into, JsonObject place, TourismServer.Request r) {
        double lat = number(r.params, "latitude"), lng = number(r.params, "longitude");
        if (lat == 0 || lng == 0 || place == null || !place.has("latitude")) {
            return;
        }
        double dLat = Math.toRadians(number(place, "latitude") - lat), dLng = Math.toRadians(number(place, "longitude") - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(number(place, "latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
        into.addProperty("distance", String.format("%.1fkm", 12742 * Math.asin(Math.sqrt(a))));
    }

    /** The page of a list the request asks for: from "index" (an item offset), "count" items (all without one). */
    private static JsonArray page(List<JsonObject> list, TourismServer.Request r) {
        int index = (int) number(r.params, "index"), count = r.param("count").isEmpty() ? list.size() : (int) number(r.params, "count");
        JsonArray page = new JsonArray();
        for (int i = Math.max(index, 0); i < Math.min(list.size(), index + count); i++) {
            page.add(list.get(i));
        }
        return page;
    }

    // ---- filters, areas, templates, icons --------------------------------------------------

    private Object categories(TourismServer.Request r) {
        JsonObject categories = data.getAsJsonObject("categories");
        return categories.has(r.param("type")) ? ok(categories.get(r.param("type")), r) : TourismServer.fail("没有该类型的分类");
    }

    private Object filterType(TourismServer.Request r) {
        JsonObject filters = data.getAsJsonObject("filters");
        if (!filters.has(r.param("spcid"))) {
            return TourismServer.fail("没有该分类的筛选条件");
        }
        JsonObject type = filters.getAsJsonObject(r.param("spcid")).deepCopy();
        type.add("sort", data.get("sorts"));
        return ok(type, r);
    }

    /**
     * A template page (code "app_first", "app_find", "app_gwsvideo") for the city of the area given
     * by id (tdid) or name (name, else pname); without one, the page's first city. The content is
     * one area (the page) whose children are the blocks.
     */
    private Object template(TourismServer.Request r) {
        JsonObject pages = data.getAsJsonObject("templates");
        if (!pages.has(r.param("code"))) {
            return TourismServer.fail("没有该页面");
        }
        JsonObject cities = pages.getAsJsonObject(r.param("code"));
        JsonObject city = city(r.param("tdid"), r.param("name").isEmpty() ? r.param("pname") : r.param("name"));
        String cityId = city == null ? cities.keySet().iterator().next() : str(city, "td_ID");
        city = city(cityId, "");
        if (!cities.has(cityId)) {
            return TourismServer.fail("该地区暂无内容");
        }
        int[] ids = {0};
        JsonArray blocks = new JsonArray();
        for (JsonElement block : cities.getAsJsonArray(cityId)) {
            blocks.add(block(block.getAsJsonObject(), ids, r));
        }
        JsonObject page = area(++ids[0], r.param("code"), str(city, "td_Name"));
        page.add("templateAreaContent", blocks);
        JsonArray content = new JsonArray();
        content.add(page);
        return ok(content, r);
    }

    private JsonObject city(String tdid, String name) {
        for (JsonElement city : data.getAsJsonArray("areas")) {
            for (JsonElement area : city.getAsJsonObject().getAsJsonArray("childDesList")) {
                if (tdid.equals(str(area, "td_ID")) || (!name.isEmpty() && str(area, "td_Name").startsWith(name))) {
                    return city.getAsJsonObject();
                }
            }
            if (tdid.equals(str(city, "td_ID")) || (tdid.isEmpty() && !name.isEmpty() && str(city, "td_Name").startsWith(name))) {
                return city.getAsJsonObject();
            }
        }
        return null;
    }

    /** A block: its title, and one child (holding the "more" link) whose children are the nodes. */
    private JsonObject block(JsonObject block, int[] ids, TourismServer.Request r) {
        JsonArray nodes = new JsonArray();
        for (JsonElement node : block.getAsJsonArray("nodes")) {
            JsonObject item = area(++ids[0], "", "");
            item.add("templateNodeAttributeDefinition", attributes(node.getAsJsonObject(), r));
            nodes.add(item);
        }
        JsonObject list = area(++ids[0], str(block, "code") + "_list", str(block, "name"));
        list.addProperty("tac_LinkUrl", str(block, "link"));
        list.add("templateAreaContent", nodes);
        JsonObject area = area(++ids[0], str(block, "code"), str(block, "name"));
        area.addProperty("tac_NameColor", str(block, "color"));
        JsonArray children = new JsonArray();
        children.add(list);
        area.add("templateAreaContent", children);
        return area;
    }

    private static JsonObject area(int id, String code, String name) {
        JsonObject area = new JsonObject();
        area.addProperty("tac_ID", id);
        area.addProperty("tac_Code", code);
        area.addProperty("tac_Name", name);
        return area;
    }

    /**
     * A node's attributes (attr_name, attr_desc, attr_price, attr_imgurl, attr_link, attr_linkurl,
     * attr_key, ...) as the parallel code/value arrays: taken from the product ("pid") or video
     * ("vid") it shows, then from its own keys.
     */
    private JsonObject attributes(JsonObject node, TourismServer.Request r) {
        Map<String, JsonArray> values = new LinkedHashMap<>();
        JsonObject p = node.has("pid") ? product(str(node, "pid")) : null;
        if (p != null) {
            String[][] keys = {{"name", "p_Name"}, {"names1", "p_ShortName"}, {"desc", "p_Introduction"}, {"price", "p_LowestPrice"},
                    {"imgurl", "pp_Url"}, {"ord", "p_IsOrder"}, {"time", "p_CreateTime"}, {"looknum", "p_Popularity"}};
            for (String[] key : keys) {
                values.put(key[0], single(str(p, key[1])));
            }
            String link = "webview/common/" + encode("ascenic/detail/" + str(p, "p_ID") + "?spc_id=" + str(p, "spcid")) + "/" + str(p, "p_Name");
            values.put("link", single(link));
            values.put("linkurl", single(link));
            JsonArray words = new JsonArray();
            p.getAsJsonArray("kw").forEach(k -> words.add(str(k, "pk_Value")));
            values.put("key", words);
        }
        for (JsonElement sub : data.getAsJsonArray("subs")) {
            if (str(sub, "psi_ID").equals(str(node, "vid"))) {
                String url = server.withBase(sub.getAsJsonObject().get("psi_Url"), r).getAsString();
                JsonObject video = new JsonObject();
                video.addProperty("video_name", str(sub, "psi_Name"));
                video.addProperty("video_url", url);
                video.addProperty("video_content", str(sub, "psi_Introduction"));
                video.addProperty("video_full", 1);
                video.addProperty("canplay", url.endsWith(".mp4") || url.endsWith(".m3u8") ? 1 : 0);
                values.put("name", single(str(sub, "psi_Name")));
                values.put("desc", single(str(sub, "psi_Introduction")));
                values.put("imgurl", single(str(sub, "pp_Url")));
                values.put("link", single("scenic/video/" + encode(video.toString())));
                values.put("linkurl", values.get("link"));
            }
        }
        for (Map.Entry<String, JsonElement> own : node.entrySet()) {
            if (!own.getKey().equals("pid") && !own.getKey().equals("vid")) {
                values.put(own.getKey(), own.getValue().isJsonArray() ? own.getValue().getAsJsonArray() : single(own.getValue().getAsString()));
            }
        }
        JsonArray codes = new JsonArray();
        JsonArray arrays = new JsonArray();
        for (Map.Entry<String, JsonArray> value : values.entrySet()) {
            codes.add("attr_" + value.getKey());
            arrays.add(value.getValue());
        }
        JsonObject attributes = new JsonObject();
        attributes.add("arrayTNA_Code", codes);
        attributes.add("arrayTNAD_Value", arrays);
        return attributes;
    }

    /** Icons (type 2) or the navigation bar (type 1), in their order. */
    private Object navigation(TourismServer.Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("navigation")) {
            if (str(e, "an_Type").equals(r.param("type"))) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingDouble(o -> number(o, "an_Sort")));
        return ok(page(list, r), r);
    }

    // ---- weather, version, skin, files, play addresses -------------------------------------

    /** The city's weather ("巴中" or "巴中市"), or its district's when the data has one. */
    private Object weather(TourismServer.Request r) {
        String city = r.param("city");
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("weather").entrySet()) {
            if (!city.isEmpty() && entry.getKey().startsWith(city)) {
                JsonObject weather = entry.getValue().getAsJsonObject().deepCopy();
                JsonObject districts = weather.remove("districts").getAsJsonObject();
                return ok(districts.has(r.param("district")) ? districts.get(r.param("district")) : weather, r);
            }
        }
        return TourismServer.fail("暂无该城市的天气");
    }

    /** The newest version of the platform (platType 1 Android, 2 iOS). */
    private Object version(TourismServer.Request r) {
        JsonObject newest = null;
        for (JsonElement e : data.getAsJsonArray("versions")) {
            if (str(e, "av_PlatType").equals(r.param("platType"))
                    && (newest == null || number(e.getAsJsonObject(), "av_VersionCode") > number(newest, "av_VersionCode"))) {
                newest = e.getAsJsonObject();
            }
        }
        return newest == null ? TourismServer.fail("没有该平台的版本") : ok(newest, r);
    }

    /** An installer or skin package of the data's "resources": a small zip holding its description. */
    private Object resource(TourismServer.Request r) throws IOException {
        String name = r.path.substring("resource/".length());
        JsonObject resources = data.getAsJsonObject("resources");
        if (!resources.has(name)) {
            throw new FileNotFoundException(r.path);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(resources.get(name).getAsString().getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** The video platform's play information (PlayBean) of a channel, for a bearer token. */
    private Object play(TourismServer.Request r) {
        String auth = r.headers.getOrDefault("authorization", "");
        if (!auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty() || auth.equals("Bearer null")) {
            throw new SecurityException("401 未授权");
        }
        JsonObject channels = data.getAsJsonObject("channels");
        String id = r.path.substring("imccp-video/play/".length());
        if (!channels.has(id)) {
            throw new IllegalArgumentException("404 没有该通道: " + id);
        }
        return server.withBase(channels.get(id), r);
    }

    // ---- pages -------------------------------------------------------------------------------

    private Object productPage(TourismServer.Request r) {
        JsonObject p = product(r.path.substring("ascenic/detail/".length()));
        return p == null ? html("没有该景点", "") : html(str(p, "p_Name"), str(p, "p_Introduction") + "</p><p>地址：" + str(p, "p_Address")
                + "</p><p>电话：" + str(p, "p_ContactNo") + (str(p, "p_LowestPrice").isEmpty() ? "" : "</p><p>￥" + str(p, "p_LowestPrice") + "起"));
    }

    private Object articlePage(TourismServer.Request r) {
        for (JsonElement a : data.getAsJsonArray("articles")) {
            if (str(a, "p_ID").equals(r.path.substring("notice/detail/".length()))) {
                return html(str(a, "p_Name"), str(a, "sp_Author") + " " + str(a, "p_CreateTime") + "</p><p>" + str(a, "sp_Value"));
            }
        }
        return html("没有该资讯", "");
    }

    private static String html(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text
                + "</p></body></html>";
    }

    // ---- helpers -------------------------------------------------------------------------------

    private Object ok(JsonElement content, TourismServer.Request r) {
        return TourismServer.ok(server.withBase(content, r));
    }


    private JsonObject product(String id) {
        for (JsonElement p : data.getAsJsonArray("products")) {
            if (str(p, "p_ID").equals(id)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonObject o, String text, String... keys) {
        if (text.isEmpty()) {
            return true;
        }
        for (String key : keys) {
            if (str(o, key).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSet(String value) {
        return !value.isEmpty() && !value.equals("0");
    }

    private static JsonArray single(String value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    private static String str(JsonElement o, String key) {
        JsonElement value = o == null ? null : o.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double number(JsonObject o, String key) {
        return number(str(o, key));
    }

    private static double number(Map<String, String> params, String key) {
        return number(params.getOrDefault(key, ""));
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
