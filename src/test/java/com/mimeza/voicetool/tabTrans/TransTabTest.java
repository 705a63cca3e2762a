/*
 * Robolectric tests for the translation tab of MainActivity and for PicTransActivity. They cover
 * typed text translation, copying either side to the clipboard, and photo translation from the
 * gallery picker and from the camera, along with the free-try counters and the VIP upgrade.
 * Screens are reached by clicking through MainActivity and taking the matching started Intent with
 * started. Photos are real PNG files written with ImageIO, and their results come back through
 * receiveResult. The counters live in the UserConfig bean returned by uses, which is re-parsed
 * before each test.
 */
package com.mimeza.voicetool.tabTrans;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.Ui;
import com.mimeza.voicetool.bean.UserConfigBean;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.tabMy.BuyVipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Text translation, copying it, and photo translation, with their free-use limits and VIP. */
@RunWith(RobolectricTestRunner.class)
public class TransTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void freshUser() {
        UserManager.getInstance().parseUserInfo(app);
        UserConfig.getInstance().parseUserInfo(app);
    }

    /**
     * Returns the live config bean. Tests set counts on it and then call saveUserConfig before
     * opening screens, so the screens see those counts.
     */
    private static UserConfigBean uses() {
        return UserConfig.getInstance().getUserConfig();
    }

    @Test
    public void typedTextIsTranslatedToThePickedLanguageAndBothSidesCopy() {
        transTab();
        // With empty input, tapping translate shows a prompt and uses no try.
        click(main, R.id.btnSure);
        assertTrue(Ui.screenText(root(main)).contains("请输入需要翻译的文本"));
        assertEquals(0, uses().getTextToTransTime());

        click(main, R.id.toLanguage);
        tapInDialog("日语");
        assertTrue(Ui.dialogText().contains("中文繁体"));
        tapInDialog("确定");
        assertEquals("日语", text(main, R.id.toLanguage));
        // Each successful translation shows the result and the copy button and adds one to the
        // text counter, so two calls give 2.
        translate("你好世界", "[jp] こんにちは世界");
        translate("谢谢", "[jp] ありがとう");
        assertEquals(2, uses().getTextToTransTime());

        // The copy dialog offers both sides: 复制原文 copies the last input and 复制译文 copies the last
        // result.
        click(main, R.id.copyText);
        tapInDialog("复制原文");
        assertEquals("谢谢", clipboard());
        assertTrue(Ui.screenText(root(main)).contains("复制成功"));
        click(main, R.id.copyText);
        tapInDialog("复制译文");
        assertEquals("[jp] ありがとう", clipboard());

        // Spaces are refused by the service with no result list: the last translation stays and copies.
        setText(main, R.id.etText, "   ");
        click(main, R.id.btnSure);
        // Waits until the 正在翻译 progress text is gone, which means the request has ended.
        until("the refusal", () -> !Ui.screenText(root(main)).contains("正在翻译"));
        click(main, R.id.copyText);
        tapInDialog("复制译文");
        assertEquals("[jp] ありがとう", clipboard());
    }

    @Test
    public void galleryAndCameraPhotosAreTranslatedBlurredForFreeUsersAndCanBeRetranslated() throws Exception {
        PicTransActivity pic = picScreen();
        click(pic, R.id.languageTab2);
        tapInDialog("日语");
        assertFalse("OCR list without the other side", Ui.dialogText().contains("中文"));
        tapInDialog("确定");

        // For a red 8x6 image, both the recognized text and its translation are shown with six
        // leading spaces.
        fromGallery(pic, 8, 6, 0xff0000);
        assertEquals("      图片 8x6，红色，昏暗", text(pic, R.id.fromText));
        assertEquals("      [jp] 画像8x6，赤，暗い", text(pic, R.id.toText));
        // For a free user, the translation is blurred, hideNode leads to BuyVipActivity, and
        // copying asks for VIP.
        assertTrue(pic.findViewById(R.id.blurLayout).isShown());
        click(pic, R.id.hideNode);
        assertEquals(BuyVipActivity.class.getName(), shadowOf(pic).getNextStartedActivity().getComponent().getClassName());
        click(pic, R.id.copyText);
        assertTrue(Ui.dialogText().contains("该功能仅限VIP用户使用,是否成为VIP？"));
        tapInDialog("取消");

        // Camera: the test is the camera app and writes the photo where it was asked to.
        click(pic, R.id.tab2);
        Intent capture = shadowOf(pic).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo goes into the external cache directory, or the internal cache when that is
        // null. Only the Uri's last path segment is used as the file name.
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        ImageIO.write(image(12, 10, 0x2040ff), "png", new File(dir, photo.getLastPathSegment()));
        // The result is RESULT_OK with null data, so the screen has only the Uri it put in the
        // capture Intent.
        shadowOf(pic).receiveResult(capture, Activity.RESULT_OK, null);
        until("camera photo translated", () -> text(pic, R.id.fromText).contains("12x10，蓝色"));
        // A cancelled camera still uses a try and changes nothing.
        click(pic, R.id.tab2);
        shadowOf(pic).receiveResult(shadowOf(pic).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Ui.idle();
        assertTrue(text(pic, R.id.fromText).contains("12x10"));
        // Three photo tries in total: the gallery pick, the camera shot and the cancelled camera.
        assertEquals(3, uses().getPhotoToTextTime());

        // Editing the recognized text and tapping btSure runs a text translation, so the text
        // counter goes to 1 and the photo counter is unchanged.
        setText(pic, R.id.fromText, "你好");
        click(pic, R.id.btSure);
        until("retranslated", () -> text(pic, R.id.toText).equals("      [jp] こんにちは"));
        assertEquals(1, uses().getTextToTransTime());
        // qiehuan swaps the sides: 日语 moves to languageTab1 and toText shows the source text 你好.
        click(pic, R.id.qiehuan);
        assertEquals("日语", text(pic, R.id.languageTab1));
        assertEquals("      你好", text(pic, R.id.toText));
        setText(pic, R.id.fromText, " ");
        click(pic, R.id.btSure);
        until("the refusal", () -> Ui.screenText(root(pic)).contains("翻译失败"));
        assertEquals("      你好", text(pic, R.id.toText));
    }

    @Test
    public void freeTriesEndAtTenTextsAndFivePhotosAndVipGoesOnWithoutCounting() throws Exception {
        // Nine texts and five photos are used, so one more text is allowed (making 10) and no more
        // photos.
        uses().setTextToTransTime(9);
        uses().setPhotoToTextTime(5);
        UserConfig.getInstance().saveUserConfig(app);
        PicTransActivity pic = picScreen();
        translate("你好", "[en] hello");
        setText(main, R.id.etText, "谢谢");
        // The eleventh text shows the limit dialog, and the previous result stays on screen.
        click(main, R.id.btnSure);
        assertTrue(Ui.dialogText().contains("普通用户有10次试用机会，VIP会员无任何限制,是否升级为VIP会员？"));
        tapInDialog("开通VIP");
        assertEquals(BuyVipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("[en] hello", text(main, R.id.transText));
        // With five photos used, tapping the gallery tab shows the photo limit dialog, and 取消
        // starts nothing.
        click(pic, R.id.tab1);
        assertTrue(Ui.dialogText().contains("普通用户有5次试用机会，VIP会员无任何限制,是否升级为VIP会员？"));
        tapInDialog("取消");
        assertNull(shadowOf(pic).getNextStartedActivity());

        // As VIP, both kinds of translation go ahead without the blur or hideNode, copying works
        // directly, and the counters stay at 10 and 5.
        Ui.logInAsVip();
        translate("谢谢", "[en] thanks");
        fromGallery(pic, 4, 4, 0xffffff);
        assertEquals("      [en] image 4x4, white, bright", text(pic, R.id.toText));
        assertFalse(pic.findViewById(R.id.blurLayout).isShown());
        assertFalse(pic.findViewById(R.id.hideNode).isShown());
        click(pic, R.id.copyText);
        tapInDialog("复制译文");
        assertEquals("[en] image 4x4, white, bright", clipboard());
        assertEquals(10, uses().getTextToTransTime());
        assertEquals(5, uses().getPhotoToTextTime());
    }

    private void transTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle();
        click(main, R.id.tab4Node);
    }

    private PicTransActivity picScreen() {
        // Permissions and the mounted state are set before the screens are built, so the screens
        // find them already in place.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        transTab();
        click(main, R.id.toPicTrans);
        PicTransActivity pic = Robolectric.buildActivity(PicTransActivity.class, started(main, PicTransActivity.class)).setup().get();
        Ui.idle();
        return pic;
    }

    private void translate(String source, String result) {
        setText(main, R.id.etText, source);
        click(main, R.id.btnSure);
        until(result, () -> text(main, R.id.transText).equals(result));
        assertTrue(main.findViewById(R.id.copyText).isShown());
    }

    /** Saves a one-colour PNG in the gallery, picks it in the image picker and waits for its translation. */
    private void fromGallery(PicTransActivity pic, int w, int h, int rgb) throws Exception {
        // The size is part of the file name, so each image is distinct and its row can be found in
        // the picker by name.
        String name = "photo" + w + "x" + h + ".png";
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        ImageIO.write(image(w, h, rgb), "png", new File(dir, name));
        click(pic, R.id.tab1);
        Intent pick = started(pic, ImagePickerActivity.class);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        until("picker rows", () -> Ui.findText(root(picker), name) != null);
        View row = Ui.findText(root(picker), name);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertTrue(picker.isFinishing());
        // The picker's result code and Intent are handed back to the photo screen as the result of
        // the pick Intent.
        shadowOf(pic).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        until("photo translated", () -> text(pic, R.id.toText).contains(w + "x" + h));
        assertTrue(pic.findViewById(R.id.copyText).isShown());
    }

    private static BufferedImage image(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Every pixel gets rgb. TYPE_INT_RGB keeps no alpha, so 0xff0000 is plain red.
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        return img;
    }

    /**
     * Skips other started intents. If none matches, getNextStartedActivity returns null and the
     * loop ends with an exception.
     */
    private static Intent started(Activity from, Class<?> cls) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(cls.getName()));
        return next;
    }

    private String clipboard() {
        // Reads the first item of the primary clip, so it needs something to have been copied
        // first.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        Ui.idle();
    }

    /**
     * Sets the text directly, without key events, then runs posted work.
     */
    private static void setText(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
        Ui.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Runs the main looper (its clock too, for layout frames) until the condition holds. */
    private static void until(String what, BooleanSupplier cond) {
        // Fails with what as its message if cond is still false after 30 seconds.
        Ui.waitFor(what, 30000, Duration.ofMillis(50), cond);
    }

    private static void tapInDialog(String label) {
        // Dialogs may appear only after posted work runs, so this waits for the label before
        // tapping it.
        until(label, () -> Ui.findText(Ui.dialog().getWindow().getDecorView(), label) != null);
        Ui.tapInDialog(label);
    }
}
