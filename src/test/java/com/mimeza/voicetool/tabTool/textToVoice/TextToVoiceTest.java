/*
 * Covers the text-to-speech screen against the stub server. It composes text, picks an anchor
 * voice, tunes speed and volume, and chooses MP3 or WAV. It previews through the shared
 * MediaPlayerManager player and saves through SuccessVoiceActivity, and it also drives the
 * background-music and ready-made-text screens. Timing is driven by hand: the Choreographer is
 * paused and the helpers move the main looper on in 20 ms steps, so animation and playback advance
 * only while a test waits. Durations are read back from the produced files with MultimediaObject,
 * and the free-try counter in UserConfig is checked where an action should or should not count.
 */
package com.mimeza.voicetool.tabTool.textToVoice;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.Ui;
import com.mimeza.voicetool.homePage.HomeFragment;
import com.mimeza.voicetool.host.StubServer;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.tabMy.BuyVipActivity;
import com.mimeza.voicetool.util.MediaPlayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ws.schild.jave.MultimediaObject;

import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Text to speech with voice, speed, format, music, saving and the VIP rules. */
@RunWith(RobolectricTestRunner.class)
public class TextToVoiceTest {
    private Application app;
    /**
     * Holds the uid of a VIP that a test created, so tearDown can revoke it; -1 means none.
     */
    private int vipUid = -1;

