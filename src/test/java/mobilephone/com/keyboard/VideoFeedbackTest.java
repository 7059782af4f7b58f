/*
 * Robolectric tests for the video screen and the feedback screen. The video test makes every media
 * source playable and captures the MediaPlayer shadow the screen creates. It then checks the
 * title, the source, playback state, how back presses unwind full screen, and that closing the
 * screen releases the player. The feedback test drives the photo picker through a faked result and
 * checks that the picked image goes to Glide. It also checks that submitting an empty form only
 * warns, while a filled one finishes the screen. Clicks on ButterKnife-bound views are separated
 * by idle().
 */
package mobilephone.com.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.time.Duration;
import java.util.ArrayList;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.activity.FeedbackActivity;
import mobilephone.com.keyboard.activity.SimplePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Video screen, feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedbackTest {
    @Before
    public void setUp() {
        TestSupport.freshData();
    }

    /**
     * Call this between any two clicks on ButterKnife-bound views within one test.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // lets ButterKnife take the next click
    }

    @Test
    public void videoPlaysItsSourceBackLeavesFullScreenFirstAndCloseReleases() {
        String url = "https://example.com/lesson.mp4";
        // Without media info for a source, ShadowMediaPlayer rejects setDataSource. This provider
        // gives every source a 60,000 ms duration and no preparation delay, so preparing completes
        // at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // A one-element array lets the lambda store the shadow; it holds the player created most
        // recently.
        ShadowMediaPlayer[] created = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = shadow);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimplePlayer.class)
                .putExtra("title", "弹奏示范").putExtra("rawId", url);
        ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
        SimplePlayer screen = controller.get();
        // Lets posted prepare and start work run before the player's state is read.
        idle();

        QMUITopBarLayout topBar = screen.findViewById(R.id.topBar);
        assertEquals("弹奏示范", topBar.getTitleView().getText().toString());
        assertEquals(DataSource.toDataSource(screen, Uri.parse(url), null), created[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, created[0].getState());

        NiceVideoPlayer player = screen.findViewById(R.id.video_player);
        ArrayList<View> found = new ArrayList<>();
        // Finds the full-screen control by its visible text inside the player's controller.
        player.findViewsWithText(found, "全屏", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertTrue(player.isFullScreen());
        // The first back press only leaves full screen and keeps the screen open; the second one
        // finishes it.
        screen.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        // END is the state a shadow player enters after release(), so walking the lifecycle to
        // destroy must release it.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, created[0].getState());
    }

    @Test
    public void feedbackShowsThePickedPhotoAndChecksTheForm() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        screen.findViewById(R.id.qiv_choice).performClick();
        // Taking the intent from the started-for-result list proves the picker was launched for a
        // result.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Delivers the picked photo's URI to the screen's onActivityResult as a successful pick.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // Glide keeps its pending request on the target view under this tag. The request's string
        // form names its model, which shows the picked URI was handed to Glide without decoding
        // any image.
        Object request = screen.findViewById(R.id.qiv_choice).getTag(R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(request).contains("[model=" + photo));
        idle();

        // With every field empty, submitting only shows a warning toast and the screen stays open.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        idle();

        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13800000000");
        screen.findViewById(R.id.btnSubmit).performClick();
        // Only the start of the success toast is fixed, because the rest of its text may vary.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("反馈成功"));
        assertTrue(screen.isFinishing());
    }
}
