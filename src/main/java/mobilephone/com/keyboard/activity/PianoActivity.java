/*
 * Shows a scrollable piano keyboard with a seek bar that scrolls it and two buttons that show or
 * hide the note labels. The seek bar and keyboard update each other: dragging the bar moves the
 * keyboard, and moves reported through keyListener reset the bar's range and position.
 */
package mobilephone.com.keyboard.activity;

import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.ad.AdActivity;

import tech.oom.library.keyBoard.Key;
import tech.oom.library.keyBoard.PianoKeyBoard;
import tech.oom.library.sound.SoundPlayUtils;

public class PianoActivity extends AdActivity {
    private SeekBar seekBar;
    private PianoKeyBoard keyBoard;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds only topBar here; seekBar and keyBoard are looked up with findViewById
        // in initData instead.
        ButterKnife.bind(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_piano;
    }
    @Override
    protected void initData() {
        topBar.setTitle("钢琴").setTextColor(Color.BLACK);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        SoundPlayUtils.init(this);
        // Makes the hardware volume keys change the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        seekBar=(SeekBar) findViewById(R.id.activity_play_seek_bar);
        keyBoard=(PianoKeyBoard) findViewById(R.id.keyboard);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so a setProgress call from onKeyboardMoved also reaches
                // moveToPosition with the same value.
                keyBoard.moveToPosition(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Reads the keyboard's current maximum move position when a drag starts, so the
                // bar's full range maps onto it.
                seekBar.setMax(keyBoard.getMaxMovePosition());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyBoard.showPronunciation();
                // Converts 12 sp to pixels; with a scaledDensity of 3.0 this passes 36.
                keyBoard.setPronuncTextDimension(12*getResources().getDisplayMetrics().scaledDensity);
            }
        });

        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyBoard.hidePronunciation();
            }
        });

        keyBoard.setKeyListener(keyListener);
    }

    /**
     * 键盘移动时同步更新进度条
     */
    PianoKeyBoard.KeyListener keyListener=new PianoKeyBoard.KeyListener() {
        @Override
        public void onKeyPressed(Key key) {
        }
        @Override
        public void onKeyboardMoved(int totalMoveCount) {
            // The listener is created with the activity, but it is registered only at the end of
            // initData, after seekBar and keyBoard are assigned.
            seekBar.setMax(keyBoard.getMaxMovePosition());
            seekBar.setProgress(totalMoveCount);
        }
        @Override
        public void onKeyUp(Key key) {
        }
    };

    private void onBackClick(View v) {
        finish();
    }
}
