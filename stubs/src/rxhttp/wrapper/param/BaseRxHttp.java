// Stand-in for RxHttp's request base: not the real library; sends the request with okhttp on an
// io thread and parses the JSON answer with Gson into an RxJava3 Observable.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public abstract class BaseRxHttp {
    static OkHttpClient client;
    static String domain;
    static boolean debug;
    static boolean segmentPrint;

    /** The okhttp request to send. */
    protected abstract Request request();

    /** The key the answer is cached under. */
    protected abstract String cacheKey();

    /** Sends the request when subscribed and emits its JSON answer parsed as {@code type}. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.<T>create(emitter -> {
            try {
                Request request = request();
                String body;
                try {
                    Call call = (client != null ? client : (client = new OkHttpClient())).newCall(request);
                    emitter.setCancellable(call::cancel);
                    log("--> " + request.method() + " " + request.url());
                    try (Response response = call.execute()) {
                        body = response.body() == null ? "" : response.body().string();
                        log("<-- " + response.code() + " " + request.url() + " " + body);
                        if (!response.isSuccessful()) {
                            throw new IllegalStateException("HTTP " + response.code() + " from " + request.url());
                        }
                    }
                    RxHttpPlugins.write(cacheKey(), body);
                } catch (java.io.IOException networkFailed) {
                    body = RxHttpPlugins.read(cacheKey());
                    if (body == null) throw networkFailed;
                    log("<-- cache " + request.url() + " " + body);
                }
                T value = new Gson().fromJson(body, type);
                if (value == null) throw new IllegalStateException("empty answer from " + request.url());
                emitter.onNext(value);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private static void log(String msg) {
        if (!debug) return;
        int step = segmentPrint ? 3000 : Math.max(msg.length(), 1);
        for (int i = 0; i < msg.length(); i += step) {
            Log.d("RxHttp", msg.substring(i, Math.min(msg.length(), i + step)));
        }
    }
}
