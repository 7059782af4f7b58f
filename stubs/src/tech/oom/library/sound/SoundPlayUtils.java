// Stand-in for the PianoKeyBoard library's sound player: not the real library; own code written
// from the app's callers (PianoActivity calls init(Context)).
package tech.oom.library.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import tech.oom.library.keyBoard.PianoKeyBoard;

/**
 * Piano sounds: one short synthesised tone per key (A0 = key 0 ... C8 = key 87, equal temperament,
 * A4 = 440 Hz), written once as WAV files into the cache dir and loaded into a SoundPool.
 */
public final class SoundPlayUtils {
    private static final String TAG = "PianoSound";
    private static final int SAMPLE_RATE = 22050;
    private static final float SECONDS = 0.8f;

    static SoundPool pool;
    private static final int[] soundIds = new int[PianoKeyBoard.KEY_COUNT];

    private SoundPlayUtils() {
    }

    /** Gets every key's sound ready; later calls do nothing. */
    public static synchronized void init(Context context) {
        if (pool != null) {
            return;
        }
        pool = new SoundPool.Builder()
                .setMaxStreams(10)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .build();
        File dir = new File(context.getApplicationContext().getCacheDir(), "piano");
        dir.mkdirs();
        for (int key = 0; key < soundIds.length; key++) {
            File file = new File(dir, "key" + key + ".wav");
            try {
                if (!file.exists()) {
                    writeTone(file, 440.0 * Math.pow(2, (key - 48) / 12.0), key);
                }
                soundIds[key] = pool.load(file.getPath(), 1);
            } catch (IOException e) {
                Log.w(TAG, "no sound for key " + key, e);
            }
        }
    }

    /** Sounds the key with this index (see {@link tech.oom.library.keyBoard.Key#getIndex()}). */
    public static void play(int key) {
        if (pool != null && key >= 0 && key < soundIds.length && soundIds[key] != 0) {
            pool.play(soundIds[key], 1f, 1f, 1, 0, 1f);
        }
    }

    // A struck-string-like tone: fundamental plus two overtones (those under the Nyquist limit),
    // 5 ms attack, exponential decay (faster for higher keys). Written to a temporary file first so
    // a broken write never leaves a half file that later runs would reuse.
    private static void writeTone(File file, double frequency, int key) throws IOException {
        int samples = (int) (SAMPLE_RATE * SECONDS);
        ByteBuffer buf = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        buf.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        buf.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        buf.put("data".getBytes()).putInt(samples * 2);
        double[] weights = {1.0, 0.4, 0.2};
        double decay = 3 + key / 15.0;
        int attack = SAMPLE_RATE / 200;
        for (int i = 0; i < samples; i++) {
            double t = (double) i / SAMPLE_RATE;
            double v = 0;
            for (int h = 0; h < weights.length; h++) {
                double f = frequency * (h + 1);
                if (f < SAMPLE_RATE / 2.0) {
                    v += weights[h] * Math.sin(2 * Math.PI * f * t);
                }
            }
            double envelope = Math.exp(-decay * t) * Math.min(1.0, (double) i / attack);
            buf.putShort((short) (v / 1.6 * envelope * 0.8 * Short.MAX_VALUE));
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(buf.array());
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot rename " + tmp);
        }
    }
}
