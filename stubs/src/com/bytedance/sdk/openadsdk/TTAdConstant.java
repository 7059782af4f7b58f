// Stand-in for the ad SDK's constants: not the real SDK.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    // Orientation of a full-screen slot.
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
