/*
 * Configures RxHttp's shared OkHttp client once at startup. It sets cookies persisted to a file in
 * the external cache, 10-second connect, read and write timeouts, a default server domain, debug
 * logging, and a response cache that is used when the network fails.
 */
package mobilephone.com.keyboard.data;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import jzfd.gqjiezds.kbdwry.R;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {
    public static void initNetwork(Application mContext) {
        File cookieCacheFile = new File(mContext.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieCacheFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(okHttpClient);
        RxHttp.setDomain(mContext.getString(R.string.server_url)); // relative urls go to this server
        RxHttp.setDebug(true, true);
        File cacheFile = new File(mContext.getExternalCacheDir(),"RxHttpCache");
        // The cache is capped at 100000 bytes; in this mode each request goes to the network and
        // falls back to the cached response only if the request fails.
        RxHttpPlugins.setCache(cacheFile, 100000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // A "time" parameter is left out of cache keys, so requests that differ only in it share
        // one cached entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