    @Before
    public void setUp() {
        // The bobbing tip repeats forever: with frames drawn at once, idle() would never end.
        // Frames now follow the clock, which idle() moves on.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // INTERNET is granted at install on a device; Aria checks it
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, INTERNET);
        UserManager.getInstance().parseUserInfo(app); // each test starts logged out
        UserConfig.getInstance().parseUserInfo(app); // with no free use counted
    }

    @After
    public void tearDown() {
        if (vipUid >= 0) StubServer.setVip(vipUid, null);
    }

    @Test
    public void vipFromHomeComposesTunesPreviewsAndSavesAWav() throws Exception {
        // Logged in as VIP, so no preview or save in this test counts against the free tries.
        vipUid = Ui.logInAsVip(Duration.ofMillis(20));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks btn4 on the home tab's fragment, which must start the text-to-speech screen.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) f.getView().findViewById(R.id.btn4).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityTextToRecord.class.getName(), next.getComponent().getClassName());
        ActivityTextToRecord tts = open(next);

        // Starting with an empty editor shows the prompt instead of synthesizing.
        tts._binding.start.performClick();
        idle();
        assertTrue(screen(tts).contains("请输入需要转换文字"));
        // The sample link fills in the stock sample text; the counter shows its length followed by
        // 字.
        tts._binding.shiliText.performClick();
        String sample = tts.getString(R.string.textToVoiceText);
        assertEquals(sample.length() + "字", tts._binding.showLength.getText().toString());

        tts._binding.changeHost.performClick();
        idle();
        RecyclerView hosts = Ui.dialog().findViewById(R.id.rvHost);
        // Row 1's play button streams that voice's sample from the server under Content/Voice; row
        // 2's choose button sets the anchor named in the header.
        row(hosts, 1).findViewById(R.id.openMusic).performClick();
        assertEquals(DataSource.toDataSource(base() + "Content/Voice/小刚.mp3"), shadowOf(player()).getDataSource());
        row(hosts, 2).findViewById(R.id.btnDo).performClick();
        assertEquals("当前主播：若兮", tts._binding.hostName.getText().toString());

        tts._binding.tab2.performClick();
        idle();
        Dialog tune = Ui.dialog();
        ((SeekBar) tune.findViewById(R.id.seekBarVoiceSpeed)).setProgress(70); // speed +20 → speech_rate 200
        ((SeekBar) tune.findViewById(R.id.seekBarVoice)).setProgress(80);
        // Confirming applies both sliders; the raised speed is why the expected duration below is
        // divided by 1.4.
        tune.findViewById(R.id.btSure).performClick();
        tts._binding.tab4.performClick();
        idle();
        // type2 in the format dialog selects WAV, which the format label then shows.
        Ui.dialog().findViewById(R.id.type2).performClick();
        assertEquals("输出格式\nWAV", tts._binding.format.getText().toString());

        tts._binding.openMusic.performClick(); // preview: synthesize, download, play here
        waitFor("preview playing", 60000, () -> player() != null && player().isPlaying());
        // The path being played is read from the player's data source.
        File voice = new File(playing());
        assertTrue(voice.getName().startsWith("语音合成"));
        // The RIFF header shows a WAV. For the 82-character sample the expected length is 82 × 250
        // / 1.4 ≈ 14 643 ms, allowed 800 ms either way.
        assertEquals("RIFF", new String(Files.readAllBytes(voice.toPath()), 0, 4, "ISO-8859-1"));
        // 82 characters at 0.25 s each, 1.4 times faster
        assertEquals(sample.length() * 250 / 1.4, seconds(voice) * 1000, 800);
        // The first-use tip, shown on open while the count was 0, is gone after a synthesis.
        assertFalse(tts._binding.createTip.isShown());
        tts._binding.openMusic.performClick(); // same text and settings: a stop, no new synthesis
        assertFalse(player().isPlaying());
        assertEquals(0, UserConfig.getInstance().getUserConfig().getTextToVoiceTime());

        tts._binding.start.performClick();
        // peek leaves the intent queued, so the next line can still take it.
        waitFor("saved screen", 60000, () -> shadowOf(tts).peekNextStartedActivity() != null);
        SuccessVoiceActivity ok = Robolectric.buildActivity(SuccessVoiceActivity.class,
                shadowOf(tts).getNextStartedActivity()).setup().get();
        assertEquals(sample, ok._binding.showTV.getText().toString());
        ok._binding.openMusic.performClick();
        waitFor("saved screen playing", 20000, () -> player() != null && player().isPlaying());
        // Polled every 500 ms until playback ends by itself.
        Ui.waitFor("played to its end", 20000, Duration.ofMillis(500), () -> !player().isPlaying());
        ok._binding.openMusic.performClick(); // one tap plays it again
        waitFor("played again", 20000, () -> player().isPlaying());
        ok._binding.start.performClick();
        // Saving hands off to tab 1 of MainActivity with the text in TXT and the saved path, and
        // closes the success screen.
        Intent toFiles = shadowOf(ok).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toFiles.getComponent().getClassName());
        assertEquals(1, toFiles.getIntExtra("tab", 0));
        assertEquals(sample, toFiles.getStringExtra("TXT"));
        File saved = new File(toFiles.getStringExtra("path"));
        assertTrue(saved.getName().endsWith(".wav"));
        // The saved WAV must have the preview's length within 0.1 s.
        assertEquals(seconds(voice), seconds(saved), 0.1);
        assertTrue(ok.isFinishing());

        // With MP3 chosen there is nothing to convert: the synthesized file itself is saved.
        tts._binding.tab4.performClick();
        idle();
        Ui.dialog().findViewById(R.id.type1).performClick();
        assertEquals("输出格式\nMP3", tts._binding.format.getText().toString());
        tts._binding.start.performClick();
        waitFor("saved mp3 screen", 60000, () -> shadowOf(tts).peekNextStartedActivity() != null);
        SuccessVoiceActivity mp3 = Robolectric.buildActivity(SuccessVoiceActivity.class,
                shadowOf(tts).getNextStartedActivity()).setup().get();
        mp3._binding.start.performClick();
        File savedMp3 = new File(shadowOf(mp3).getNextStartedActivity().getStringExtra("path"));
        assertTrue(savedMp3.getName().endsWith(".mp3"));
        // The MP3 gets a looser 0.3 s tolerance.
        assertEquals(seconds(voice), seconds(savedMp3), 0.3);
    }

    @Test
    public void unpaidUserHasFiveTriesCountedBeforeSendingHears30sAndCannotSave() {
        ActivityTextToRecord tts = open(new Intent(app, ActivityTextToRecord.class));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 14; i++) text.append("今天天气很好我们去公园");
        tts._binding.editText.setText(text); // 140 characters, 35 s
        tts._binding.start.performClick();
        waitFor("saved screen", 60000, () -> shadowOf(tts).peekNextStartedActivity() != null);
        // The try is counted when start is tapped: the count is already 1 before the success
        // screen is opened.
        assertEquals(1, UserConfig.getInstance().getUserConfig().getTextToVoiceTime());
        SuccessVoiceActivity ok = Robolectric.buildActivity(SuccessVoiceActivity.class,
                shadowOf(tts).getNextStartedActivity()).setup().get();

        ok._binding.openMusic.performClick();
        waitFor("playing", 20000, () -> player() != null && player().isPlaying());
        // 31 s on the main looper carries playback past the 30 s trial limit, which stops it and
        // shows the limit dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor("30 s limit", 10000, () -> ShadowDialog.getLatestDialog() != null
                && Ui.dialogText().contains("普通用户只能试听30S"));
        assertFalse(player().isPlaying());
        // Saving without VIP is refused with the membership dialog, and 开通VIP leads to the
        // purchase screen.
        ok._binding.start.performClick();
        idle();
        assertTrue(Ui.dialogText().contains("您尚未开通会员，开通会员后可保存音频"));
        tapInDialog("开通VIP");
        assertEquals(BuyVipActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
        // Going back with an unsaved file asks for confirmation, and 确定 finishes the screen.
        ok.onBackPressed();
        idle();
        assertTrue(Ui.dialogText().contains("音频未保存，您确定要退出吗？"));
        tapInDialog("确定");
        assertTrue(ok.isFinishing());

        while (text.length() <= 5000) text.append(text.toString());
        // Doubling from 140 characters gives 280, 560, 1120, 2240, 4480 and then 8960, the first
        // length over 5000.
        tts._binding.editText.setText(text);
        // The over-limit warning appears as soon as the text is set.
        assertTrue(screen(tts).contains("输入转换文字超过5000字，请精简文字后转换"));
        tts._binding.start.performClick(); // counted, then refused
        idle();
        assertTrue(screen(tts).contains("输入转换文字超过5000字，请精简文字后转换"));
        tts._binding.editText.setText("");
        // Tries 1 and 2 were the saved run and the refused long text; each empty start is still
        // counted, up to 5.
        for (int i = 3; i <= 5; i++) {
            tts._binding.start.performClick();
            idle();
            assertTrue(screen(tts).contains("请输入需要转换文字"));
            assertEquals(i, UserConfig.getInstance().getUserConfig().getTextToVoiceTime());
        }
        assertNull(shadowOf(tts).getNextStartedActivity());
        // With all five tries used, preview brings up the try-limit dialog and the count stays at
        // 5.
        tts._binding.openMusic.performClick(); // the sixth try, by preview
        idle();
        assertTrue(Ui.dialogText().contains("普通用户有5次试用机会，VIP会员无任何限制"));
        tapInDialog("开通VIP");
        assertEquals(BuyVipActivity.class.getName(), shadowOf(tts).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, UserConfig.getInstance().getUserConfig().getTextToVoiceTime());
    }

    @Test
    public void backgroundMusicIsDownloadedChosenAndMixedIn() throws Exception {
        ActivityTextToRecord tts = open(new Intent(app, ActivityTextToRecord.class));
        tts._binding.tab1.performClick();
        idle();
        Dialog setting = Ui.dialog();
        // Turning music on and confirming without a track gives the choose-music toast.
        setting.findViewById(R.id.switchOpen).performClick();
        setting.findViewById(R.id.btSure).performClick();
        assertEquals("请选择背景音乐", ShadowToast.getTextOfLatestToast());
        setting.findViewById(R.id.btChangeNode).performClick();
        idle();
        Dialog music = Ui.dialog();
        LinearLayout rows = music.findViewById(R.id.content);
        // The list comes from the server, and three rows are expected.
        waitFor("music list", 20000, () -> rows.getChildCount() == 3);
        View light = rows.getChildAt(0), calm = rows.getChildAt(1);
        assertEquals("轻快", ((TextView) light.findViewById(R.id.name)).getText().toString());
        light.findViewById(R.id.btPlay).performClick();
        assertEquals(DataSource.toDataSource(base() + "Content/Music/light.mp3"), shadowOf(player()).getDataSource());
        waitFor("track playing", 20000, () -> player().isPlaying());
        Ui.waitFor("track played to its end", 20000, Duration.ofMillis(500), () -> !player().isPlaying());
        // Tapping the row after it ended plays it again; a further tap pauses the same player
        // object instead of replacing it.
        light.findViewById(R.id.btPlay).performClick(); // the same row again
        waitFor("track playing again", 20000, () -> player().isPlaying());
        MediaPlayer again = player();
        light.findViewById(R.id.btPlay).performClick(); // a pause, not a new start
        assertSame(again, player());
        assertFalse(again.isPlaying());
        // Both downloads run at once; calm reads 下载中 while busy, and each button reads 使用 once its
        // file is stored.
        light.findViewById(R.id.btDownload).performClick();
        calm.findViewById(R.id.btDownload).performClick();
        assertEquals("下载中", ((TextView) calm.findViewById(R.id.btDownload)).getText().toString());
        waitFor("downloads", 30000, () -> "使用".contentEquals(((TextView) light.findViewById(R.id.btDownload)).getText())
                && "使用".contentEquals(((TextView) calm.findViewById(R.id.btDownload)).getText()));
        TextView happy = rows.getChildAt(2).findViewById(R.id.btDownload);
        // happy.mp3 answers 404, so its button returns to 下载 after each attempt; two rounds show
        // that a failed download can be retried.
        StubServer.failWith("Content/Music/happy.mp3", 404);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // for Aria's failure log
        for (int i = 0; i < 2; i++) { // a failed download can be tapped again
            happy.performClick();
            assertEquals("下载中", happy.getText().toString());
            waitFor("download failed", 20000, () -> "下载".contentEquals(happy.getText()));
        }
        // Downloads are stored under choseMusic in the app's files dir.
        File calmFile = new File(app.getFilesDir(), "choseMusic/calm.mp3");
        assertTrue(new File(app.getFilesDir(), "choseMusic/light.mp3").isFile() && calmFile.isFile());
        // 使用 on calm picks it: the music dialog closes and the setting dialog shows its name.
        calm.findViewById(R.id.btDownload).performClick();
        idle();
        assertFalse(music.isShowing());
        assertEquals("舒缓", ((TextView) setting.findViewById(R.id.musicName)).getText().toString());
        ((SeekBar) setting.findViewById(R.id.seekBarVoice)).setProgress(30);
        setting.findViewById(R.id.btSure).performClick();
        assertEquals("舒缓", tts._binding.bgmName.getText().toString());

        tts._binding.editText.setText("背景音乐测试一二三四五六七八九十"); // 16 characters, 4 s
        tts._binding.openMusic.performClick();
        // The preview plays the mixed file held in useBgmPath, while savePath keeps the raw
        // synthesis, a different file.
        waitFor("mixed preview playing", 60000, () -> player() != null && player().isPlaying());
        assertTrue(screen(tts).contains("添加背景音乐成功"));
        assertEquals(ReflectionHelpers.<String>getField(tts, "useBgmPath"), playing());
        File mixed = new File(playing()), download = new File(ReflectionHelpers.<String>getField(tts, "savePath"));
        assertTrue("the mix, not the raw download", download.isFile() && !download.equals(mixed));
        // 16 characters at 0.25 s each give 4 s; the chosen track is under 2 s, so it must repeat
        // to fill the mix.
        assertEquals(4.0, seconds(mixed), 0.3);
        assertTrue(seconds(calmFile) < 2); // the track was looped under the voice
    }

    @Test
    public void pickingAReadyMadeTextFillsTheEditor() {
        ActivityTextToRecord tts = open(new Intent(app, ActivityTextToRecord.class));
        tts._binding.tab3.performClick();
        // tab3 starts the text picker for a result; the test builds the picker from that intent
        // and later passes its result back by hand.
        Intent pick = shadowOf(tts).getNextStartedActivityForResult().intent;
        ActivitySellText sell = Robolectric.buildActivity(ActivitySellText.class, pick).setup().get();
        // The picker loads two types from the server and shows them as radio buttons.
        waitFor("types", 20000, () -> sell._binding.radioGroup.getChildCount() == 2);
        assertEquals("促销", ((TextView) sell._binding.radioGroup.getChildAt(0)).getText().toString());
        // Laying the list out binds its rows, so their text is on screen.
        row(sell._binding.rvText, 0);
        assertTrue(screen(sell).contains("超市开业") && screen(sell).contains("水果特价"));
        sell._binding.radioGroup.getChildAt(1).performClick();
        idle();
        row(sell._binding.rvText, 0);
        assertTrue(screen(sell).contains("欢迎光临") && !screen(sell).contains("超市开业"));
        row(sell._binding.rvText, 1).findViewById(R.id.btnDo).performClick();
        // btnDo on row 1 sets RESULT_CODE with the chosen text; receiveResult delivers it to the
        // editor and to the label.
        assertEquals(ActivityTextToRecord.RESULT_CODE, shadowOf(sell).getResultCode());
        shadowOf(tts).receiveResult(pick, shadowOf(sell).getResultCode(), shadowOf(sell).getResultIntent());
        assertEquals("祝您节日快乐，万事如意。", tts._binding.editText.getText().toString().trim());
        assertEquals("节日祝福", tts._binding.textAd.getText().toString());
    }

    @Test
    public void aFailedSynthesisEndsTheLoadingWithAnError() {
        ActivityTextToRecord tts = open(new Intent(app, ActivityTextToRecord.class));
        tts._binding.editText.setText("今天天气很好");
        // Status 0 makes the stub drop the connection, which gives the network message; 500 gives
        // the plain failure text followed by a newline.
        StubServer.failWith("rest/v1/tts/async", 0); // the network drops
        tts._binding.start.performClick();
        waitFor("network error", 20000, () -> screen(tts).contains("合成失败，请检查网络"));
        StubServer.failWith("rest/v1/tts/async", 500);
        tts._binding.openMusic.performClick();
        waitFor("server error", 20000, () -> screen(tts).contains("合成失败\n"));
        // The loading text is gone, and no screen was started.
        assertFalse(screen(tts).contains("正在合成"));
        assertNull(shadowOf(tts).getNextStartedActivity());
    }

    @Test
    public void readyMadeTextsThatFailToLoadEndTheLoadingWithAnError() {
        // The same two failures, network and status 500, for the ready-made text list, each on a
        // freshly built screen.
        StubServer.failWith("GetSellList", 0);
        ActivitySellText sell = Robolectric.buildActivity(ActivitySellText.class).setup().get();
        waitFor("network error", 20000, () -> screen(sell).contains("获取失败，请检查网络"));
        StubServer.failWith("GetSellList", 500);
        ActivitySellText again = Robolectric.buildActivity(ActivitySellText.class).setup().get();
        waitFor("server error", 20000, () -> screen(again).contains("获取失败\n"));
    }

    // ---- helpers ----

    private static ActivityTextToRecord open(Intent intent) {
        ActivityTextToRecord tts = Robolectric.buildActivity(ActivityTextToRecord.class, intent).setup().get();
        // The first-use tip must be shown exactly when no free try has been counted yet.
        assertTrue(tts._binding.createTip.isShown() == (UserConfig.getInstance().getUserConfig().getTextToVoiceTime() == 0));
        return tts;
    }

    private static String base() {
        return RuntimeEnvironment.getApplication().getString(R.string.server_url);
    }

    private static MediaPlayer player() {
        return MediaPlayerManager.getInstance().getMediaPlayer();
    }

    private static String playing() throws Exception {
        // Reads the path out of the player's DataSource field by reflection.
        return ReflectionHelpers.getField(shadowOf(player()).getDataSource(), "dataSource");
    }

    private static double seconds(File f) throws Exception {
        return new MultimediaObject(f).getInfo().getDuration() / 1000.0;
    }

    private static View row(RecyclerView rv, int position) {
        // A fixed 1080 × 1920 layout binds the visible rows, so a holder exists at the position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        // Moves the main looper clock on by 20 ms and runs whatever falls due; with the
        // Choreographer paused, this also advances frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void waitFor(String what, long ms, BooleanSupplier cond) {
        // Polls the condition every 20 ms for up to ms milliseconds.
        Ui.waitFor(what, ms, Duration.ofMillis(20), cond);
    }

    private static void tapInDialog(String label) {
        View v = Ui.findText(Ui.dialog().getWindow().getDecorView(), label);
        // Fails if the label is missing or the view has no click listener, since performClick then
        // returns false.
        assertTrue("no " + label, v != null && v.performClick());
        idle();
    }

    private static String screen(android.app.Activity a) {
        return Ui.screenText(a.getWindow().getDecorView());
    }
}
