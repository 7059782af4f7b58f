/*
 * Runs a metronome screen. The tempo is held in a LiveData as an offset from 20 BPM, the time
 * signature is picked in a dialog, and a main-thread Handler loop plays a tick or an accent sound
 * each beat while the play button is selected. The tempo buttons post new models to bpmLiveData.
 * Its observer recomputes beatInterval and, when playing, restarts the loop through startTicking.
 * Pressing play goes through onAdClosed, which posts startMetronome. The play button's selected
 * state is the shared on/off flag read by the handler, the observer and the click listener.
 */
package mobilephone.com.keyboard.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.ad.AdActivity;
import mobilephone.com.keyboard.entity.MetronomeBpmModel;
import mobilephone.com.keyboard.entity.RhythmBpmModel;

@SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
public final class RhythmActivity extends AdActivity {

    // Backing store for findCachedViewById, keyed by resource id; entries stay for the life of the
    // activity.
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    // The shown code uses only its numerator and denominator, starting at 4/4; the numerator sets
    // how many beats make up a bar, and the denominator only appears in the label.
    private final MetronomeBpmModel metronomeModel = new MetronomeBpmModel(120, 4, 4);
    // Each model holds progress = BPM - 20, from 0 to 380, so 20 to 400 BPM, plus a needChange
    // flag that makes the observer recompute timing.
    private final MutableLiveData<RhythmBpmModel> bpmLiveData = new MutableLiveData<>();
    private SoundPool soundPool;
    private Dialog timeDialog;
    // Milliseconds between beats, set by the observer from the tempo; also used as the duration of
    // one pointer swing.
    private long beatInterval;
    // -1 until loaded in initViews, and set back to -1 after release in onDestroy.
    private int tickSoundId = -1;
    private int accentSoundId = -1;
    // Position within the bar; once it reaches the numerator, the next beat is accented and
    // counting starts over.
    private int beatCount = 1;
    // Posted with a delay by scheduleTick; it only sends message 0, so the beat work runs in
    // handleMessage.
    private final Runnable tickRunnable = () -> this.tickHandler.sendEmptyMessage(0);
    private final Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The play button's selected state is the run flag; once it is cleared, no further
            // tick is scheduled and the loop ends after this message.
            if (((QMUIAlphaImageButton) findCachedViewById(mobilephone.com.keyboard.R.id.qib_play)).isSelected()) {
                // Trace for 4/4: startTicking plays the accent and sets beatCount to 1; counts 1,
                // 2 and 3 play the normal tick, then count 4 plays the accent and resets to 0, and
                // the increment below makes it 1, so every fourth beat is accented.
                if (beatCount >= metronomeModel.getTimeNumerator()) {
                    if (soundPool != null) {
                        soundPool.play(accentSoundId, 1, 1, 0, 0, 1);
                    }
                    beatCount = 0;
                } else {
                    if (soundPool != null) {
                        soundPool.play(tickSoundId, 1, 1, 0, 0, 1);
                    }
                }
                beatCount++;
                // Each beat schedules the next one, so the delay is whatever beatInterval holds at
                // this moment.
                scheduleTick();
            }
        }
    };

    private void scheduleTick() {
        tickHandler.postDelayed(tickRunnable, beatInterval);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_rhythm;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedViewById(mobilephone.com.keyboard.R.id.topBar)).setTitle("节奏器");
        ((QMUITopBarLayout) findCachedViewById(mobilephone.com.keyboard.R.id.topBar)).addLeftBackImageButton().setOnClickListener(v -> finish());

        // Media usage with up to 10 streams, so successive beat sounds can overlap.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(10)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .build();

        // tone1 is the per-beat tick and tone1_1 the accent played at the start of each bar.
        tickSoundId = soundPool != null ? soundPool.load(mContext, R.raw.tone1, 0) : -1;
        accentSoundId = soundPool != null ? soundPool.load(mContext, R.raw.tone1_1, 0) : -1;

        ((QMUIAlphaImageButton) findCachedViewById(mobilephone.com.keyboard.R.id.qib_play)).setOnClickListener(v -> {
            if (((QMUIAlphaImageButton) findCachedViewById(mobilephone.com.keyboard.R.id.qib_play)).isSelected()) {
                ((QMUIAlphaImageButton) findCachedViewById(mobilephone.com.keyboard.R.id.qib_play)).setSelected(false);
                ((QMUIAlphaImageButton) findCachedViewById(mobilephone.com.keyboard.R.id.qib_play)).setImageResource(R.mipmap.ic_metronome_start);
                ((ImageView) findCachedViewById(mobilephone.com.keyboard.R.id.iv_pointer)).clearAnimation();
            } else {
                // Starting goes through the onAdClosed override rather than calling startMetronome
                // directly; stopping only clears the flag and the pointer animation, and the
                // handler loop sees this on its next message.
                onAdClosed();
            }
        });

        // Initial tempo is progress 100, that is 120 BPM; the true flag makes the observer set
        // beatInterval to 500 ms before play is pressed.
        bpmLiveData.postValue(new RhythmBpmModel(100, true));

        bindListeners();
    }

    @Override
    protected void onAdClosed() {
        ((QMUIAlphaImageButton) findCachedViewById(mobilephone.com.keyboard.R.id.qib_play)).post(() -> {
            // Deferred with post so startMetronome runs on the button's message queue after the
            // current event finishes.
            startMetronome();
        });
    }

    private void bindListeners() {
        // One-element arrays let the observer lambda write these values, since captured locals
        // must be effectively final.
        float[] lastY = new float[1];
        int[] barHeight = new int[1];
        // The label shows progress + 20; add is disabled at progress 380 (400 BPM) and subtract at
        // 0 (20 BPM), which keeps the ±1 handlers in range.
        bpmLiveData.observe(this, rhythmBpmModel -> {
            ((TextView) findCachedViewById(mobilephone.com.keyboard.R.id.tv_bpm)).setText(String.valueOf(rhythmBpmModel.getProgress() + 20));

            ((QMUIAlphaImageButton) findCachedViewById(mobilephone.com.keyboard.R.id.qib_add)).setEnabled(rhythmBpmModel.getProgress() < 380);
            ((QMUIAlphaImageButton) findCachedViewById(mobilephone.com.keyboard.R.id.qib_sub)).setEnabled(rhythmBpmModel.getProgress() > 0);

            if (rhythmBpmModel.getNeedChange()) {
                lastY[0] = barHeight[0] - (barHeight[0] / 380f) * rhythmBpmModel.getProgress();
                if (lastY[0] > barHeight[0]) {
                    lastY[0] = barHeight[0];
                } else if (lastY[0] < 0) {
                    lastY[0] = 0;
                }
                // Examples: progress 100 gives 120 BPM and 60/120*1000 = 500 ms; progress 380
                // gives 400 BPM and 150 ms; progress 0 gives 20 BPM and 3000 ms.
                beatInterval = (long) (60f / (rhythmBpmModel.getProgress() + 20) * 1000);
                if (((QMUIAlphaImageButton) findCachedViewById(mobilephone.com.keyboard.R.id.qib_play)).isSelected()) {
                    // While playing, a tempo change restarts the bar with an accent and a new
                    // swing duration.
                    startTicking();
                }
            }
        });

        ((ImageView) findCachedViewById(mobilephone.com.keyboard.R.id.iv_pointer)).post(() -> {

        });

        ((QMUIAlphaImageButton) findCachedViewById(mobilephone.com.keyboard.R.id.qib_add)).setOnClickListener(v -> {
            // requireNonNull throws if no value has been set yet; the initial post in initViews
            // supplies the first one.
            int progress = Objects.requireNonNull(bpmLiveData.getValue()).getProgress() + 1;
            bpmLiveData.postValue(new RhythmBpmModel(progress, true));
        });

        ((QMUIAlphaImageButton) findCachedViewById(mobilephone.com.keyboard.R.id.qib_sub)).setOnClickListener(v -> {
            int progress = Objects.requireNonNull(bpmLiveData.getValue()).getProgress() - 1;
            bpmLiveData.postValue(new RhythmBpmModel(progress, true));
        });

        ((QMUIAlphaTextView) findCachedViewById(mobilephone.com.keyboard.R.id.tv_time_signature)).setOnClickListener(v -> {
            showTimeDialog();
        });

        ((QMUIAlphaImageButton) findCachedViewById(mobilephone.com.keyboard.R.id.qib_random)).setOnClickListener(v -> {
            // nextInt(380) yields 0 to 379, so the BPM is 20 to 399 and the stored progress is 0
            // to 379.
            int anInt = new Random().nextInt(380) + 20;
            // anInt is the BPM; the model stores BPM - 20
            bpmLiveData.postValue(new RhythmBpmModel(anInt - 20, true));
            ((TextView) findCachedViewById(mobilephone.com.keyboard.R.id.tv_bpm)).setText(String.valueOf(anInt));
        });
    }

    private void startTicking() {
        // Restarts at 1 because the accent played below counts as the first beat of the bar.
        beatCount = 1;

        ((ImageView) findCachedViewById(mobilephone.com.keyboard.R.id.iv_pointer)).clearAnimation();
        // Swings from -15 to 15 degrees around the pointer's bottom center; with REVERSE and
        // INFINITE, each one-way swing lasts one beatInterval, so the pointer reaches an end on
        // every beat.
        RotateAnimation ra = new RotateAnimation(-15f, 15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        ra.setDuration(beatInterval);
        ra.setFillAfter(true);
        ra.setRepeatCount(Animation.INFINITE);
        ra.setRepeatMode(Animation.REVERSE);
        ((ImageView) findCachedViewById(mobilephone.com.keyboard.R.id.iv_pointer)).startAnimation(ra);

        if (soundPool != null) {
            soundPool.play(accentSoundId, 1, 1, 0, 0, 1);
        }

        // Drops pending messages with what 0, the kind tickRunnable sends, before starting a new
        // chain.
        tickHandler.removeMessages(0);
        scheduleTick();
    }

    private void showTimeDialog() {
        // Built once and reused; later calls only show it, so the wheels keep their last
        // positions.
        if (timeDialog == null) {
            timeDialog = new Dialog(mContext, R.style.CustomDialog);
            timeDialog.setContentView(R.layout.dialog_metronome);
            List<String> data = new ArrayList<>();
            // Numerator choices run from 1 to 16.
            for (int i = 1; i < 17; i++) {
                data.add(String.valueOf(i));
            }
            timeDialog.<WheelView>findViewById(mobilephone.com.keyboard.R.id.wheel_view1).setData(data);
            timeDialog.<WheelView>findViewById(mobilephone.com.keyboard.R.id.wheel_view1).setDefaultValue("4");
            // Denominator choices are limited to 1, 2, 4 and 8.
            timeDialog.<WheelView>findViewById(mobilephone.com.keyboard.R.id.wheel_view2).setData(CollectionsKt.listOf("1", "2", "4", "8"));
            timeDialog.<WheelView>findViewById(mobilephone.com.keyboard.R.id.wheel_view2).setDefaultValue("4");
            // One listener serves both wheels; its callbacks do nothing, so nothing changes until
            // the right button is pressed.
            WheelChangeListener wheelChangeListener = new WheelChangeListener();
            timeDialog.<WheelView>findViewById(mobilephone.com.keyboard.R.id.wheel_view1).setOnWheelChangedListener(wheelChangeListener);
            timeDialog.<WheelView>findViewById(mobilephone.com.keyboard.R.id.wheel_view2).setOnWheelChangedListener(wheelChangeListener);
            // The left button closes the dialog without applying the wheels' values.
            timeDialog.<QMUIAlphaImageButton>findViewById(mobilephone.com.keyboard.R.id.image_button_left).setOnClickListener(v -> {
                timeDialog.dismiss();
            });
            timeDialog.<QMUIAlphaImageButton>findViewById(mobilephone.com.keyboard.R.id.image_button_right).setOnClickListener(v -> {
                // Both wheels hold only numeric strings, so parseInt succeeds; the new numerator
                // takes effect at the handler's next accent check.
                metronomeModel.setTimeNumerator(Integer.parseInt(timeDialog.<WheelView>findViewById(mobilephone.com.keyboard.R.id.wheel_view1).getCurrentItem()));
                metronomeModel.setTimeDenominator(Integer.parseInt(timeDialog.<WheelView>findViewById(mobilephone.com.keyboard.R.id.wheel_view2).getCurrentItem()));
                ((QMUIAlphaTextView) findCachedViewById(mobilephone.com.keyboard.R.id.tv_time_signature)).setText(metronomeModel.getTimeNumerator() + "/" + metronomeModel.getTimeDenominator());
                timeDialog.dismiss();
            });
        }

        // Keeps a second tap from showing the dialog again while it is already open.
        if (!timeDialog.isShowing()) {
            timeDialog.show();
        }
    }

    // Marks the button selected first, because the handler reads that flag to keep ticking.
    private void startMetronome() {
        ((QMUIAlphaImageButton) findCachedViewById(mobilephone.com.keyboard.R.id.qib_play)).setSelected(true);
        if (((QMUIAlphaImageButton) findCachedViewById(mobilephone.com.keyboard.R.id.qib_play)).isSelected()) {
            ((QMUIAlphaImageButton) findCachedViewById(mobilephone.com.keyboard.R.id.qib_play)).setImageResource(R.mipmap.ic_metronome_pause);
            startTicking();
        }
    }

    // Looks a view up once and keeps it by id.
    public View findCachedViewById(int id) {
        // Only views that are found get cached; a missing id returns null and is searched for
        // again on the next call.
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timeDialog != null) timeDialog.dismiss();
        // Removes the pending tick runnable and messages, so the loop cannot fire after
        // destruction.
        tickHandler.removeCallbacksAndMessages(null);

        // Stops playback, unloads the tick sound and releases the pool; null and -1 then mark it
        // as released.
        if (soundPool != null) {
            if (soundPool != null) soundPool.autoPause();
            if (soundPool != null) soundPool.unload(tickSoundId);
            if (soundPool != null) soundPool.release();
            soundPool = null;
            tickSoundId = -1;
        }
    }
}
