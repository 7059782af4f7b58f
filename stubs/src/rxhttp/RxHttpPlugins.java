// Stand-in for RxHttp's RxHttpPlugins (its cache settings): not the real library; a small disk cache of answer bodies,
// one file per request key, evicting the oldest files once the folder grows past its size.
package rxhttp;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static File dir;
    private static long maxSize;
    private static CacheMode mode = CacheMode.ONLY_NETWORK;
    private static final Set<String> excluded = new HashSet<>();

    private RxHttpPlugins() {
    }

    /** Cache answers in {@code cacheDir}, at most {@code size} bytes, used as {@code cacheMode} says. */
    public static synchronized void setCache(File cacheDir, long size, CacheMode cacheMode) {
        dir = cacheDir;
        maxSize = size;
        mode = cacheMode;
    }

    /** Request fields left out of the cache key (e.g. a time stamp). */
    public static synchronized void setExcludeCacheKeys(String... keys) {
        excluded.addAll(Arrays.asList(keys));
    }

    public static synchronized boolean isExcluded(String key) {
        return excluded.contains(key);
    }

    /** The cached body for {@code key}, or null when the mode reads no cache or none is stored. */
    public static synchronized String read(String key) {
        if (mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || dir == null) return null;
        File file = new File(dir, name(key));
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Stores {@code body} for {@code key}; then drops the oldest entries beyond the size. */
    public static synchronized void write(String key, String body) {
        if (mode == CacheMode.ONLY_NETWORK || dir == null || (!dir.isDirectory() && !dir.mkdirs())) return;
        try {
            Files.write(new File(dir, name(key)).toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        long total = 0;
        for (File f : files) {
            total += f.length();
            if (total > maxSize) f.delete();
        }
    }

    private static String name(String key) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
