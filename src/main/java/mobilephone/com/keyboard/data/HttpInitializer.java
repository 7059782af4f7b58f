package mobilephone.com.keyboard.data;

import android.app.Application;

import h.e_2;
import h.f.i.p;

import java.io.File;
import java.util.concurrent.TimeUnit;

import jzfd.gqjiezds.kbdwry.R;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    /**
     * Cookies and the response cache are both stored as files in the app's external cache
     * directory, as RxHttpCookie and RxHttpCache.
     */
    public static void initNetwork(Application mContext) {
        File cookieCacheFile = new File(mContext.getExternalCacheDir(), "RxHttpCookie");
        // Connect, read and write each give up after 10 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new h.f.e.a(cookieCacheFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        p.m(okHttpClient);
        p.setDomain(mContext.getString(R.string.server_url)); // relative urls go to this server
        p.p(true, true);
        File cacheFile = new File(mContext.getExternalCacheDir(),"RxHttpCache");
        e_2.h(cacheFile, 100000, h.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");
    }
}
