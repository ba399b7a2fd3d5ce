/*
 * Opens the video page for r-vid-01 after signing in and checks what it shows and what it hands
 * the player on its PlayerView. The checks cover the media URI, the attribute tabs, like and
 * favourite counts kept across a reopen, the speed and language menu, and seeking by a horizontal
 * drag. openVideo waits until both the title and the like count have text, so each test starts
 * with the details loaded.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.open;
import static com.huawei.partner360phone.AppFixture.tap;
import static com.huawei.partner360phone.AppFixture.tapText;
import static com.huawei.partner360phone.AppFixture.text;
import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.videoContent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.huawei.cit.widget.tablayout.CITBottomTabBar;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 14: the video resource page. ExoPlayer decodes nothing here, so the tests look at what the
 * page hands the player and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest extends AppFixture.WithServer {
    @Before
    public void signIn() throws Exception {
        AppFixture.signIn(server, "alice", "alice123");
    }

    private VideoActivity openVideo() {
        VideoActivity page = open(VideoActivity.class, 2, "r-vid-01", videoContent(server),
            server.baseUrl() + "/files/video/demo.mp4", "智能制造产线介绍");
        TextView title = page.findViewById(R.id.tv_video_title);
        // Waiting on the like count as well as the title ensures the counts compared later have
        // been filled in.
        AppFixture.waitFor("the video's details", () -> title.getText().length() > 0
            && ((TextView) page.findViewById(R.id.tv_thumb_up_state)).getText().length() > 0);
        return page;
    }

    @Test
    public void videoPageShowsTheVideoAndKeepsLikeAndFavourite() {
        VideoActivity page = openVideo();
        // an English phone gets the English version of the video
        assertEquals("Smart Production Line (English)", ((TextView) page.findViewById(R.id.tv_video_title)).getText().toString());
        Player player = ((PlayerView) page.findViewById(R.id.play_view)).getPlayer();
        // The media item's URI is read through its local configuration and must be the video URL
        // passed to open.
        assertEquals(server.baseUrl() + "/files/video/demo.mp4",
            player.getCurrentMediaItem().localConfiguration.uri.toString());
        // the attribute tabs, the related products filled in by their own request
        assertEquals(3, ((CITBottomTabBar) page.findViewById(R.id.cit_video_attr_bar)).getTabCount());
        View attributes = page.findViewById(R.id.rv_attr_detail);
        AppFixture.waitFor("the related products", () -> text(attributes, "Smart Device Product Video") != null);

        TextView likes = page.findViewById(R.id.tv_thumb_up_state);
        TextView favourites = page.findViewById(R.id.tv_collect_state);
        // The page starts with two likes and one favourite. A tap on each raises them to 3 and 2,
        // and the reopened page shows those numbers with both views selected, so the new counts
        // outlast the page.
        assertEquals("2", likes.getText().toString());
        assertEquals("1", favourites.getText().toString());

        tap(likes);
        tap(favourites);
        assertEquals("3", likes.getText().toString());
        // The first page is finished before the second opens, so the values read next come from a
        // fresh page.
        page.finish();
        VideoActivity again = openVideo();
        TextView likesAgain = again.findViewById(R.id.tv_thumb_up_state);
        TextView favouritesAgain = again.findViewById(R.id.tv_collect_state);
        assertEquals("3", likesAgain.getText().toString());
        assertTrue(likesAgain.isSelected());
        assertEquals("2", favouritesAgain.getText().toString());
        assertTrue(favouritesAgain.isSelected());
    }

    @Test
    public void playerControls() {
        VideoActivity page = openVideo();
        Player player = ((PlayerView) page.findViewById(R.id.play_view)).getPlayer();
        // the menu's entries take taps once the player knows the video's tracks
        AppFixture.waitFor("the video's tracks", () -> !player.getCurrentTracks().isEmpty());
        // The same container holds both the speed list and the language list.
        View menu = page.findViewById(R.id.fl_change_speed_or_quality);
        tap(page.findViewById(R.id.exo_speed));
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertNotNull("every speed is in sight", text(menu, "0.5X"));
        tapText(menu, "2.0X");
        assertEquals(View.GONE, menu.getVisibility());
        // Choosing 2.0X closes the menu, sets the player's speed to exactly 2 and puts 2.0X on the
        // speed button.
        assertEquals(2f, player.getPlaybackParameters().speed, 0f);
        assertEquals("2.0X", ((TextView) page.findViewById(R.id.exo_speed)).getText().toString());

        TextView language = page.findViewById(R.id.exo_language);
        assertEquals(View.VISIBLE, language.getVisibility());
        assertEquals("English", language.getText().toString());
        tap(language);
        tapText(menu, "Chinese");
        // Switching language loads the other version, so the title is polled until it shows the
        // Chinese title.
        AppFixture.waitFor("the Chinese version", () -> "智能制造产线介绍".contentEquals(
            ((TextView) page.findViewById(R.id.tv_video_title)).getText()));
    }

    @Test
    public void draggingAcrossTheVideoSeeksIt() {
        VideoActivity page = openVideo();
        View view = page.findViewById(R.id.play_view);
        Player player = ((PlayerView) view).getPlayer();
        // Seeking needs a ready player. Pausing keeps the position still, so any increase can only
        // come from the drag.
        AppFixture.waitFor("the video to be ready", () -> player.getPlaybackState() == Player.STATE_READY);
        player.pause();
        long before = player.getCurrentPosition();
        // a 100 px drag to the right moves the 1 s video ahead
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_UP, 150}}) {
            // Each event has down and event times of 0, the step's action, the step's x and a y of
            // 50, giving a drag from x 50 to x 150.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], 50, 0));
        }
        // A frame runs pending work before the position is read back.
        AppFixture.frame();
        assertTrue(player.getCurrentPosition() > before);
    }
}
