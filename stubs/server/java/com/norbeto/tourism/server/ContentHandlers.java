// Stand-in for the app's backend (not available): banners, the agreement, tfs/ pictures and page/ HTML.
package com.norbeto.tourism.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** Banners, the agreement, images of the file service (tfs/) and the web pages the app opens. */
class ContentHandlers {

    private final TourismServer server;
    private final JsonObject data;

    ContentHandlers(TourismServer server) throws IOException {
        this.server = server;
        this.data = TourismServer.load("server-data.json");
    }

    void register() {
        server.route("banner/list", this::banners);
        server.route("agreement/info", r -> TourismServer.ok(server.withBase(data.get("agreement"), r)));
        server.routePrefix("tfs/", this::file);
        server.routePrefix("page/", this::page);
    }

    private Object banners(TourismServer.Request r) {
        JsonObject banners = data.getAsJsonObject("banners");
        String code = r.param("code");
        if (!banners.has(code)) {
            return TourismServer.fail("没有该广告位");
        }
        JsonObject area = new JsonObject();
        area.addProperty("ba_Code", code);
        area.add("listBannerAreaNode", server.withBase(banners.get(code), r));
        JsonArray areas = new JsonArray();
        areas.add(area);
        JsonObject banner = new JsonObject();
        banner.addProperty("bp_Code", code);
        banner.add("listBannerAreas", areas);
        return TourismServer.ok(banner);
    }

    /** Pictures: a plain image in a colour of the name's own, sized by ?size=w-h; tfs/about is a page. */
    private Object file(TourismServer.Request r) throws IOException {
        String name = r.path.substring(4);
        if (!name.matches(".*\\.(png|jpg|jpeg|gif)$")) {
            return page(r);
        }
        int width = 360, height = 200;
        String[] size = r.param("size").split("-");
        if (size.length == 2) {
            width = Integer.parseInt(size[0]);
            height = Integer.parseInt(size[1]);
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A plain HTML page: its title and text from the data's "pages" (keyed by path), else the path. */
    String page(TourismServer.Request r) {
        JsonObject pages = data.getAsJsonObject("pages");
        String title = r.path;
        String text = "";
        if (pages.has(r.path)) {
            title = pages.getAsJsonObject(r.path).get("title").getAsString();
            text = pages.getAsJsonObject(r.path).get("text").getAsString();
        }
        Map<String, String> params = new LinkedHashMap<>(r.params);
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p><p>" + (params.isEmpty() ? "" : params) + "</p></body></html>";
    }
}
