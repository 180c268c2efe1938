// Stand-in for the iComm backend server: picture upload from web pages.
package com.brateria.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.UUID;

/**
 * /pic/upload (public): the multipart/form-data post of a web page's picUpload (the app's BackgroundTask), its file
 * parts named "file". Each file is stored under {@code <filesDir>/files/upload/} with a new name and its extension;
 * the answer is the app's UIWebViewPicUploadVo: {"file":[{"url"}, ...]}, one entry per stored file, in order.
 * A post without files is refused.
 */
final class UploadRoutes {
    static final String PATH = "/pic/upload";
    static final String DIR = "files/upload";

    private UploadRoutes() {
    }

    static void register(StubServer s) {
        s.route(PATH, false, r -> upload(s, r));
    }

    private static Object upload(StubServer s, Request r) throws ApiError {
        JsonElement parts = r.entity().get("file");
        if (parts == null || !parts.isJsonArray() || parts.getAsJsonArray().isEmpty()) {
            throw new ApiError(PayRoutes.CODE_BAD_REQUEST, "请选择要上传的图片");
        }
        JsonArray stored = new JsonArray();
        for (JsonElement part : parts.getAsJsonArray()) {
            String filename = DataStore.str(part.getAsJsonObject(), "filename");
            String extension = filename != null && filename.matches(".*\\.\\w+") ? filename.replaceAll(".*\\.", ".") : "";
            String name = UUID.randomUUID() + extension;
            Path file = s.filesDir().resolve(DIR).resolve(name);
            try {
                Files.createDirectories(file.getParent());
                Files.write(file, Base64.getDecoder().decode(DataStore.str(part.getAsJsonObject(), "content")));
            } catch (IOException e) {
                throw new IllegalStateException("cannot write " + file, e);
            }
            JsonObject info = new JsonObject();
            info.addProperty("url", HomeRoutes.url(s, "/" + DIR + "/" + name));
            stored.add(info);
        }
        JsonObject reply = new JsonObject();
        reply.add("file", stored);
        return reply;
    }
}
