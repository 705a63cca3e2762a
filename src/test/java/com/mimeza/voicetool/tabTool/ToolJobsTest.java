/*
 * Exercises the tool tab's screens under Robolectric with real files. Voice files in two
 * messaging-app folder layouts are written as minimal SILK data on emulated external storage.
 * Recordings are fed from a shadow microphone, and audio or video inputs are made by running the
 * ffmpeg binary that JAVE locates. The tests drive each screen by clicks, wait for its background
 * work, and check the library through DbHelper, the next started intent, toasts and durations read
 * back with MultimediaObject. The free-import counter in the user config and the logged-in user
 * are process-wide, so setUp resets both and the After step revokes VIP when a test logged in as
 * one.
 */
package com.mimeza.voicetool.tabTool;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.Ui;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.host.HostApplication;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.host.StubServer;
import com.mimeza.voicetool.tabMy.BuyVipActivity;
import com.mimeza.voicetool.tabTool.childRecord.RecorderActivity;
import com.mimeza.voicetool.tabTool.childWxQq.QQVoiceFileActivity;
import com.mimeza.voicetool.tabTool.childWxQq.WxOutfileActivity;
import com.mimeza.voicetool.tabTool.textToVoice.ActivityTextToRecord;
import com.mimeza.voicetool.tabTool.translation.TransActivity;
import com.mimeza.voicetool.tabTool.voiceCut.AudioCutActivity;
import com.mimeza.voicetool.tabTool.voiceMarge.MergeAudioActivity;
import com.mimeza.voicetool.tabTool.voiceSplit.SplitAudioActivity;
import com.mimeza.voicetool.tools.Tools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;
import ws.schild.jave.MultimediaObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Tool tab: WeChat and QQ voice import, the recorder, audio from video, conversion, and the tab's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ToolJobsTest {
    private static final String STORAGE_W = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String STORAGE_R = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Used as the account folder name under the voice paths; the shortuser folder shows that a
     * shorter name is not scanned.
     */
    private static final String WX_USER = "wxid_0123456789abcdef0123";
    private Application app;
    private File sd;
    /**
     * Set only by tests that log in as VIP; -1 means there is nothing to revoke after the test.
     */
    private int vipUid = -1;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Marks external storage as mounted, then takes its directory as the root under which the
        // voice folders are built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        sd = Environment.getExternalStorageDirectory();
        // Resets the shared free-import count, which the tests later set directly to reach or pass
        // the limit.
        cfg().setWechatVoice(0);
        UserManager.getInstance().ClearInfo(app);
    }

    @After
    public void leaveNoVip() {
        if (vipUid >= 0) StubServer.setVip(vipUid, null);
        UserManager.getInstance().ClearInfo(app);
    }

    @Test
    public void wechatVoicesAreScannedPlayedAndImportedWithinTheFreeLimit() throws Exception {
        shadowOf(app).grantPermissions(STORAGE_W, STORAGE_R);
        File voice2 = new File(sd, "Android/data/com.tencent.mm/MicroMsg/" + WX_USER + "/voice2/a1");
        // Eleven voices of 10, 15, … 60 frames; msg3 has 25 frames of 20 ms, which is the 0.5 s
        // checked later.
        for (int i = 0; i < 11; i++) silk(new File(voice2, "msg" + i + ".amr"), 10 + 5 * i);
        silk(new File(sd, "tencent/MicroMsg/" + WX_USER + "/voice2/b2/msg0.amr"), 20);
        silk(new File(sd, "tencent/MicroMsg/shortuser/voice2/x.amr"), 20); // user folder name too short
        silk(new File(voice2, "note.txt"), 20);
        write(new File(voice2, "broken.amr"), "not silk".getBytes()); // listed, but cannot be converted

        WxOutfileActivity wx = Robolectric.buildActivity(WxOutfileActivity.class).setup().get();
        // 13 rows: the eleven msg files, msg0 from the second layout and broken.amr; the short
        // user folder and note.txt are left out.
        waitFor("13 rows stored", () -> new DbHelper(wx).outVoiceGetList(1).size() == 13);
        waitFor("count shown", () -> count(wx, "13条"));
        RecyclerView rv = wx.findViewById(R.id.rvOutFile);
        assertEquals("sorted by nickname", "broken", item(rv, 0).getNickName());
        int msg3 = rowOf(rv, "msg3");

        // The play button converts the voice to an mp3 in the cache dir and starts it; a second
        // tap stops it, as the row item's playing flag shows.
        row(rv, msg3, R.id.openMusic).performClick();
        Ui.idle();
        assertEquals(0.5, seconds(new File(wx.getCacheDir(), "hello8850.mp3")), 0.1);
        assertTrue(item(rv, msg3).isPlaying());
        row(rv, msg3, R.id.openMusic).performClick();
        Ui.idle();
        assertFalse(item(rv, msg3).isPlaying());

        // With the count at 10 the import still runs; broken.amr cannot be converted, yet the
        // count rises to 11, so the next import meets the limit dialog.
        cfg().setWechatVoice(10); // the 11th import is still let through
        row(rv, 0, R.id.item).performClick();
        tap(dlg(), "导入英语音频");
        assertEquals("导入文件库失败，源文件不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(11, cfg().getWechatVoice());
        row(rv, msg3, R.id.item).performClick();
        assertTrue(Ui.dialogText().contains("普通用户最多只能导入10条微信语音"));
        tap(dlg(), "开通VIP");
        // 开通VIP in the limit dialog leads to the purchase screen.
        assertEquals(BuyVipActivity.class.getName(), shadowOf(wx).getNextStartedActivity().getComponent().getClassName());

        // Below the limit the import converts msg3 into the app's file dir and hands off to
        // MainActivity with the chosen language and the mp3 path.
        cfg().setWechatVoice(3);
        row(rv, msg3, R.id.item).performClick();
        tap(dlg(), "导入粤语音频");
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        Intent handOff = shadowOf(wx).getNextStartedActivity();
        assertEquals("粤语", handOff.getStringExtra("language"));
        assertEquals(Tools.GetFileDir(wx) + "msg3.mp3", handOff.getStringExtra("path"));
        assertEquals(0.5, seconds(new File(handOff.getStringExtra("path"))), 0.1);
        assertLibraryGets(handOff, "粤语");

        // A second visit lists the stored rows and scans only files newer than the last scan.
        silk(new File(voice2, "msg99.amr"), 10).setLastModified(System.currentTimeMillis() + 60_000);
        // msg99 was dated 60 s ahead, so it is later than the last scan; the 13 stored rows plus
        // this one give 14.
        WxOutfileActivity again = Robolectric.buildActivity(WxOutfileActivity.class).setup().get();
        waitFor("one new row", () -> new DbHelper(again).outVoiceGetList(1).size() == 14);
        waitFor("count shown", () -> count(again, "14条"));
    }

    @Test
    public void qqVoicesAreScannedAndImportedSharingTheWechatLimit() throws Exception {
        shadowOf(app).grantPermissions(STORAGE_W, STORAGE_R);
        // Eleven .slk files under a numeric account folder plus r.slk under the second layout give
        // 12 rows; the non-numeric folder and the .amr file are skipped.
        for (int i = 0; i < 11; i++) silk(new File(sd, "tencent/MobileQQ/123456789/ptt/202612/q" + i + ".slk"), 10 + i);
        silk(new File(sd, "Android/data/com.tencent.mobileqq/Tencent/MobileQQ/88888/ptt/1/r.slk"), 50);
        silk(new File(sd, "tencent/MobileQQ/notdigits/ptt/1/s.slk"), 20);
        silk(new File(sd, "tencent/MobileQQ/123456789/ptt/202612/t.amr"), 20);

        QQVoiceFileActivity qq = Robolectric.buildActivity(QQVoiceFileActivity.class).setup().get();
        waitFor("12 rows stored as type 3", () -> new DbHelper(qq).outVoiceGetList(3).size() == 12);
        waitFor("count shown", () -> count(qq, "12条"));
        RecyclerView rv = qq.findViewById(R.id.rvOutFile);

        // This screen reads the same counter as the other import, so a count of 11 already brings
        // up its limit dialog, and cancelling starts nothing.
        cfg().setWechatVoice(11);
        row(rv, rowOf(rv, "r"), R.id.item).performClick();
        assertTrue(Ui.dialogText().contains("普通用户最多只能导入10条QQ语音"));
        tap(dlg(), "取消");
        assertNull(shadowOf(qq).getNextStartedActivity());

        cfg().setWechatVoice(0);
        row(rv, rowOf(rv, "r"), R.id.item).performClick();
        tap(dlg(), "导入日语音频");
        Intent handOff = shadowOf(qq).getNextStartedActivity();
        // r.slk holds 50 frames of 20 ms, hence 1.0 s; the free import raises the shared count
        // from 0 to 1.
        assertEquals(1.0, seconds(new File(handOff.getStringExtra("path"))), 0.1);
        assertEquals(1, cfg().getWechatVoice());
        assertLibraryGets(handOff, "日语");

        // Logged in as VIP, the import goes through even at 11 and leaves the counter where it
        // was.
        vipUid = Ui.logInAsVip();
        cfg().setWechatVoice(11);
        row(rv, rowOf(rv, "q2"), R.id.item).performClick();
        tap(dlg(), "导入普通话音频");
        assertTrue(shadowOf(qq).getNextStartedActivity().getStringExtra("path").endsWith("q2.mp3"));
        assertEquals("VIP imports are not counted", 11, cfg().getWechatVoice());
    }

    @Test
    public void renamingASenderRenamesAllItsVoicesOrJustOne() throws Exception {
        shadowOf(app).grantPermissions(STORAGE_W, STORAGE_R);
        String base = "Android/data/com.tencent.mm/MicroMsg/" + WX_USER + "/voice2/";
        // Two files share the nickname same in different folders; other is a third row that no
        // rename here may touch.
        silk(new File(sd, base + "a/same.amr"), 10);
        silk(new File(sd, base + "b/same.amr"), 10);
        silk(new File(sd, base + "c/other.amr"), 10);
        WxOutfileActivity wx = Robolectric.buildActivity(WxOutfileActivity.class).setup().get();
        DbHelper db = new DbHelper(wx);
        waitFor("3 rows", () -> db.outVoiceGetList(1).size() == 3);
        RecyclerView rv = wx.findViewById(R.id.rvOutFile);

        row(rv, rowOf(rv, "same"), R.id.edit).performClick();
        android.app.Dialog dlg = ShadowDialog.getLatestDialog();
        EditText name = dlg.findViewById(R.id.editFileName);
        assertEquals("same", name.getText().toString());
        // Clearing the field and confirming gives the empty-name toast with the dialog still open;
        // confirming the unchanged name then closes it without changing any row.
        dlg.findViewById(R.id.delete).performClick();
        dlg.findViewById(R.id.btnSure).performClick();
        assertEquals("文件名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("same");
        dlg.findViewById(R.id.btnSure).performClick();
        assertFalse("unchanged name closes silently", dlg.isShowing());
        assertEquals(2, nicks(db, "same"));

        // By default the new name goes to every row with the old nickname, so both become 老王 and
        // the list shows it twice, which split turns into three pieces.
        row(rv, rowOf(rv, "same"), R.id.edit).performClick();
        dlg = ShadowDialog.getLatestDialog();
        ((EditText) dlg.findViewById(R.id.editFileName)).setText("老王");
        dlg.findViewById(R.id.btnSure).performClick();
        waitFor("all renamed", () -> nicks(db, "老王") == 2 && screenText(wx).contains("成功"));
        assertEquals(3, screenText(wx).split("老王", -1).length);

        row(rv, rowOf(rv, "老王"), R.id.edit).performClick();
        dlg = ShadowDialog.getLatestDialog();
        // tabAll switches the dialog to rename only the tapped row, leaving one 老王 and one 小李.
        dlg.findViewById(R.id.tabAll).performClick();
        ((EditText) dlg.findViewById(R.id.editFileName)).setText("小李");
        dlg.findViewById(R.id.btnSure).performClick();
        waitFor("one renamed", () -> nicks(db, "小李") == 1 && nicks(db, "老王") == 1);
        assertEquals(1, nicks(db, "other"));
    }

    @Test
    public void recordingWithAPauseSavesAnMp3OfTheRecordedLength() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, STORAGE_W, STORAGE_R);
        // The shadow microphone delivers a 440 Hz tone sampled at 44100 Hz.
        ShadowAudioRecord.setSource(HostApplication.tone(440, 44100)); // the recorder's rate
        ActivityController<RecorderActivity> screen = Robolectric.buildActivity(RecorderActivity.class).setup();
        RecorderActivity rec = screen.get();
        View record = rec.findViewById(R.id.record);
        record.performClick();
        // The recorder writes its PCM (44.1 kHz, 16 bit) to a WAV beside the mp3.
        File wav = new File(ReflectionHelpers.getField(rec, "filePath") + ".wav");
        // The path is read by reflection to find the growing WAV. At 88 200 bytes per second
        // (44100 samples of 2 bytes), 1.5 s is 132 300 bytes after the 44-byte header.
        waitFor("1.5 s recorded", () -> wav.length() >= 44 + 132_300);
        record.performClick(); // pause
        assertEquals(View.VISIBLE, rec.findViewById(R.id.save).getVisibility());
        long paused = wav.length();
        // Feeds one second of microphone input while paused; the WAV length must not change.
        Ui.hear(44_100, Duration.ZERO);
        assertEquals("a second heard while paused is not recorded", paused, wav.length());
        record.performClick(); // resume
        assertEquals(View.GONE, rec.findViewById(R.id.save).getVisibility());
        // 88 200 bytes past the paused length is one more second.
        waitFor("1 s more recorded", () -> wav.length() >= paused + 88_200);
        record.performClick();
        // The data bytes over 88 200 give the seconds actually written, which the saved mp3 must
        // match within 0.1 s.
        double recorded = (wav.length() - 44) / 88_200.0;
        rec.findViewById(R.id.save).performClick();
        Intent handOff = shadowOf(rec).getNextStartedActivity();
        assertTrue(handOff.getStringExtra("path").startsWith(Tools.GetFileDir(rec)));
        assertEquals(recorded, seconds(new File(handOff.getStringExtra("path"))), 0.1);
        screen.pause().stop().destroy(); // as the finished screen goes on a device: the microphone is let go
        assertLibraryGets(handOff, "普通话");
    }

    @Test
    public void leavingTheScreenPausesTheRecordingAndRecordGoesOnAfterReturning() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, STORAGE_W, STORAGE_R);
        ActivityController<RecorderActivity> screen = Robolectric.buildActivity(RecorderActivity.class).setup();
        RecorderActivity rec = screen.get();
        View record = rec.findViewById(R.id.record);
        TextView counter = rec.findViewById(R.id.playText);
        record.performClick();
        File wav = new File(ReflectionHelpers.getField(rec, "filePath") + ".wav");
        // 44 100 bytes past the header is half a second of recording.
        waitFor("recording", () -> wav.length() >= 44 + 44_100);
        screen.pause().stop(); // the user leaves the screen
        String shown = counter.getText().toString();
        // Three seconds pass on the main looper while the screen is stopped; the counter text must
        // not move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen.restart().resume();
        assertEquals("the counter stands still while away", shown, counter.getText().toString());
        // Save stays visible, so coming back leaves the take paused rather than ended, and the
        // next record tap must keep growing the same WAV.
        assertEquals(View.VISIBLE, rec.findViewById(R.id.save).getVisibility());
        long kept = wav.length();
        record.performClick();
        waitFor("the same take goes on", () -> wav.length() >= kept + 44_100);
        screen.pause().stop().destroy();
    }

    @Test
    public void aFailingMicrophoneIsReported() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, STORAGE_W, STORAGE_R);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] a, int o, int n, boolean b) {
                return -1;
            }
        });
        RecorderActivity rec = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        rec.findViewById(R.id.record).performClick();
        waitFor("error tip", () -> "没有麦克风权限".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void toolButtonsOpenTheirScreens() {
        MainActivity main = mainOnToolTab();
        View tool = toolFragmentView(main);
        // Parallel arrays: the i-th button must start the i-th screen.
        Class<?>[] screens = {RecorderActivity.class, ActivityTextToRecord.class, TransActivity.class, WxOutfileActivity.class,
                QQVoiceFileActivity.class, AudioDealActivity.class, AudioDealActivity.class, AudioDealActivity.class, MergeAudioActivity.class};
        int[] ids = {R.id.btn1, R.id.btn2, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11};
        for (int i = 0; i < ids.length; i++) {
            tool.findViewById(ids[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only btn8, btn9 and btn10 carry a type: i of 5, 6 and 7 gives 1, 2 and 3, the list
            // screen's convert, cut and split modes as the library test shows; the other buttons
            // send none, read as 0.
            assertEquals(i >= 5 && i <= 7 ? i - 4 : 0, next.getIntExtra("type", 0));
        }
    }

    @Test
    public void audioOfAPickedVideoGoesToTheFileTab() throws Exception {
        shadowOf(app).grantPermissions(STORAGE_W, STORAGE_R);
        // A 2 s clip with a blue picture and a 440 Hz tone, cut to the shorter stream by
        // -shortest; mute.mp4 has a picture only.
        File video = ffmpeg("v.mp4", "-f", "lavfi", "-i", "color=c=blue:s=64x64:r=10:d=2",
                "-f", "lavfi", "-i", "sine=f=440:d=2", "-shortest");
        File mute = ffmpeg("mute.mp4", "-f", "lavfi", "-i", "color=c=red:s=64x64:r=10:d=1");
        MainActivity main = mainOnToolTab();
        View tool = toolFragmentView(main);

        int toasts = ShadowToast.shownToastCount();
        // btn4 with a silent video must show no toast at all, which the unchanged toast count
        // proves.
        tool.findViewById(R.id.btn4).performClick();
        tap(dlg(), "导入西班牙语视频");
        pick(main, mute); // a video without sound: nothing is extracted
        assertEquals(toasts, ShadowToast.shownToastCount());

        tool.findViewById(R.id.btn3).performClick();
        tap(dlg(), "导入英语视频");
        pick(main, video);
        // The extracted audio lands in the library tagged with the chosen language and lasts about
        // the clip's 2 s.
        assertEquals("提取成功!", ShadowToast.getTextOfLatestToast());
        List<FileLibraryBean> got = new DbHelper(main).fileDepotGetList(0);
        got.removeIf(b -> !b.getName().contains("提取视频"));
        assertEquals(1, got.size());
        assertEquals("英语", got.get(0).getLanguage());
        assertEquals(2.0, seconds(new File(got.get(0).getName())), 0.2);
    }

    @Test
    public void libraryFilesAreConvertedOrPickedForCutAndSplit() throws Exception {
        File one = ffmpeg("one.wav", "-f", "lavfi", "-i", "sine=f=440:d=1");
        File two = ffmpeg("two.mp3", "-f", "lavfi", "-i", "sine=f=440:d=2");
        // bad.mp3 holds plain text, so converting it must fail.
        File bad = write(new File(Tools.GetFileDir(app), "bad.mp3"), "no audio".getBytes());
        DbHelper db = new DbHelper(app);
        for (File f : new File[]{one, two, bad}) {
            FileLibraryBean b = new FileLibraryBean();
            b.setName(f.getAbsolutePath());
            b.setTime(f.lastModified());
            db.fileDepotAddFile(b);
        }
        String[] formats = {"WAV", "MP3", "AAC"};
        // Pairs each source with a target format: bad to WAV fails, one (1 s) to MP3 and two (2 s)
        // to AAC succeed, so converted file k must last k seconds.
        File[] sources = {bad, one, two};
        for (int k = 0; k < 3; k++) {
            AudioDealActivity deal = openDeal(1);
            RecyclerView rv = deal.findViewById(R.id.rvAudio);
            int pos = rowOf(rv, sources[k]);
            row(rv, pos, R.id.btnDo).performClick();
            tap(dlg(), formats[k]);
            if (k == 0) {
                // A failed conversion is reported on screen and the list screen stays open.
                waitFor("conversion failed", () -> screenText(deal).contains("转换失败"));
                assertFalse(deal.isFinishing());
                continue;
            }
            waitFor("converted", deal::isFinishing);
            Intent handOff = shadowOf(deal).getNextStartedActivity();
            assertTrue(handOff.getStringExtra("path").endsWith("." + formats[k].toLowerCase()));
            assertEquals(k, seconds(new File(handOff.getStringExtra("path"))), 0.15);
        }
        Class<?>[] next = {AudioCutActivity.class, SplitAudioActivity.class};
        // Types 2 and 3 do not convert: tapping a row starts the cut or the split screen with the
        // file in its data extra.
        for (int type = 2; type <= 3; type++) {
            AudioDealActivity deal = openDeal(type);
            RecyclerView rv = deal.findViewById(R.id.rvAudio);
            row(rv, rowOf(rv, two), R.id.item).performClick();
            Intent intent = shadowOf(deal).getNextStartedActivity();
            assertEquals(next[type - 2].getName(), intent.getComponent().getClassName());
            assertTrue(intent.getStringExtra("data").contains(two.getName()));
        }
    }

    @Test
    public void theLibraryTabKeepsItsFilesWhileTheMusicScanDelivers() throws Exception {
        shadowOf(app).grantPermissions(STORAGE_W, STORAGE_R);
        FileLibraryBean b = new FileLibraryBean();
        b.setName(write(new File(Tools.GetFileDir(app), "lib.mp3"), "x".getBytes()).getAbsolutePath());
        DbHelper db = new DbHelper(app);
        db.fileDepotAddFile(b);
        // Threads alive before the screen is created, so the ones it starts can be singled out.
        List<Thread> before = new ArrayList<>(Thread.getAllStackTraces().keySet());
        ActivityController<AudioDealActivity> screen = Robolectric.buildActivity(AudioDealActivity.class,
                new Intent(app, AudioDealActivity.class).putExtra("type", 2)).create();
        // Switching to the library tab right after create, before the background scan has reported
        // anything, is the case where the scan's results arrive afterwards.
        screen.get().findViewById(R.id.tab2).performClick(); // before the scan has delivered anything
        List<Thread> scan = new ArrayList<>(Thread.getAllStackTraces().keySet());
        // Keeps only new threads that have the default Thread- name, taken as the music scan's
        // workers, and waits until they end.
        scan.removeIf(t -> before.contains(t) || !t.getName().startsWith("Thread-"));
        waitFor("the music scan", () -> scan.stream().noneMatch(Thread::isAlive));
        // Starting and resuming lets the queued scan results reach the screen; the library tab
        // must still list exactly the library's files, in the same order.
        screen.start().resume().visible(); // its batches and end are delivered
        List<String> shown = new ArrayList<>(), library = new ArrayList<>();
        for (FileLibraryBean f : ((DealWithAudioAdapter) ((RecyclerView) screen.get().findViewById(R.id.rvAudio)).getAdapter()).getData()) shown.add(f.getName());
        for (FileLibraryBean f : db.fileDepotGetList(0)) library.add(f.getName());
        assertEquals(library, shown);
    }

    // ---------------------------------------------------------------- helpers

    private AudioDealActivity openDeal(int type) {
        AudioDealActivity deal = Robolectric.buildActivity(AudioDealActivity.class,
                new Intent(app, AudioDealActivity.class).putExtra("type", type)).setup().get();
        // The device tab must show its empty text first; then tab2, the library tab, is opened and
        // the looper idled so its rows are bound.
        assertTrue("device tab starts empty", screenText(deal).contains("暂无文件，点击导入音频"));
        deal.findViewById(R.id.tab2).performClick();
        Ui.idle();
        return deal;
    }

    private MainActivity mainOnToolTab() {
        // Idling lets the main screen settle before the 工具 tab label is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle();
        tap(main.getWindow().getDecorView(), "工具");
        return main;
    }

    private static View toolFragmentView(MainActivity main) {
        // Returns the view of the first ToolFragment among the attached fragments, or fails the
        // test if there is none.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ToolFragment) return f.getView();
        throw new AssertionError("no tool tab");
    }

    private static void pick(MainActivity main, File video) {
        // Takes the picker request the tab started, checks its request code 1, and answers it with
        // the video path in selectItems; idling then lets the extraction run.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(video.getPath()))));
        Ui.idle();
    }

    /** Opens MainActivity as the hand-off intent does; the File tab stores the file in the library. */
    private static void assertLibraryGets(Intent handOff, String language) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, handOff).setup().get();
        Ui.idle();
        assertTrue("in the library with its language", new DbHelper(main).fileDepotGetList(0).stream().anyMatch(
                b -> b.getName().equals(handOff.getStringExtra("path")) && language.equals(b.getLanguage())));
    }

    /** A SILK v3 file of the given number of 20 ms frames. */
    private static File silk(File f, int frames) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(2);
        out.write("#!SILK_V3".getBytes("US-ASCII"));
        // Each 42-byte frame is a length of 40 in the first two bytes followed by 40 zero bytes,
        // so n frames stand for n × 20 ms.
        byte[] frame = new byte[42];
        frame[0] = 40; // 16-bit little-endian length, then the payload
        for (int i = 0; i < frames; i++) out.write(frame);
        return write(f, out.toByteArray());
    }

    private static File write(File f, byte[] bytes) throws IOException {
        // Creates missing parent folders, then writes the bytes, replacing any earlier content,
        // and returns the file.
        f.getParentFile().mkdirs();
        return java.nio.file.Files.write(f.toPath(), bytes).toFile();
    }

    private File ffmpeg(String name, String... args) throws Exception {
        File out = new File(app.getCacheDir(), name);
        // -nostdin keeps ffmpeg from reading input and -y lets it overwrite an earlier output; its
        // output goes to a .log beside the file, and a non-zero exit fails the test.
        List<String> cmd = new ArrayList<>(Arrays.asList(new DefaultFFMPEGLocator().getExecutablePath(), "-nostdin", "-y"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(out.getAbsolutePath());
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(out + ".log")).start();
        assertEquals(0, p.waitFor());
        return out;
    }

    private static double seconds(File f) throws Exception {
        assertTrue(f + " missing", f.isFile());
        // The reported duration is in milliseconds, hence the division by 1000.
        return new MultimediaObject(f).getInfo().getDuration() / 1000.0;
    }

    private static int nicks(DbHelper db, String nick) { // stored type-1 rows with this nickname
        int n = 0;
        for (FileLibraryBean b : db.outVoiceGetList(1)) if (nick.equals(b.getNickName())) n++;
        return n;
    }

    private static FileLibraryBean item(RecyclerView rv, int pos) {
        // Reads the adapter's data list as FileLibraryBean items; a row index here is a position
        // in that list.
        return ((BaseQuickAdapter<FileLibraryBean, ?>) rv.getAdapter()).getData().get(pos);
    }

    /** The row whose nickname or path is key. */
    private static int rowOf(RecyclerView rv, Object key) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            if (key.equals(item(rv, i).getNickName()) || key.toString().equals(item(rv, i).getName())) return i;
        throw new AssertionError("no row " + key);
    }

    /** The child view of a list row, after laying the list out as the screen would. */
    private static View row(RecyclerView rv, int pos, int id) {
        // Laying out first makes the RecyclerView create the row's view holder; without it the
        // lookup finds no holder.
        layout(rv);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    private static void layout(View v) {
        // Exactly 1080 wide and up to 20000 high, so rows far down the list are laid out too.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    private static void tap(View root, String text) {
        // Lays the tree out before Ui.tapText searches it for the label.
        layout(root);
        Ui.tapText(root, text);
    }

    private static com.mimeza.voicetool.bean.UserConfigBean cfg() {
        return UserConfig.getInstance().getUserConfig();
    }

    private static boolean count(Activity a, String shown) {
        // contentEquals compares the shown CharSequence directly, without turning it into a
        // String.
        return shown.contentEquals(((TextView) a.findViewById(R.id.number)).getText());
    }

    private static View dlg() {
        // The most recent dialog's root view, used to tap its buttons by label.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String screenText(Activity a) {
        return Ui.screenText(a.getWindow().getDecorView());
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        // Every wait in this class allows up to 30 s.
        Ui.waitFor(what, 30_000, condition);
    }
}
