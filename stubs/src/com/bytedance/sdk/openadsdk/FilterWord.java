// Stand-in for the ad SDK's dislike reason: not the real SDK. A reason may hold second options.
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public class FilterWord {
    private final String name;
    private final List<FilterWord> options = new ArrayList<>();

    FilterWord(String name, FilterWord... options) {
        this.name = name;
        for (FilterWord option : options) this.options.add(option);
    }

    public String getName() {
        return name;
    }

    public boolean hasSecondOptions() {
        return !options.isEmpty();
    }

    public List<FilterWord> getOptions() {
        return options;
    }
}
