// Stand-in for RxHttp's RxHttp class (form POST requests): not the real library; holds the client settings and
// the server's base address, and builds an okhttp form POST to that address plus the path.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import rxhttp.RxHttpPlugins;

public class RxHttp extends BaseRxHttp {
    private final String url;
    private final Map<String, String> fields = new LinkedHashMap<>();

    private RxHttp(String url) {
        this.url = url;
    }

    /** A form POST to {@code url}, relative to the server's base address unless absolute. */
    public static RxHttp postForm(String url) {
        return new RxHttp(url);
    }

    /** Adds a form field. */
    public RxHttp add(String key, Object value) {
        fields.put(key, String.valueOf(value));
        return this;
    }

    /** The okhttp client every request uses. */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Logs requests and answers (tag RxHttp); {@code segment}: long lines in parts. */
    public static void setDebug(boolean debugLog, boolean segment) {
        debug = debugLog;
        segmentPrint = segment;
    }

    /** The server's base address that relative urls are joined to. */
    public static void setDomain(String baseUrl) {
        domain = baseUrl;
    }

    @Override
    protected Request request() {
        HttpUrl target = domain != null ? HttpUrl.get(domain).resolve(url) : HttpUrl.parse(url);
        if (target == null) throw new IllegalArgumentException("no server address for " + url);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) form.add(field.getKey(), field.getValue());
        return new Request.Builder().url(target).post(form.build()).build();
    }

    @Override
    protected String cacheKey() {
        List<String> kept = new ArrayList<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!RxHttpPlugins.isExcluded(field.getKey())) kept.add(field.getKey() + "=" + field.getValue());
        }
        Collections.sort(kept);
        return "POST " + request().url() + "?" + String.join("&", kept);
    }
}
