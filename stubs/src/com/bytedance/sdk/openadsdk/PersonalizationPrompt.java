// Stand-in for the ad SDK's personalization prompt: not the real SDK; the stand-in has none to give.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
