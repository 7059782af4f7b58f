/*
 * Prepares Android resources and libraries so the app's sources compile and its tests run on the
 * plain JDK. main reads the AAR list that the build writes to target/aars.txt and unpacks each
 * AAR. It gathers each library's jars, manifest package and res directory, then hands the app's
 * and libraries' resources to a single aapt run. It then rewrites the generated R so that one R
 * per other package can extend it. Each step reads what the one before wrote under target, so they
 * must run in this order.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven at generate-sources (JDK only): unpacks each AAR of the class path (its classes.jar
 * and libs/*.jar into target/classes, its res/ for aapt), runs Debian's aapt once to make R and the resource
 * apk, gives each library package and the packages that the sources import an R of their own, and writes the
 * test_config.properties through which Robolectric finds the resources.
 * Usage: java build/PrepareAndroid.java target
 */
public class PrepareAndroid {
    /**
     * Package aapt writes R into through --custom-package, which every generated R extends and the
     * test config names.
     */
    static final String APP_PACKAGE = "jzfd.gqjiezds.kbdwry";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Packages whose R the sources name, besides the libraries'. */
    static final String[] SOURCE_PACKAGES = {"mobilephone.com.keyboard"};

    public static void main(String[] args) throws Exception {
        // args[0] is the target directory; its parent is taken as the project root holding
        // src/main.
        Path target = Path.of(args[0]).toAbsolutePath();
        Path base = target.getParent();
        Path classes = target.resolve("classes");
        Path aars = target.resolve("aars");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(gen);

        List<Path> resDirs = new ArrayList<>();
        // Sorted and deduplicated, so a package named by two AARs, or also listed here, gets one
        // R.
        Set<String> packages = new TreeSet<>(List.of(SOURCE_PACKAGES));
        String list = Files.readString(target.resolve("aars.txt")).trim();
        // AAR paths are joined by the platform path separator; an empty file yields no AARs and
        // aapt still runs on the app's own resources.
        for (String aar : list.isEmpty() ? new String[0] : list.split(java.io.File.pathSeparator)) {
            Path aarPath = Path.of(aar);
            // For example lib.aar unpacks to aars/lib.
            Path out = aars.resolve(aarPath.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(aarPath, out);
            for (Path jar : jarsOf(out)) {
                // Every jar unpacks into the same classes directory, so an entry present in two
                // jars keeps the copy written last.
                unzip(jar, classes);
            }
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Only the first package attribute in the manifest is taken.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
            Path res = out.resolve("res");
            if (Files.isDirectory(res)) {
                fixResources(res);
                resDirs.add(res);
            }
        }
        // Without this the loop below would overwrite aapt's own R with a class extending itself.
        packages.remove(APP_PACKAGE);

        // The app's res comes first; aapt lets the first -S directory with a match win, so app
        // resources override library ones, and --auto-add-overlay lets the later directories add
        // resources the app lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--custom-package", APP_PACKAGE, "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output is inherited, so its errors appear in the build log before this exception
        // stops the build.
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // The app's R with open nested classes, so that each other package's R can extend them.
        Path appR = gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        // The nested names are read from the rewritten text, so the pattern below only matches
        // after this replacement; the outer "public final class R" never matches it.
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        Matcher nested = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        List<String> kinds = new ArrayList<>();
        while (nested.find()) {
            kinds.add(nested.group(1));
        }
        for (String pkg : packages) {
            // With kinds [id, layout], pkg.R gets id and layout classes extending the app's R.id
            // and R.layout, so pkg.R.id.title reaches the inherited static field and keeps the
            // app's value.
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n/** Generated: the app's resources. */\npublic final class R {\n");
            for (String kind : kinds) {
                sb.append("    public static final class ").append(kind).append(" extends ").append(APP_PACKAGE)
                        .append(".R.").append(kind).append(" {\n    }\n");
            }
            Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.append("}\n").toString());
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The paths are absolute because target was made absolute at the start.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static List<Path> jarsOf(Path aarDir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) {
            jars.add(aarDir.resolve("classes.jar"));
        }
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    /** Rewrites what aapt 1 rejects in newer libraries' resources. */
    static void fixResources(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // The list is collected before any rewriting, so files are not changed while the walk
            // is still open.
            files = s.filter(p -> p.toString().endsWith(".xml")).toList();
        }
        for (Path f : files) {
            // The rules depend on the parent directory name, so qualified folders such as
            // values-v21 or layout-land match too.
            String dir = f.getParent().getFileName().toString();
            String text = Files.readString(f, StandardCharsets.UTF_8);
            String fixed = text;
            if (dir.startsWith("values")) {
                // For example <id name="x"/> becomes <item type="id" name="x"/>, and an android:
                // attr loses its format whether it comes before or after the name.
                fixed = fixed.replaceAll("<id name=", "<item type=\"id\" name=")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            } else if (dir.startsWith("layout")) {
                // For example "@id/title" becomes "@+id/title".
                fixed = fixed.replace("\"@id/", "\"@+id/");
            }
            // Only changed files are written back.
            if (!fixed.equals(text)) {
                Files.writeString(f, fixed, StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * Each entry path is normalized against the destination; entries that resolve outside it, or
     * that lie under META-INF/, are skipped, and files overwrite what is there.
     */
    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to) || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
