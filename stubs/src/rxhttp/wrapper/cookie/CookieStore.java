// Stand-in for RxHttp's cookie store: not the real library; an okhttp CookieJar that keeps
// persistent cookies in a file (one "url<TAB>Set-Cookie" line each) and session cookies in memory.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File file;
    private final List<String[]> stored = new ArrayList<>(); // {url, cookie} pairs
    private final List<Cookie> cookies = new ArrayList<>();

    /**
     * This stub reads and writes the path as one text file, while RxHttp's CookieStore takes a
     * directory for its disk cache. A path that is an existing directory leaves this jar empty at
     * start and in memory only.
     */
    public CookieStore(File file) {
        this.file = file;
        try {
            if (file.isFile()) {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    String[] parts = line.split("\t", 2);
                    HttpUrl url = parts.length == 2 ? HttpUrl.parse(parts[0]) : null;
                    Cookie cookie = url == null ? null : Cookie.parse(url, parts[1]);
                    if (cookie != null) keep(url, cookie);
                }
            }
        } catch (Exception ignored) {
            // an unreadable file starts an empty jar
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie cookie : received) keep(url, cookie);
        save();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() > now && cookie.matches(url)) result.add(cookie);
        }
        return result;
    }

    private void keep(HttpUrl url, Cookie cookie) {
        Iterator<String[]> pairs = stored.iterator();
        for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
            Cookie old = it.next();
            pairs.next();
            if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                    && old.path().equals(cookie.path())) {
                it.remove();
                pairs.remove();
            }
        }
        if (cookie.expiresAt() > System.currentTimeMillis()) {
            cookies.add(cookie);
            stored.add(new String[]{url.toString(), cookie.toString()});
        }
    }

    private void save() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < cookies.size(); i++) {
            if (cookies.get(i).persistent()) text.append(stored.get(i)[0]).append('\t').append(stored.get(i)[1]).append('\n');
        }
        try {
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // cookies stay in memory for this run
        }
    }
}
