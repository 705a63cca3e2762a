/*
 * Exercises the account tab of MainActivity and the screens it opens against StubServer. The
 * screens covered are the web pages, login, feedback, profile editing and sign-out, two-step
 * account deletion, VIP purchase with its payment wait, and the rating coupon. Payment results
 * come from the paidForTests flags on PayTask and WeChatApp. Each activity built through open() is
 * recorded and destroyed after its test, so timers and polls don't run into the next test. Before
 * each test the user is cleared, UserConfig reloaded and PayTask reset to unpaid. Robolectric does
 * not launch started activities, so the helpers tap a label, take the next started intent and the
 * tests build that screen themselves.
 */
package com.mimeza.voicetool.tabMy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.Ui;
import com.mimeza.voicetool.bean.UserInfoBean;
import com.mimeza.voicetool.host.StubServer;
import com.mimeza.voicetool.host.WeChatApp;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.tabFile.ShowFileActivity;
import com.mimeza.voicetool.weight.CashWaitingDlg;
import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my tab and its screens: login, pages, feedback, profile, account deletion, VIP purchase, coupon. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    /**
     * Controllers in creation order; in the first test, opened.get(0) is the MainActivity built by
     * myTab.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void loggedOutFreshConfig() {
        // Clears the stored user and rereads the config, so each test starts logged out with a
        // fresh configuration.
        UserManager.getInstance().ClearInfo(RuntimeEnvironment.getApplication());
        UserConfig.getInstance().parseUserInfo(RuntimeEnvironment.getApplication());
        PayTask.paidForTests = false;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            try {
                // A controller that a test already destroyed, such as the purchase screen in the
                // VIP test, may throw here; the others are still closed.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Test
    public void myTabShowsTheAccountAndOpensItsPages() throws Exception {
        MainActivity main = myTab().get();
        View root = root(main);
        // screenText ends each text with a newline, so matching "label\n" checks a whole label.
        assertTrue(Ui.screenText(root).contains("点击登录\n") && Ui.screenText(root).contains("普通用户\n"));

        // Each page has the label on the tab, the title expected on WebActivity, and the asset it
        // must load.
        String[][] pages = {{"使用帮助", "帮助中心", "help.html"}, {"联系我们", "联系我们", "contact.html"},
                {"关于我们", "关于我们", "about.html"}, {"隐私政策", "隐私政策", "privacy.html"}, {"用户协议", "用户协议", "agreement.html"}};
        for (String[] p : pages) {
            WebActivity web = open(WebActivity.class, started(main, root, p[0], WebActivity.class)).get();
            assertEquals(p[1], ((TextView) web.findViewById(R.id.title)).getText().toString());
            assertEquals("file:///android_asset/" + p[2], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            // The asset must exist and not be empty.
            assertTrue(p[2], web.getAssets().open(p[2]).read() > 0);
        }
        started(main, root, "意见反馈", MyFeedBackActivity.class);
        started(main, root, "立即开通", BuyVipActivity.class);
        started(main, root, "开通会员，解锁全部功能", BuyVipActivity.class);

        // Logged out the account row signs in; back on the tab the WeChat name shows and the row opens the profile.
        logIn(started(main, root, "点击登录", LoginActivity.class));
        // Pausing and resuming MainActivity refreshes the account row with the signed-in user.
        opened.get(0).pause().resume();
        String name = UserManager.getInstance().getUserInfo().getNickName();
        assertTrue(name.startsWith("微信用户"));
        // The account row, now labelled with the nickname, opens the profile.
        started(main, root, name, UserInfoActivity.class);
    }

    @Test
    public void loginGateAsksFirstAndSignsInThroughWeChat() {
        MainActivity main = open(MainActivity.class, null).get();
        Intent show = new Intent(main, ShowFileActivity.class)
                .putExtra("data", new Gson().toJson(new DbHelper(main).fileDepotGetList(0).get(0)));
        ShowFileActivity file = open(ShowFileActivity.class, show).get();
        file.findViewById(R.id.copy).performClick();
        Ui.idle();
        assertTrue(Ui.dialogText().contains("平台用户才能使用该功能哦(*^_^*)！"));
        Ui.tapInDialog("取消");
        // Cancelling the gate starts nothing.
        assertNull(shadowOf(file).getNextStartedActivity());

        // Buying while logged out goes to the login screen too.
        BuyVipActivity buy = open(BuyVipActivity.class, null).get();
        waitFor("goods", () -> Ui.screenText(root(buy)).contains("年度会员"));
        // Buying while logged out goes to login instead of paying.
        assertEquals(LoginActivity.class.getName(), startedBy(buy, root(buy), "立即开通").getComponent().getClassName());

        file.findViewById(R.id.copy).performClick();
        Ui.idle();
        Ui.tapInDialog("登录");
        logIn(shadowOf(file).getNextStartedActivity());
        UserInfoBean user = UserManager.getInstance().getUserInfo();
        // The ticket the login stores carries the "BasicAuth " prefix.
        assertTrue(user.isLogin() && user.getUid() > 0 && user.getTicket().startsWith("BasicAuth "));
        // The uid matches the stub's record for this openId.
        assertEquals(user.getUid(), StubServer.uidOf(user.getOpenId()));
        // Logged in but not VIP: the gate after login is the VIP one.
        file.findViewById(R.id.copy).performClick();
        Ui.idle();
        assertTrue(Ui.dialogText().contains("该功能仅限VIP用户使用"));
    }

    @Test
    public void withoutWeChatNobodyIsSignedIn() {
        // With the WeChat package removed, login is refused and the user stays logged out.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.tencent.mm");
        LoginActivity login = open(LoginActivity.class, null).get();
        Ui.tapText(root(login), "微信登录");
        assertTrue(Ui.screenText(root(login)).contains("请先安装微信"));
        assertFalse(login.isFinishing() || UserManager.getInstance().isLogin());
    }

    @Test
    public void feedbackIsSentAndListed() {
        logIn(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        MyFeedBackActivity feed = open(MyFeedBackActivity.class, null).get();
        View root = root(feed);
        ViewGroup history = feed.findViewById(R.id.historyList);
        Ui.tapText(root, "提交");
        // An empty submission is refused with a prompt.
        assertTrue(Ui.screenText(root).contains("请输入反馈内容"));

        String[] sent = {"播放时没有声音", "希望支持更多方言"};
        for (int i = 0; i < sent.length; i++) {
            ((EditText) feed.findViewById(R.id.content)).setText(sent[i]);
            ((EditText) feed.findViewById(R.id.qq)).setText("13800000000");
            Ui.tapText(root, "提交");
            int n = i + 1;
            // The history list grows by one row for each submission, each still showing no reply.
            waitFor("history " + n, () -> history.getChildCount() == n);
        }
        String list = Ui.screenText(history);
        assertTrue(list, list.contains(sent[0]) && list.contains(sent[1]) && list.contains("暂无回复"));
        // The content field is cleared after sending.
        assertEquals("", ((EditText) feed.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void profileIsEditedThenSignedOut() {
        ActivityController<MainActivity> mc = myTab();
        View tab = root(mc.get());
        logIn(started(mc.get(), tab, "点击登录", LoginActivity.class));
        // Resuming MainActivity relabels the account row with the nickname used below.
        mc.pause().resume();
        UserInfoActivity info = open(UserInfoActivity.class,
                started(mc.get(), tab, UserManager.getInstance().getUserInfo().getNickName(), UserInfoActivity.class)).get();
        View root = root(info);
        EditText nick = info.findViewById(R.id.nickName);
        assertEquals(UserManager.getInstance().getUserInfo().getNickName(), nick.getText().toString());
        // A nickname of only spaces counts as empty.
        nick.setText(" ");
        Ui.tapText(root, "保存");
        assertTrue(Ui.screenText(root).contains("昵称不能为空"));

        nick.setText("小明");
        info.findViewById(R.id.female).performClick();
        ((EditText) info.findViewById(R.id.age)).setText("30");
        ((EditText) info.findViewById(R.id.province)).setText("四川");
        Ui.tapText(root, "保存");
        waitFor("saved", () -> Ui.screenText(root).contains("保存成功"));
        UserInfoBean user = UserManager.getInstance().getUserInfo();
        assertEquals("小明", user.getNickName());
        assertEquals("女", user.getSex());
        assertEquals(30, user.getAge());
        assertEquals("四川", user.getLocation());
        // Resuming MainActivity shows the new nickname on the tab.
        mc.pause().resume();
        assertTrue(Ui.screenText(tab).contains("小明\n"));

        Ui.tapText(root, "退出登录");
        Ui.tapInDialog("取消");
        // Cancelling keeps the user signed in.
        assertTrue(UserManager.getInstance().isLogin());
        Ui.tapText(root, "退出登录");
        Ui.tapInDialog("退出");
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(info.isFinishing());
        // The tab learns of the sign-out from the event, without a resume.
        assertTrue(Ui.screenText(tab).contains("点击登录\n"));
    }

    @Test
    public void accountIsDeletedOnTheServerAfterTwoPagesAndConfirmation() {
        logIn(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Kept before deletion because the user info is cleared afterwards.
        String openId = openId();
        UserInfoActivity info = open(UserInfoActivity.class, null).get();
        ActivityLogout one = open(ActivityLogout.class, startedBy(info, root(info), "注销账号")).get();
        assertTrue(Ui.screenText(root(one)).contains("录音文件将被清空"));
        Intent toTwo = startedBy(one, root(one), "继续注销");
        // Step one finishes itself when it passes on to step two.
        assertTrue(one.isFinishing());
        ActivityLogoutTwo two = open(ActivityLogoutTwo.class, toTwo).get();
        View root = root(two);
        assertTrue(Ui.screenText(root).contains(UserManager.getInstance().getUserInfo().getNickName() + "\n"));

        Ui.tapText(root, "确认注销");
        assertTrue(Ui.dialogText().contains("我已认真阅读申明语，确定注销此账号。"));
        Ui.tapInDialog("取消");
        Ui.tapText(root, "确认注销");
        Ui.tapInDialog("确定");
        waitFor("deleted", () -> "账号已注销".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());
        // uidOf returns -1 once the stub no longer holds the account.
        assertEquals(-1, StubServer.uidOf(openId));
        assertEquals(MainActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipIsBoughtOnlyWhenPaidAndTheServerGrantsItThenRenewed() {
        ActivityController<MainActivity> mc = myTab();
        View tab = root(mc.get());
        logIn(started(mc.get(), tab, "点击登录", LoginActivity.class));
        mc.pause().resume();
        int uid = UserManager.getInstance().getUserInfo().getUid();
        ActivityController<BuyVipActivity> bc = open(BuyVipActivity.class, started(mc.get(), tab, "立即开通", BuyVipActivity.class));
        View root = root(bc.get());
        waitFor("goods", () -> Ui.screenText(root).contains("年度会员"));
        // The goods come from the stub; the monthly and yearly cards show these prices.
        assertTrue(Ui.screenText(root).contains("月度会员\n￥18.00元/月\n不限次数转写与翻译\n首月特惠"));
        assertTrue(Ui.screenText(root).contains("年度会员\n￥8.17元/月"));

        // Unpaid by default, with either way of paying: nothing is granted.
        Ui.tapText(root, "立即开通");
        // The default payment way is unpaid, so the purchase fails with nothing granted.
        waitFor("wechat answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast so the next wait can't match the old failure.
        ShadowToast.reset();
        Ui.tapText(root, "支付宝支付");
        Ui.tapText(root, "立即开通");
        waitFor("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment opens no waiting dialog.
        assertFalse(Ui.dialog() instanceof CashWaitingDlg);
        try {
            PayTask.paidForTests = true;
            Ui.tapText(root, "立即开通");
            waitFor("waiting dialog", () -> Ui.dialog() instanceof CashWaitingDlg && Ui.dialog().isShowing());
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            Dialog wait = Ui.dialog();
            // Each poll is a Login call, so three more than the current count proves the wait
            // keeps asking.
            int polls = StubServer.logins(uid) + 3;
            Ui.waitFor("three more polls", 30000, Duration.ofMillis(500), () -> StubServer.logins(uid) >= polls);
            // Paid, but until the payment server marks the user VIP the dialog keeps asking.
            assertTrue(wait.isShowing());
            assertFalse(UserManager.getInstance().isVip());

            // Once the stub marks the user VIP, the next poll sees it and the purchase screen
            // finishes.
            StubServer.setVip(uid, "2027-12-31 23:59:59");
            waitFor("vip", () -> {
                // Moves the clock 500 ms on each check so the poll's delay can pass.
                passTime(500);
                return bc.get().isFinishing();
            });
            // Destroyed here so no poll outlives the screen.
            bc.pause().stop().destroy();
            assertTrue(UserManager.getInstance().isVip());
            String shown = Ui.screenText(tab);
            // The tab shows VIP status, the expiry date and a renew label.
            assertTrue(shown, shown.contains("VIP会员\n") && shown.contains("会员到期：2027-12-31\n") && shown.contains("立即续费\n"));

            // Renewal by WeChat: the server already says VIP, so the wait ends at the first answer.
            BuyVipActivity again = open(BuyVipActivity.class, started(mc.get(), tab, "立即续费", BuyVipActivity.class)).get();
            waitFor("goods", () -> Ui.screenText(root(again)).contains("年度会员"));
            WeChatApp.paidForTests = true;
            Ui.tapText(root(again), "立即开通");
            waitFor("renewed", () -> {
                passTime(500);
                return again.isFinishing();
            });
        } finally {
            // Clears the stub's VIP mark even if an assertion failed.
            StubServer.setVip(uid, null);
        }
    }

    @Test
    public void thePaymentWaitOutlastsServerErrorsAndClosesWithItsScreen() {
        logIn(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ActivityController<BuyVipActivity> bc = open(BuyVipActivity.class, null);
        waitFor("goods", () -> Ui.screenText(root(bc.get())).contains("年度会员"));
        PayTask.paidForTests = true;
        // Every Login call now answers with status 500.
        StubServer.failWith("Login", 500);
        Ui.tapText(root(bc.get()), "支付宝支付");
        Ui.tapText(root(bc.get()), "立即开通");
        waitFor("waiting dialog", () -> Ui.dialog() instanceof CashWaitingDlg && Ui.dialog().isShowing());
        Dialog wait = Ui.dialog();
        // A poll answered with an HTTP error is asked again.
        Ui.waitFor("a second failed poll", 30000, Duration.ofMillis(500), () -> StubServer.failed("Login") >= 2);
        assertTrue(wait.isShowing());
        // The screen goes (e.g. the system ends it) before the server says VIP: the wait stops polling and closes.
        bc.pause().stop().destroy();
        // Destroying the screen must close the wait dialog.
        assertFalse(wait.isShowing());
    }

    @Test
    public void rateUsGivesTheCouponOnceAndLowersThePrice() {
        // Set to -1 so the wait below passes only after the version reply sets it.
        GlobalConst.SALE_PRICE = -1;
        ActivityController<MainActivity> mc = myTab();
        MainActivity main = mc.get();
        View root = root(main);
        // The server's GetClientVersion answer turns the offer on; it shows once the tab resumes.
        waitFor("version reply", () -> GlobalConst.SALE_PRICE == 3);
        // The offer appears only after a resume.
        mc.pause().resume();

        // Not rated: no coupon.
        rate(main, root, "给个好评", "否");
        // Answering no grants no coupon.
        assertFalse(UserConfig.getInstance().getUserConfig().isHaveSale());

        BuyVipActivity buy = open(BuyVipActivity.class, started(main, root, "立即开通", BuyVipActivity.class)).get();
        View b = root(buy);
        waitFor("goods", () -> Ui.screenText(b).contains("年度会员"));
        rate(buy, b, "点我去好评，可得3元优惠券哦", "是");
        assertTrue(UserConfig.getInstance().getUserConfig().isHaveSale());
        // The coupon's 3 yuan is taken off the shown price.
        assertTrue(Ui.screenText(b), Ui.screenText(b).contains("券后价95.0元\u00a0优惠券已减3元"));
        Ui.tapText(b, "月度会员");
        // For the monthly card, 18.00 − 3 gives 15.0.
        assertTrue(Ui.screenText(b).contains("券后价15.0元"));
        // Already taken: the coupon line no longer goes to the store.
        Ui.tapText(b, "券后价15.0元\u00a0优惠券已减3元");
        assertNull(shadowOf(buy).getNextStartedActivity());
        mc.pause().resume();
        // Once the coupon is taken, the rating offer leaves the tab.
        assertNull(Ui.findText(root, "给个好评"));
    }

    // ---- helpers ----

    /** Goes to the store by the offer labelled offer, comes back and answers whether the app was rated. */
    private static void rate(Activity a, View root, String offer, String answer) {
        Ui.tapText(root, offer);
        // The store is opened for a result with request code 1001; the same intent must also be
        // the next started activity.
        ShadowActivity.IntentForResult rate = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(rate.intent, shadowOf(a).getNextStartedActivity());
        assertEquals(1001, rate.requestCode);
        assertEquals("market://details?id=" + a.getPackageName(), rate.intent.getData().toString());
        // Hands back RESULT_OK as if returning from the store, which brings up the question of
        // whether the app was rated.
        shadowOf(a).receiveResult(rate.intent, Activity.RESULT_OK, null);
        Ui.idle();
        assertTrue(Ui.dialogText().contains("您是否已好评？"));
        Ui.tapInDialog(answer);
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // setup() runs the lifecycle up to resume; the controller is recorded for closeScreens.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        Ui.idle();
        return c;
    }

    private ActivityController<MainActivity> myTab() {
        ActivityController<MainActivity> c = open(MainActivity.class, null);
        // Advances the main looper 600 ms so delayed start-up work runs before the tab bar is
        // tapped.
        passTime(600);
        Ui.tapText(root(c.get()), "我的");
        return c;
    }

    /** Signs in through the login screen of this intent (WeChat stand-in, then the server's Login). */
    private void logIn(Intent intent) {
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, intent).get();
        Ui.tapText(root(login), "微信登录");
        // The login screen finishes itself once the server login succeeds.
        waitFor("login", login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
    }

    private String openId() {
        return UserManager.getInstance().getUserInfo().getOpenId();
    }

    private Intent started(Activity act, View root, String label, Class<?> expected) {
        Intent next = startedBy(act, root, label);
        // The label is the failure message, so a wrong target names the tapped row.
        assertEquals(label, expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private Intent startedBy(Activity act, View root, String label) {
        Ui.tapText(root, label);
        // Pops the intent captured by the tap; the tests build the matching screen from it.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertTrue("nothing started by " + label, next != null);
        return next;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        // Gives every wait in this class a 30 s limit.
        Ui.waitFor(what, 30000, condition);
    }
}
