// Stand-in for the iComm backend server: version check endpoints.
package com.brateria.stubs.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * /phoneVersions/checkVersion (public). The releases are the records of "appVersions": {version, isOptional ("0"
 * optional, "1" forced), description, hasIncPkg ("0" = offer a patch), incFrom (optional: the path of the installed
 * APK the patch is made from)}; the one with the highest version is the latest. Edit or replace that record to switch
 * between no update, optional, forced and patch.
 * <p>
 * An update is offered when the latest version is newer than the clientVersion header and entity.md5 (the installed
 * APK's MD5) is not the latest APK's MD5: update "1", isOptional, version, size (MB), description, url and md5 of the
 * release APK, and hasIncPkg "1"; with hasIncPkg "0" in the record, hasIncPkg "0" with incUrl, incMd5, incSize of a
 * bsdiff patch (Debian's bsdiff) from the incFrom file, or when there is none from the release APK of the client's
 * version, but only when that base's MD5 is entity.md5 (the patch applies to the installed APK alone; else the full
 * APK, hasIncPkg "1"). Otherwise the answer is {"update":"0"}.
 * <p>
 * Release APKs are small generated zip files, iComm_V{version}.apk under {@code <filesDir>/files/versions/}, the same
 * bytes for the same version; patches are made beside them. Both are served at /files/versions/... on the HTTP port,
 * and every md5 answered is computed from the file.
 */
final class VersionRoutes {
    static final String PATH = "/phoneVersions/checkVersion";
    static final String DIR = "files/versions";

    private VersionRoutes() {
    }

    static void register(StubServer s) {
        s.route(PATH, false, r -> checkVersion(s, r));
    }

    private static Object checkVersion(StubServer s, Request r) {
        JsonObject latest = null;
        for (JsonObject v : s.data().list("appVersions")) {
            if (latest == null || compare(DataStore.str(v, "version"), DataStore.str(latest, "version")) > 0) {
                latest = v;
            }
        }
        JsonObject reply = new JsonObject();
        String clientVersion = r.header("clientVersion");
        if (latest == null || compare(DataStore.str(latest, "version"), clientVersion) <= 0) {
            reply.addProperty("update", "0");
            return reply;
        }
        String version = DataStore.str(latest, "version");
        Path apk = releaseApk(s, version);
        String md5 = md5(apk);
        String installed = r.str("md5") == null ? "" : r.str("md5");
        if (md5.equalsIgnoreCase(installed)) {
            reply.addProperty("update", "0");
            return reply;
        }

        reply.addProperty("update", "1");
        String optional = DataStore.str(latest, "isOptional");
        reply.addProperty("isOptional", optional == null || optional.isBlank() ? "0" : optional);
        reply.addProperty("version", version);
        reply.addProperty("size", megabytes(apk));
        reply.addProperty("description", DataStore.str(latest, "description"));
        reply.addProperty("url", url(s, apk));
        reply.addProperty("md5", md5);
        Path base = null;
        if ("0".equals(DataStore.str(latest, "hasIncPkg"))) {
            String from = DataStore.str(latest, "incFrom");
            base = from == null || from.isBlank() ? releaseApk(s, clientVersion == null ? "0" : clientVersion)
                    : Path.of(from);
        }
        if (base != null && md5(base).equalsIgnoreCase(installed)) {
            Path patch = patch(s, version, base, apk);
            reply.addProperty("hasIncPkg", "0");
            reply.addProperty("incUrl", url(s, patch));
            reply.addProperty("incMd5", md5(patch));
            reply.addProperty("incSize", megabytes(patch));
        } else {
            reply.addProperty("hasIncPkg", "1");
        }
        return reply;
    }

    /** Dotted versions compared number by number ("1.10" > "1.9"); a missing one is the lowest. */
    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.trim().split("\\D+");
        String[] y = b == null ? new String[0] : b.trim().split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    /** The release APK of a version, generated once: a zip with a manifest naming the version and a code part. */
    private static Path releaseApk(StubServer s, String version) {
        Path file = s.filesDir().resolve(DIR).resolve("iComm_V" + version.replaceAll("[^0-9A-Za-z._-]", "_") + ".apk");
        if (Files.isRegularFile(file)) {
            return file;
        }
        try {
            Files.createDirectories(file.getParent());
            Path tmp = Files.createTempFile(file.getParent(), "apk", ".tmp");
            try (OutputStream out = Files.newOutputStream(tmp); ZipOutputStream zip = new ZipOutputStream(out)) {
                entry(zip, "AndroidManifest.xml", ("<manifest package=\"com.brateria.icomm.szs\" versionName=\""
                        + version + "\"/>\n").getBytes(UTF_8));
                byte[] code = new byte[192 * 1024];
                new Random(20150601L).nextBytes(code); // the same code part in every version, as between releases
                entry(zip, "classes.dex", code);
                byte[] resources = new byte[16 * 1024];
                new Random(version.hashCode()).nextBytes(resources);
                entry(zip, "resources.arsc", resources);
            }
            Files.move(tmp, file);
            return file;
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    private static void entry(ZipOutputStream zip, String name, byte[] content) throws IOException {
        ZipEntry e = new ZipEntry(name);
        e.setTime(1433116800000L); // fixed, so that a version's APK has the same MD5 every time
        zip.putNextEntry(e);
        zip.write(content);
        zip.closeEntry();
    }

    /** The bsdiff patch from base to apk, made once per (version, base content) with Debian's bsdiff. */
    private static Path patch(StubServer s, String version, Path base, Path apk) {
        if (!Files.isRegularFile(base)) {
            throw new IllegalStateException("no APK to make the patch from: " + base);
        }
        Path file = apk.resolveSibling(apk.getFileName().toString().replaceAll("\\.apk$", "")
                + "_from_" + md5(base).substring(0, 12) + ".patch");
        if (Files.isRegularFile(file)) {
            return file;
        }
        try {
            Path tmp = Files.createTempFile(file.getParent(), "patch", ".tmp");
            Process p = new ProcessBuilder("bsdiff", base.toString(), apk.toString(), tmp.toString())
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), UTF_8);
            if (p.waitFor() != 0) {
                Files.deleteIfExists(tmp);
                throw new IllegalStateException("bsdiff failed: " + out);
            }
            Files.move(tmp, file);
            return file;
        } catch (IOException e) {
            throw new IllegalStateException("cannot make the patch " + file + " (is bsdiff installed?)", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while running bsdiff", e);
        }
    }

    private static String url(StubServer s, Path file) {
        return HomeRoutes.url(s, "/" + s.filesDir().relativize(file).toString().replace('\\', '/'));
    }

    /** A file's size in MB, rounded up to two decimals ("0.21"). */
    private static String megabytes(Path file) {
        try {
            return String.format(Locale.ROOT, "%.2f", Math.ceil(Files.size(file) * 100.0 / (1024 * 1024)) / 100);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    /** A file's MD5, lower-case hex. */
    private static String md5(Path file) {
        try {
            return StubServer.md5(Files.readAllBytes(file));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }
}
