// Stand-in for the ad SDK's load types: not the real SDK; the stand-in loads every kind at once.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
