/*
 * These Robolectric tests cover HomeFragment inside MainActivity. The @Before method encodes a
 * generated tone as an mp3 in the library directory and adds its row, so the home list holds two
 * files. The tests tap each row's play button, the row itself and the shortcut buttons. They then
 * check the player held by the MediaPlayerManager singleton, each row's playing flag and the
 * activity started. The player is shared, so every test checks that opening another screen
 * releases it.
 */
package com.mimeza.voicetool.homePage;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.Ui;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.tabFile.ShowFileActivity;
import com.mimeza.voicetool.tabTool.childWxQq.WxOutfileActivity;
import com.mimeza.voicetool.tabTool.textToVoice.ActivityTextToRecord;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.MediaPlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void openHome() throws IOException {
        // a second library file beside the demo: 2 s of tone
        File pcm = new File(app.getCacheDir(), "t.pcm");
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            for (int i = 0; i < 32000; i++) {
                short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000));
                // Each 16-bit sample is written low byte first, as little-endian PCM.
                out.write(new byte[]{(byte) s, (byte) (s >> 8)});
            }
        }
        String mp3 = Tools.GetFileDir(app) + "会议记录.mp3";
        // PcmToMp3 is expected to return 0 on success.
        assertEquals(0, Tools.PcmToMp3(pcm.getPath(), mp3));
        FileLibraryBean bean = new FileLibraryBean();
        bean.setName(mp3);
        bean.setTime(System.currentTimeMillis() + 1000);
        bean.setLen(2);
        bean.setLanguage("英语");
        new DbHelper(app).fileDepotAddFile(bean);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // The list must hold exactly the demo row and the row added above.
        assertEquals(2, home.fileAdapter.getData().size());
    }

    @Test
    public void rowPlaysInlineTappingAgainStopsAndTheRowOpensTheFile() {
        tapRow(0, R.id.openMusic);
        // Playback is polled because the player may start after the tap has returned.
        Ui.waitFor("row 0 plays", 10000, () -> player() != null && player().isPlaying());
        tapRow(1, R.id.openMusic);        // another row: it plays instead
        Ui.waitFor("row 1 plays", 10000, () -> player() != null && player().isPlaying());
        // Only one row may carry the playing flag; starting row 1 clears row 0.
        assertFalse(home.fileAdapter.getData().get(0).isPlaying());
        assertTrue(home.fileAdapter.getData().get(1).isPlaying());
        tapRow(1, R.id.openMusic);        // the same row again: stops
        // Stopping is checked without waiting, so it must complete within the tap and idle.
        assertFalse(player().isPlaying());
        assertFalse(home.fileAdapter.getData().get(1).isPlaying());

        tapRow(0, R.id.openMusic);
        // Tapping the row body while row 0 plays must release the player and send the bean as JSON
        // under "data".
        tapRow(1, R.id.item);
        assertNull("player released", player());
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowFileActivity.class.getName(), open.getComponent().getClassName());
        FileLibraryBean sent = new Gson().fromJson(open.getStringExtra("data"), FileLibraryBean.class);
        assertEquals(home.fileAdapter.getData().get(1).getName(), sent.getName());
        assertEquals(home.fileAdapter.getData().get(1).getLanguage(), sent.getLanguage());
        // Building ShowFileActivity from the intent checks that it accepts these extras.
        Robolectric.buildActivity(ShowFileActivity.class, open).setup();
    }

    @Test
    public void aRowWhoseFileCannotBeOpenedShowsStopped() {
        // The file is gone from storage, so (as on a device) the player cannot take it as its source.
        String gone = home.fileAdapter.getData().get(0).getName();
        assertTrue(new File(gone).delete());
        // The shadow player is told to throw IOException when given this path, so setting the
        // source fails as it would on a device.
        ShadowMediaPlayer.addException(DataSource.toDataSource(gone), new IOException("gone"));
        tapRow(0, R.id.openMusic);
        // After the failed start the row shows stopped and no player is kept.
        assertFalse(home.fileAdapter.getData().get(0).isPlaying());
        assertNull(player());
    }

    @Test
    public void buttonsStopPlaybackAndOpenTheirScreensAndAnEmptyListOffersImport() {
        // buttons[i] is expected to open screens[i].
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
        Class<?>[] screens = {RealtimeRecordActivity.class, ExternalAudioActivity.class, WxOutfileActivity.class,
                ActivityTextToRecord.class};
        for (int i = 0; i < buttons.length; i++) {
            // Playback is restarted on each pass because the previous shortcut released the
            // player.
            tapRow(0, R.id.openMusic);    // a playing row stops when a shortcut opens its screen
            Ui.waitFor("row 0 plays", 10000, () -> player() != null && player().isPlaying());
            assertTrue(home.getView().findViewById(buttons[i]).performClick());
            assertNull("player released", player());
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        DbHelper db = new DbHelper(app);
        // Emptying the recent list and calling onResume reloads the fragment, which should then
        // show the add1 empty view.
        for (FileLibraryBean b : db.fileDepotRecentList()) {
            db.fileDepotDeleteFile(b);
        }
        home.onResume();
        Ui.idle();
        View add = main.findViewById(R.id.add1);
        assertTrue("empty view shown", add != null && add.isShown());
        add.performClick();
        assertEquals(ExternalAudioActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private void tapRow(int position, int id) {
        RecyclerView rv = home.getView().findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only on-screen positions work here.
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(row.findViewById(id).performClick());
        Ui.idle();
    }

    private static MediaPlayer player() {
        return MediaPlayerManager.getInstance().getMediaPlayer();
    }
}
