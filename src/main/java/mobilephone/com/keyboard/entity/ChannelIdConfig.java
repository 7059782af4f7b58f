package mobilephone.com.keyboard.entity;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.App;

/**
 * The app's distribution channel (string resource channel), sent to the server with requests.
 */
public class ChannelIdConfig {
    public static String getValue() {
        return App.getApp().getString(R.string.channel);
    }
}
