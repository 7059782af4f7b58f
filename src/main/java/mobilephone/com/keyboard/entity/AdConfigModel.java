package mobilephone.com.keyboard.entity;

import java.util.Map;

/**
 * Answer of api/queryConfigByKey: code 200 when the key is known, obj holds the config values
 * (status, adMode, adDelay, zol, slot ids...), closeAd 1 pauses the ads, vacation is the base ad mode.
 */
public class AdConfigModel {
    private int code;
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    @Override
    public String toString() {
        return "AdConfigModel{code=" + code + ", obj=" + obj + ", closeAd=" + closeAd + ", vacation=" + vacation + "}";
    }
}
