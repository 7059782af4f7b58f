/*
 * Stores the running Application in a static field during onCreate, so getApp returns null before
 * then; it then starts the network set-up.
 */
package mobilephone.com.keyboard;

import android.app.Application;

import mobilephone.com.keyboard.data.HttpInitializer;

public class App extends Application {
    private static App app;

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        HttpInitializer.initNetwork(this);
    }
}
