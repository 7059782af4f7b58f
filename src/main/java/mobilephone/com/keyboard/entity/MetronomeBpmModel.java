/*
 * Holds a metronome tempo with a time signature, e.g. 120 bpm in 3/4 as (120, 3, 4).
 */
package mobilephone.com.keyboard.entity;

/**
 * Metronome settings: tempo and time signature (numerator / denominator).
 */
public class MetronomeBpmModel {
    /**
     * bpm is set only through the constructor.
     */
    private int bpm;
    private int timeNumerator;
    private int timeDenominator;

    public MetronomeBpmModel(int bpm, int timeNumerator, int timeDenominator) {
        this.bpm = bpm;
        this.timeNumerator = timeNumerator;
        this.timeDenominator = timeDenominator;
    }

    public int getTimeNumerator() {
        return timeNumerator;
    }

    /**
     * The setters change the signature in place, so holders of this object see the new values.
     */
    public void setTimeNumerator(int timeNumerator) {
        this.timeNumerator = timeNumerator;
    }

    public int getTimeDenominator() {
        return timeDenominator;
    }

    public void setTimeDenominator(int timeDenominator) {
        this.timeDenominator = timeDenominator;
    }
}
