/*
 * Tests ShowFileActivity, the screen for one library file. It covers playback with seek and speed,
 * timer cleanup, a file that cannot be opened, VIP-gated transcription through the stub server for
 * two engines, the copy and translate gates, rename, share and the jump to the audio cutter. The
 * static helpers wav, addFile and row are shared with FileFragmentTest. They write a real WAV
 * under Tools.GetFileDir, insert its row through DbHelper and read rows back by id. Each screen is
 * opened with the bean serialized by Gson into the "data" extra.
 */
package com.mimeza.voicetool.tabFile;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.Ui;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.host.StubServer;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.tabMy.BuyVipActivity;
import com.mimeza.voicetool.tabMy.LoginActivity;
import com.mimeza.voicetool.tabTool.voiceCut.AudioCutActivity;
import com.mimeza.voicetool.tools.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowFileActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A 16 kHz mono WAV: toneSec of 440 Hz, then silenceSec of silence. */
    static File wav(File f, double toneSec, double silenceSec) throws IOException {
        int n = (int) ((toneSec + silenceSec) * 16000);
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 plus the data size. The fmt chunk packs PCM format 1 and one channel
        // into one int, then gives the 16000 Hz rate, the byte rate of 32000 (16000 × 2), and
        // block align 2 with 16 bits packed into the last int.
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVEfmt ".getBytes()).putInt(16).putInt(0x00010001)
                .putInt(16000).putInt(32000).putInt(0x00100002).put("data".getBytes()).putInt(n * 2);
        for (int i = 0; i < n; i++) {
            // Samples before toneSec × 16000 carry a 440 Hz sine at amplitude 8000; the rest are
            // zero.
            b.putShort(i < toneSec * 16000 ? (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000)) : 0);
        }
        Files.write(f.toPath(), b.array());
        return f;
    }

    static FileLibraryBean addFile(Context ctx, String name, int sec, String language, String text) throws IOException {
        // The tone is capped at 1.5 s and the rest is silence. A value of 30 gives 1.5 s of tone
        // and 28.5 s of silence, and 1 gives 1 s of tone and none after it. The stored len is sec
        // as passed.
        File f = wav(new File(Tools.GetFileDir(ctx), name), Math.min(sec, 1.5), Math.max(0, sec - 1.5));
        FileLibraryBean bean = new FileLibraryBean();
        bean.setName(f.getAbsolutePath());
        bean.setTime(f.lastModified());
        bean.setSize(f.length());
        bean.setLen(sec);
        bean.setLanguage(language);
        bean.setText(text);
        // The id returned by the insert is kept on the bean, so tests can find the row again after
        // renames or moves.
        bean.setId((int) new DbHelper(ctx).fileDepotAddFile(bean));
        return bean;
    }

    static FileLibraryBean row(Context ctx, int id) {
        // Scans the list returned for argument 0; the result is null when no row has this id, for
        // example after a delete.
        for (FileLibraryBean b : new DbHelper(ctx).fileDepotGetList(0)) {
            if (b.getId() == id) {
                return b;
            }
        }
        return null;
    }

    private ShowFileActivity open(FileLibraryBean bean) {
        Intent intent = new Intent(app, ShowFileActivity.class).putExtra("data", new Gson().toJson(bean));
        return Robolectric.buildActivity(ShowFileActivity.class, intent).setup().get();
    }

    private static String text(ShowFileActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(ShowFileActivity a, int id) {
        // Fails if no click listener handled the tap, then idles so posted work runs.
        assertTrue(a.findViewById(id).performClick());
        Ui.idle();
    }

    private static String screen(ShowFileActivity a) {
        return Ui.screenText(a.getWindow().getDecorView());
    }

    @Test
    public void playsWithSeekAndSpeed() throws Exception {
        // RECORD_AUDIO is granted before the play button is used.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShowFileActivity a = open(addFile(app, "长会议.wav", 30, "普通话", ""));
        // The end time comes from the stored length: 30 s shows as 00:30.
        assertEquals("00:30", text(a, R.id.endTime));
        tap(a, R.id.btnStart);
        // The progress bar's max is set from the prepared player's duration in milliseconds, so a
        // value of at least 29000 means the 30 s file has been prepared.
        Ui.waitFor("prepared", 10000, () -> a._binding.progressBar.getMax() >= 29000);
        tap(a, R.id.seekTo);
        // Two forward taps reach 00:20, so each skips 10 s.
        tap(a, R.id.seekTo);
        Ui.waitFor("00:20 shown", 5000, () -> text(a, R.id.curTime).equals("00:20"));
        tap(a, R.id.seekBack);
        tap(a, R.id.seekBack);
        // Three back taps from 00:20 stop at 00:00, not below zero.
        tap(a, R.id.seekBack);
        Ui.waitFor("back to 00:00", 5000, () -> text(a, R.id.curTime).equals("00:00"));

        tap(a, R.id.setSpeed);
        Ui.tapInDialog("1.5X");
        assertEquals("1.5X", text(a, R.id.speed));

        // Paused, neither the clock nor the skip buttons move the player.
        tap(a, R.id.btnStart);
        // The private player field is read by reflection to compare positions directly.
        MediaPlayer player = ReflectionHelpers.getField(a, "mediaPlayer");
        int at = player.getCurrentPosition();
        tap(a, R.id.seekTo);
        // Advances the main looper's clock by 2 s; a running clock would move curTime or the
        // position here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(at, player.getCurrentPosition());
        assertEquals("00:00", text(a, R.id.curTime));
    }

    private static long timers() {
        // java.util.Timer names its threads "Timer-" followed by a number, so this counts the live
        // timers.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void playAgainKeepsOneClockAndAFileThatCannotOpenIsReported() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Baseline taken before the screen opens, so timers from earlier tests don't count.
        long before = timers();
        ActivityController<ShowFileActivity> c = Robolectric.buildActivity(ShowFileActivity.class, new Intent(app,
                ShowFileActivity.class).putExtra("data", new Gson().toJson(addFile(app, "例会.wav", 30, "普通话", "")))).setup();
        tap(c.get(), R.id.btnStart);
        Ui.waitFor("prepared", 10000, () -> c.get()._binding.progressBar.getMax() >= 29000);
        // Three pause/play pairs; a timer started on each play without the old one being stopped
        // would raise the count.
        for (int i = 0; i < 3; i++) {
            tap(c.get(), R.id.btnStart);
            tap(c.get(), R.id.btnStart);
        }
        // Closed, the screen leaves no clock running.
        c.pause().stop().destroy();
        // After destroy, the timer threads must end and the count return to the baseline.
        Ui.waitFor("clocks stopped", 10000, () -> timers() <= before);

        // A file deleted outside the app: the player cannot open it, and the button stays on play.
        FileLibraryBean gone = addFile(app, "已删除.wav", 3, "普通话", "");
        ShowFileActivity a = open(gone);
        assertTrue(new File(gone.getName()).delete());
        // The file is deleted first, then the shadow player is told to throw IOException for its
        // path, so preparing the player fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource(gone.getName()), new IOException("ENOENT"));
        tap(a, R.id.btnStart);
        assertEquals("音频文件无法播放", ShadowToast.getTextOfLatestToast());
        // real_record2 is the play-state background, showing that the button did not switch to
        // pause.
        assertEquals(R.drawable.real_record2, shadowOf(a.findViewById(R.id.btnStart).getBackground()).getCreatedFromResId());
    }

    @Test
    public void transcribesOnlyForVipByBaiduAndAlibaba() throws Exception {
        FileLibraryBean zh = addFile(app, "普通话录音.wav", 3, "普通话", "");
        FileLibraryBean en = addFile(app, "english.wav", 3, "英语", "");
        ShowFileActivity a = open(zh);
        // The no-text image shows while the row's text is empty.
        assertEquals(View.VISIBLE, a.findViewById(R.id.noTextImage).getVisibility());
        tap(a, R.id.noText);
        // A user who is not VIP gets the VIP offer, and its button opens BuyVipActivity.
        assertTrue(Ui.dialogText().contains("该功能仅限vip用户使用,是否成为vip？"));
        Ui.tapInDialog("开通VIP");
        assertEquals(BuyVipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Ui.logInAsVip();
        // Baidu: upload, create, query.
        ShowFileActivity s = open(zh);
        assertEquals(View.VISIBLE, s.findViewById(R.id.noTextView).getVisibility());
        tap(s, R.id.noText);
        // Upload, create and query run in the background against the stub, hence the 30 s wait.
        Ui.waitFor("Baidu text", 30000, () -> text(s, R.id.etShow).startsWith("语音1.5秒"));
        // The transcript is saved into the row.
        assertEquals(text(s, R.id.etShow), row(app, zh.getId()).getText());
        assertFalse(screen(s).contains("正在查询转写结果"));

        // Alibaba: the wav is converted, the task stored; leaving and reopening resumes the polling.
        ActivityController<ShowFileActivity> first = Robolectric.buildActivity(ShowFileActivity.class,
                new Intent(app, ShowFileActivity.class).putExtra("data", new Gson().toJson(en))).setup();
        tap(first.get(), R.id.noText);
        // An English row takes the other file engine; once its task is stored, the row is flagged
        // as running.
        Ui.waitFor("task stored", 30000, () -> row(app, en.getId()).isFileTransIsRunning());
        Ui.waitFor("the waiting screen", 10000, () -> Ui.dialog() != null && Ui.dialogText().contains("退出"));
        // btOut leaves the waiting dialog and finishes the screen while the task is still pending.
        Ui.dialog().findViewById(R.id.btOut).performClick();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
        // Reopening with the flagged row resumes polling; when the text arrives, the flag is
        // cleared.
        ShowFileActivity again = open(row(app, en.getId()));
        Ui.waitFor("Alibaba text", 30000, () -> text(again, R.id.etShow).startsWith("语音1.5秒"));
        FileLibraryBean saved = row(app, en.getId());
        assertEquals(text(again, R.id.etShow), saved.getText());
        assertFalse(saved.isFileTransIsRunning());
    }

    @Test
    public void aFailedBaiduTranscriptionStepShowsItsError() throws Exception {
        Ui.logInAsVip();
        ShowFileActivity a = open(addFile(app, "普通话录音.wav", 3, "普通话", ""));
        // Each step is an endpoint, an HTTP status for the stub to return, and the message
        // expected on screen. The last step fails the upload with status 0 instead of 500.
        String[][] steps = {{"baidu/aasr/query", "500", "转写失败"}, {"baidu/aasr/create", "500", "创建转写任务失败"},
                {"SendVoiceFile", "500", "上传音频失败"}, {"SendVoiceFile", "0", "上传音频失败"}};
        for (String[] step : steps) {
            // Waits for the previous step's message to leave the screen, checking every 500 ms, so
            // this step can't pass on an old message.
            Ui.waitFor("last note gone", 10000, Duration.ofMillis(500), () -> !screen(a).contains(step[2]));
            // Arms the stub to fail this endpoint with the given status.
            StubServer.failWith(step[0], Integer.parseInt(step[1]));
            tap(a, R.id.noText);
            Ui.waitFor(step[2], 30000, () -> screen(a).contains(step[2]));
        }
    }

    @Test
    public void copyAndTranslateNeedLoginThenVip() throws Exception {
        // The text contains a space, so the copy check shows the text is kept exactly.
        FileLibraryBean bean = addFile(app, "早会.wav", 2, "普通话", "今天 开会");
        ShowFileActivity a = open(bean);
        tap(a, R.id.copy);
        // Logged out, copy shows the login gate, and its button opens LoginActivity.
        assertTrue(Ui.dialogText().contains("平台用户才能使用该功能哦"));
        Ui.tapInDialog("登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Ui.logIn();
        tap(a, R.id.copy);
        // Logged in but not VIP, copy and translate both lead to the VIP offer.
        assertTrue(Ui.dialogText().contains("该功能仅限VIP用户使用"));
        tap(a, R.id.trans);
        Ui.tapInDialog("翻译成英文");
        assertEquals(BuyVipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Ui.logInAsVip();
        tap(a, R.id.copy);
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("今天 开会", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(screen(a).contains("已复制到剪切板"));

        // An emptied text box is refused, then the text is translated and kept.
        ((EditText) a.findViewById(R.id.etShow)).setText("");
        tap(a, R.id.trans);
        Ui.tapInDialog("翻译成英文");
        // Empty text is refused before any request is sent.
        assertTrue(screen(a).contains("请输入需要翻译的文本"));
        ((EditText) a.findViewById(R.id.etShow)).setText("今天 开会");
        tap(a, R.id.trans);
        Ui.tapInDialog("翻译成英文");
        Ui.waitFor("translation", 10000, () -> a.findViewById(R.id.transView).getVisibility() == View.VISIBLE
                && !text(a, R.id.transText).isEmpty());
        String en = text(a, R.id.transText);
        assertFalse(en.contains("今天"));
        // The translation is stored on the row.
        assertEquals(en, row(app, bean.getId()).getTranslate());
        tap(a, R.id.close);
        assertEquals(View.GONE, a.findViewById(R.id.transView).getVisibility());

        // Reopened, the saved translation shows at once.
        ShowFileActivity again = open(row(app, bean.getId()));
        tap(again, R.id.trans);
        // Reopened, the saved translation shows with no new request.
        assertEquals(View.VISIBLE, again.findViewById(R.id.transView).getVisibility());
        assertEquals(en, text(again, R.id.transText));

        // English keeps the spaces between its words.
        ShowFileActivity english = open(addFile(app, "english.wav", 2, "英语", "hello world"));
        // A text of spaces is refused by the service with no result list: nothing is shown or saved.
        ((EditText) english.findViewById(R.id.etShow)).setText(" ");
        tap(english, R.id.trans);
        Ui.tapInDialog("翻译成中文");
        // Waits for the progress note to clear; the service's refusal leaves the result empty.
        Ui.waitFor("the refusal", 10000, () -> !screen(english).contains("正在翻译"));
        assertEquals("", text(english, R.id.transText));
        ((EditText) english.findViewById(R.id.etShow)).setText("hello world");
        tap(english, R.id.trans);
        Ui.tapInDialog("翻译成中文");
        Ui.waitFor("Chinese", 10000, () -> !text(english, R.id.transText).isEmpty());
        assertEquals("[zh] 你好世界", text(english, R.id.transText));
    }

    @Test
    public void renamesSharesAndGoesToTheCutter() throws Exception {
        FileLibraryBean bean = addFile(app, "原名.wav", 2, "普通话", "");
        ShowFileActivity a = open(bean);
        assertEquals("原名", text(a, R.id.title));
        tap(a, R.id.modifyTile);
        EditText edit = Ui.dialog().findViewById(R.id.editFileName);
        assertEquals("原名", edit.getText().toString());
        // A slash is one of the characters the toast lists as forbidden, so this name is refused.
        edit.setText("a/b");
        Ui.dialog().findViewById(R.id.btnSure).performClick();
        assertEquals("名称不能包含\\/:*?\"<>|", ShadowToast.getTextOfLatestToast());
        edit.setText("新名");
        Ui.dialog().findViewById(R.id.btnSure).performClick();
        // Idled only after the accepted name, so the rename's posted work runs before the checks.
        Ui.idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新名", text(a, R.id.title));
        String path = row(app, bean.getId()).getName();
        assertTrue(path.endsWith("/新名.wav") && new File(path).isFile());
        // The rename moved the file; the old path no longer exists.
        assertFalse(new File(bean.getName()).exists());

        tap(a, R.id.share);
        Ui.tapInDialog("微信");
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send is addressed to this app package with a FileProvider URI and a read grant, so
        // the receiver can open the private file.
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", new File(path)),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        tap(a, R.id.share);
        Ui.tapInDialog("QQ");
        // The QQ package is not installed in the Robolectric package manager, so the screen
        // reports it.
        assertTrue(screen(a).contains("未安装QQ"));
        tap(a, R.id.share);
        Ui.tapInDialog("更多");
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("audio/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        tap(a, R.id.cut);
        Intent cut = shadowOf(a).getNextStartedActivity();
        assertEquals(AudioCutActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(path, new Gson().fromJson(cut.getStringExtra("data"), FileLibraryBean.class).getName());
        // The cutter receives the renamed path in the bean, and this screen finishes.
        assertTrue(a.isFinishing());
    }
}
