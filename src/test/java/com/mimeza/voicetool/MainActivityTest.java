/*
 * Robolectric tests that launch MainActivity and check its start-up work and tab bar. They check
 * that the sample file is stored only once, and that a newer server version is announced once
 * while the server's settings are applied. They also check that Back is swallowed and that the tab
 * nodes swap fragments and selection.
 */
package com.mimeza.voicetool;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.homePage.HomeFragment;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.tabFile.FileFragment;
import com.mimeza.voicetool.tabMy.MyFragment;
import com.mimeza.voicetool.tabTool.ToolFragment;
import com.mimeza.voicetool.tabTrans.TransFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void demoIsAddedOnceAndShownOnHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the main looper so the work posted during start-up has run.
        Ui.idle();
        List<FileLibraryBean> files = new DbHelper(main).fileDepotGetList(0);
        assertEquals(1, files.size());
        assertEquals(app.getString(R.string.demo), files.get(0).getText());
        assertEquals("普通话", files.get(0).getLanguage());
        assertTrue(Ui.findText(main.getWindow().getDecorView(), "示例音频") != null);

        // A second launch on the same database must not add the sample again.
        Robolectric.buildActivity(MainActivity.class).setup();
        Ui.idle();
        assertEquals(1, new DbHelper(main).fileDepotGetList(0).size());
    }

    @Test
    public void newVersionIsAnnouncedOnceAndPriceSettingsFollowTheServer() {
        // installed 19, the server's GetClientVersion answers 20 (stubs/data/version.json)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 19;
        // Starts from values unlike the server's, so reading 3 and 1 afterwards proves they were
        // taken from its answer.
        GlobalConst.SALE_PRICE = 0;
        UserConfig.getInstance().getUserConfig().setIsGoodTalk(5);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The answer arrives from background work, so the test polls for up to 10 s.
        Ui.waitFor("update notice", 10000, () -> Ui.dialog() != null && Ui.dialogText().contains("发现新版本！请前往应用商店更新！"));
        Ui.tapInDialog("知道了");
        assertFalse(Ui.dialog().isShowing());
        assertEquals(3, GlobalConst.SALE_PRICE);
        assertEquals(1, UserConfig.getInstance().getUserConfig().getIsGoodTalk());
        assertEquals(20, UserConfig.getInstance().getUserConfig().getAppVersion());

        // Set back to 5, so waiting for 1 shows the second launch's config has arrived before the
        // dialog is checked. If no new dialog opened, dialog() still returns the first, dismissed
        // notice.
        UserConfig.getInstance().getUserConfig().setIsGoodTalk(5);
        Robolectric.buildActivity(MainActivity.class).setup();
        Ui.waitFor("config again", 10000, () -> UserConfig.getInstance().getUserConfig().getIsGoodTalk() == 1);
        assertFalse("announced once per version", Ui.dialog().isShowing());
    }

    @Test
    public void backIsSwallowedAndTabsShowTheirFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle();
        // onKeyDown reports Back as handled, and the activity keeps running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());

        // tab1 comes last, so the home tab is current for the double-tap check below.
        int[] nodes = {R.id.tab2Node, R.id.tab3Node, R.id.tab4Node, R.id.tab5Node, R.id.tab1Node};
        int[] buttons = {R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5, R.id.tab1};
        Class<?>[] shown = {FileFragment.class, ToolFragment.class, TransFragment.class, MyFragment.class, HomeFragment.class};
        for (int i = 0; i < nodes.length; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(600)); // not a double tap
            main.findViewById(nodes[i]).performClick();
            Ui.idle();
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.content);
            assertEquals(shown[i], f.getClass());
            // Only the tapped tab's button is selected; every other button is not.
            for (int b : buttons) {
                assertEquals(b == buttons[i], main.findViewById(b).isSelected());
            }
        }
        // The clock has not moved on since the tab1 tap, so this tap falls inside the double-tap
        // window and the content stays HomeFragment.
        main.findViewById(R.id.tab3Node).performClick(); // a double tap is ignored
        Ui.idle();
        assertEquals(HomeFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.content).getClass());
    }
}
