// Stand-in for the ad SDK's dislike info: not the real SDK. It offers a few fixed reasons, one of
// them with second options, and no personalization prompt.
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> filterWords = new ArrayList<>();

    DislikeInfo() {
        filterWords.add(new FilterWord("不感兴趣"));
        filterWords.add(new FilterWord("重复出现"));
        filterWords.add(new FilterWord("屏蔽", new FilterWord("屏蔽此广告"), new FilterWord("屏蔽此类广告")));
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
