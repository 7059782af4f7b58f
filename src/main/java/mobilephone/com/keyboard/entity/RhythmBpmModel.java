package mobilephone.com.keyboard.entity;

/**
 * Tempo slider state: progress (BPM - 20) and whether the beat interval must be recomputed.
 */
public class RhythmBpmModel {
    private final int progress;
    private final boolean needChange;

    public RhythmBpmModel(int progress, boolean needChange) {
        this.progress = progress;
        this.needChange = needChange;
    }

    public int getProgress() {
        return progress;
    }

    public boolean getNeedChange() {
        return needChange;
    }
}
