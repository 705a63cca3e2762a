/*
 * Robolectric tests of the consent dialog on first launch. Agreeing records consent and starts
 * MainActivity, whose five tab labels and stored sample file are then checked. Declining asks for
 * confirmation and leaves only when the exit is confirmed.
 */
package com.mimeza.voicetool;

import android.content.Intent;

import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreeingToConsentOpensTheFiveTabsWithTheDemoFile() {
        // setupActivity takes the activity through resume, by which point the consent dialog is
        // the latest dialog.
        NewLoadingActivity loading = Robolectric.setupActivity(NewLoadingActivity.class);
        assertTrue(Ui.dialogText().contains("我们依据最新的监管要求"));
        Ui.tapInDialog("同意");

        // The intent started by the agree tap; it is then used to launch MainActivity.
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(DataManager.getInstance().getAgreeUserAgreement(loading));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        Ui.idle();
        String[] tabs = {"首页", "文件", "工具", "翻译", "我的"};
        for (String tab : tabs) {
            assertTrue(tab, Ui.findText(main.getWindow().getDecorView(), tab) != null);
        }
        List<FileLibraryBean> files = new DbHelper(main).fileDepotGetList(0);
        assertEquals(1, files.size());
        assertTrue(files.get(0).getName().endsWith("示例音频.mp3"));
        assertTrue("demo length read from the mp3", files.get(0).getLen() >= 4);
    }

    @Test
    public void decliningConsentAsksAgainOrLeaves() {
        NewLoadingActivity loading = Robolectric.setupActivity(NewLoadingActivity.class);
        // Declining opens a second dialog. Going back returns to the consent text, and only
        // declining again and confirming the exit finishes the activity.
        Ui.tapInDialog("不同意");
        assertTrue(Ui.dialogText().contains("拒绝协议将退出应用"));
        Ui.tapInDialog("再想想看");
        assertTrue(Ui.dialogText().contains("我们依据最新的监管要求"));
        Ui.tapInDialog("不同意");
        Ui.tapInDialog("确定退出");
        assertTrue(loading.isFinishing());
        // Leaving does not record consent.
        assertFalse(DataManager.getInstance().getAgreeUserAgreement(loading));
    }
}
