import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling (see pom.xml):
 * 1. mirrors the sources named by the build's list (build-list.txt) into target/listed-src as links, the
 *    stand-ins it names ("stubs/...") into target/listed-stubs, and the tests in the listed folders into
 *    target/listed-test;
 * 2. unpacks the classes of every AAR library into target/classes (test-scope ones into target/test-classes)
 *    and their resources, rewritten for Debian's aapt v1, into target/aar-res;
 * 3. runs aapt over src/main/res and the library resources: R classes into target/generated-sources/r,
 *    the resource apk into target/resources.ap_;
 * 4. writes com/android/tools/test_config.properties for Robolectric.
 * Usage: java buildtools/Prepare.java BASEDIR LIST [TARGET]   (LIST: a list file, or "all" for the whole tree)
 */
public class Prepare {
    static final String APP_PACKAGE = "com.gartedex.huawei.free.vpn.proxy";
    /** R packages of the project's own code besides the app's. */
    static final List<String> OWN_R_PACKAGES = List.of("com.lorrovia.bpc", "com.lorrovia.proxy.sdk", "de.blinkt.openvpn",
            "com.gartedex.core", "com.huawei.hms.pay", "io.intercom.android.sdk");
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = args.length > 2 ? Paths.get(args[2]).toAbsolutePath() : base.resolve("target");
        linkSources(args.length > 1 ? args[1] : "build-list.txt");
        List<String> extraPackages = new ArrayList<>(OWN_R_PACKAGES);
        List<Path> resDirs = new ArrayList<>();
        unpackAars(target.resolve("aars/main"), target.resolve("classes"), extraPackages, resDirs);
        unpackAars(target.resolve("aars/test"), target.resolve("test-classes"), null, null);
        runAapt(extraPackages, resDirs);
        writeTestConfig();
    }

    // ---- 1. the build's list ----

    static void linkSources(String list) throws IOException {
        List<String> includes = new ArrayList<>(), excludes = new ArrayList<>();
        if (list.equals("all")) {
            includes.add("");
        } else {
            for (String line : Files.readAllLines(base.resolve(list))) {
                line = line.replaceAll("#.*", "").trim();
                if (line.isEmpty()) continue;
                if (line.startsWith("!")) excludes.add(line.substring(1).trim());
                else includes.add(line);
            }
        }
        int n = link(base.resolve("src/main/java"), target.resolve("listed-src"), includes, excludes);
        // stand-ins come in by their own lines, "stubs/..."; a list that names none takes them all
        List<String> stubs = strip("stubs/", includes);
        n += link(base.resolve("stubs"), target.resolve("listed-stubs"), stubs.isEmpty() ? List.of("") : stubs,
                strip("stubs/", excludes));
        // the tests of a listed part come with it: those in its folders
        int t = link(base.resolve("src/test/java"), target.resolve("listed-test"), includes, excludes);
        System.out.println("[prepare] " + n + " listed source files, " + t + " test files");
    }

    static int link(Path src, Path out, List<String> includes, List<String> excludes) throws IOException {
        deleteTree(out);
        Files.createDirectories(out);
        if (!Files.isDirectory(src)) return 0;
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        int n = 0;
        for (Path f : files) {
            String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
            if (!matches(rel, includes) || matches(rel, excludes)) continue;
            Path link = out.resolve(rel);
            Files.createDirectories(link.getParent());
            Files.createSymbolicLink(link, f);
            n++;
        }
        return n;
    }

    /** The stubs/ lines of a list, without that prefix. */
    static List<String> strip(String prefix, List<String> paths) {
        List<String> out = new ArrayList<>();
        for (String p : paths) if (p.startsWith(prefix)) out.add(p.substring(prefix.length()));
        return out;
    }

    static boolean matches(String rel, List<String> prefixes) {
        for (String p : prefixes) {
            if (p.isEmpty() || rel.equals(p) || rel.startsWith(p.endsWith("/") ? p : p + "/")) return true;
        }
        return false;
    }

    // ---- 2. AAR libraries ----

    static void unpackAars(Path dir, Path classes, List<String> extraPackages, List<Path> resDirs) throws Exception {
        if (!Files.isDirectory(dir)) return;
        Files.createDirectories(classes);
        List<Path> aars;
        try (Stream<Path> s = Files.list(dir)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            if (resDirs == null && Files.exists(target.resolve("aars/main/" + aar.getFileName()))) continue;
            Path stamp = classes.resolve("META-INF/aar-stamps/" + name);
            Path resOut = target.resolve("aar-res/" + name);
            boolean fresh = !Files.exists(stamp);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                if (fresh) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            try (InputStream in = zip.getInputStream(e)) {
                                unzipClasses(in, classes);
                            }
                        }
                    }
                }
                if (resDirs == null) {
                    touch(stamp);
                    continue;
                }
                ZipEntry rtxt = zip.getEntry("R.txt");
                boolean hasR = rtxt != null && rtxt.getSize() != 0;
                if (hasR) {
                    String manifest = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(),
                            StandardCharsets.UTF_8);
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    if (m.find() && !extraPackages.contains(m.group(1))) extraPackages.add(m.group(1));
                }
                if (fresh) {
                    deleteTree(resOut);
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (!n.startsWith("res/") || e.isDirectory() || tooNew(n)) continue;
                        Path p = resOut.resolve(n);
                        Files.createDirectories(p.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                    if (Files.isDirectory(resOut.resolve("res"))) ResRewriter.rewrite(resOut.resolve("res"));
                }
                if (Files.isDirectory(resOut.resolve("res"))) resDirs.add(resOut.resolve("res"));
            }
            touch(stamp);
        }
    }

    /** Resource folders qualified -v30 and up use what aapt v1 and its API 29 framework don't know. */
    static boolean tooNew(String entry) {
        String[] parts = entry.split("/");
        if (parts.length < 3) return false;
        Matcher m = Pattern.compile("-v(\\d+)").matcher(parts[1]);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    static void unzipClasses(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
                    || n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA")) continue;
            Path p = classes.resolve(n);
            Files.createDirectories(p.getParent());
            Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- 3. aapt ----

    static void runAapt(List<String> extraPackages, List<Path> resDirs) throws Exception {
        Path rOut = target.resolve("generated-sources/r");
        deleteTree(rOut);
        Files.createDirectories(rOut);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", rOut.toString(), "-F", target.resolve("resources.ap_").toString()));
        cmd.add("-S");
        cmd.add(base.resolve("src/main/res").toString());
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        extraPackages.remove(APP_PACKAGE);
        if (!extraPackages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", extraPackages));
        }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed (" + rc + ")");
        }
        System.out.println("[prepare] R for " + (extraPackages.size() + 1) + " packages, " + resDirs.size() + " library res folders");
    }

    // ---- 4. Robolectric ----

    static void writeTestConfig() throws IOException {
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    // ---- helpers ----

    static void touch(Path p) throws IOException {
        Files.createDirectories(p.getParent());
        Files.writeString(p, "");
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}

/** Rewrites aapt2-only syntax in a library's resources into what aapt v1 reads. */
class ResRewriter {
    static void rewrite(Path res) throws Exception {
        // macros: <macro name="n">value</macro> in values; @macro/n anywhere in the library
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        for (Path x : xmls) {
            if (!x.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(x));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        int inline = 0;
        for (Path x : xmls) {
            String dir = x.getParent().getFileName().toString();
            String s = Files.readString(x), t = s;
            t = macro.matcher(t).replaceAll("");
            for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                m.appendTail(sb);
                t = sb.toString();
            }
            if (dir.startsWith("values")) {
                t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // percent dimens become fractions
                t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+)%\\s*</dimen>",
                        "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2%</item>");
                // a redefined framework attr takes no format
                t = t.replaceAll("(<attr\\s+name=\"android:[A-Za-z]+\")\\s+format=\"[^\"]*\"", "$1");
                t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[A-Za-z]+\")", "<attr $1");
                // android:lStar (API 31) is unknown to the API 29 framework: keep the styleable index under a local attr
                t = t.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                t = t.replaceAll("\\s*<item\\s+name=\"android:lStar\">[^<]*</item>", "");
            }
            if (dir.startsWith("layout")) t = t.replace("\"@id/", "\"@+id/");
            if (t.contains("<aapt:attr")) {
                t = extractInline(x, t, inline);
                inline++;
            }
            if (!t.equals(s)) Files.writeString(x, t);
        }
    }

    /** Moves each inline <aapt:attr name="android:X"> resource into a file of its own and refers to it. */
    static String extractInline(Path file, String text, int seq) throws IOException {
        String fileName = file.getFileName().toString().replace(".xml", "");
        Path resRoot = file.getParent().getParent();
        Pattern p = Pattern.compile("<aapt:attr\\s+name=\"([^\"]+)\"\\s*>((?:(?!<aapt:attr).)*?)</aapt:attr>", Pattern.DOTALL);
        int n = 0;
        // innermost first: repeat until none left
        while (true) {
            Matcher m = p.matcher(text);
            int bestStart = -1, bestEnd = -1;
            String attr = null, body = null;
            while (m.find()) {
                if (!m.group(2).contains("<aapt:attr")) {
                    bestStart = m.start();
                    bestEnd = m.end();
                    attr = m.group(1);
                    body = m.group(2).trim();
                    break;
                }
            }
            if (bestStart < 0) break;
            String kind = body.startsWith("<objectAnimator") || body.startsWith("<set") || body.startsWith("<animator")
                    || body.startsWith("<propertyValuesHolder") ? "animator"
                    : body.startsWith("<interpolator") || body.contains("Interpolator") && !body.startsWith("<vector") ? "interpolator"
                    : "drawable";
            if (body.startsWith("<pathInterpolator")) kind = "interpolator";
            String resName = fileName + "_inline_" + seq + "_" + (n++);
            Path outFile = resRoot.resolve(kind + "/" + resName + ".xml");
            Files.createDirectories(outFile.getParent());
            String ns = "xmlns:android=\"http://schemas.android.com/apk/res/android\"";
            String inner = body;
            if (!inner.contains("xmlns:android")) inner = inner.replaceFirst("^<([A-Za-z.]+)", "<$1 " + ns);
            if (inner.contains("app:") && !inner.contains("xmlns:app")) {
                inner = inner.replaceFirst("^<([A-Za-z.]+)", "<$1 xmlns:app=\"http://schemas.android.com/apk/res-auto\"");
            }
            Files.writeString(outFile, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + inner + "\n");
            // put the reference on the parent element: the innermost start tag still open before the aapt:attr
            String before = text.substring(0, bestStart);
            int tagStart = openParent(before);
            int tagEnd = before.indexOf('>', tagStart);
            String startTag = before.substring(tagStart, tagEnd);
            String newStart = startTag + " " + attr + "=\"@" + kind + "/" + resName + "\"";
            text = before.substring(0, tagStart) + newStart + before.substring(tagEnd) + text.substring(bestEnd);
        }
        return text.replaceAll("\\s*xmlns:aapt=\"http://schemas.android.com/aapt\"", "");
    }

    static int openParent(String xml) {
        Deque<Integer> open = new ArrayDeque<>();
        Matcher m = Pattern.compile("<(/?)([A-Za-z_][^\\s>/]*)[^>]*?(/?)>|<!--.*?-->|<\\?.*?\\?>", Pattern.DOTALL).matcher(xml);
        while (m.find()) {
            if (m.group(2) == null) continue;
            if (!m.group(1).isEmpty()) open.pop();
            else if (m.group(3).isEmpty()) open.push(m.start());
        }
        return open.peek();
    }
}
