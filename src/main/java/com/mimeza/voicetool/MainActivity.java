/*
 * Hosts the app's five tabs in one screen, swapping fragments into R.id.content and highlighting
 * the matching tab button. initView binds the layout and collects the buttons. refresh sets up the
 * user managers, seeds a demo recording once, builds the fragments, picks the start tab from
 * launch extras, stores the CHANNEL meta-data value in DataManager and asks the server for version
 * info. Fragment i in _fragmentList pairs with button i in _listBt, and input for the file tab
 * travels as arguments set on fileFragment before switching to index 1.
 */
package com.mimeza.voicetool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.lcw.library.imagepicker.ImagePicker;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.bean.NewVersionBean;
import com.mimeza.voicetool.databinding.ActivityMainBinding;
import com.mimeza.voicetool.homePage.HomeFragment;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.manager.Net;
import com.mimeza.voicetool.manager.NetManager;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.tabFile.FileFragment;
import com.mimeza.voicetool.tabMy.MyFragment;
import com.mimeza.voicetool.tabTool.ToolFragment;
import com.mimeza.voicetool.tabTrans.TransFragment;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.ToolsUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends FastActivity {
    protected ActivityMainBinding _binding;
    private Fragment homeFragment;
    private Fragment fileFragment;
    private Fragment toolFragment;
    private Fragment myFragment;
    private Fragment transFragment;
    /**
     * Index order is home, file, tool, trans, my, so changeFragment(3) shows the trans tab and
     * changeFragment(4) the my tab; onClick and the launch extras rely on this order.
     */
    private ArrayList<Fragment> _fragmentList = new ArrayList<>();
    /**
     * Filled in tab1 to tab5 order so button i lines up with fragment i in _fragmentList;
     * changeFragment reads it to set the selected state.
     */
    private List<ImageButton> _listBt = new ArrayList<>();

    @Override
    protected void initView(Bundle bundle) {
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        _listBt.add(_binding.tab1);
        _listBt.add(_binding.tab2);
        _listBt.add(_binding.tab3);
        _listBt.add(_binding.tab4);
        _listBt.add(_binding.tab5);
    }

    @Override
    protected void refresh() {
        // Both managers are initialized before initDemo, which reads and saves the user config.
        UserManager.getInstance().init(this);//登录管理类初始化
        UserConfig.getInstance().init(this);  //用户配置初始化

        initDemo();

        // Recreates all five fragments and shows index 0; the arguments set below land on this
        // fresh fileFragment instance.
        initFragment();

        // A launch intent with tab 1 and a path accepted by Tool.isOkStr passes path, language and
        // TXT to the file tab and opens it. Tab 1 alone just opens it. Any other tab value clears
        // the file tab's arguments, and home stays shown.
        if (getIntent().getIntExtra("tab", 0) == 1
                && Tool.isOkStr(getIntent().getStringExtra("path"))) {


            Bundle dataBundle = new Bundle();
            dataBundle.putString("path", getIntent().getStringExtra("path"));
            dataBundle.putString("language", getIntent().getStringExtra("language"));
            dataBundle.putString("TXT", getIntent().getStringExtra("TXT"));
            fileFragment.setArguments(dataBundle);
            changeFragment(1);
        } else if (getIntent().getIntExtra("tab", 0) == 1) {
            changeFragment(1);
        } else {
            fileFragment.setArguments(null);
        }


        //获取渠道号
        //通过 PackageManager 获取  ApplicationInfo 对象, 并设置 GET_META_DATA 标签,
        try {
            // GET_META_DATA is needed for metaData to be filled; the CHANNEL entry becomes
            // DataManager's channel.
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            //获取增加的 元数据信息
            String channelId = applicationInfo.metaData.getString("CHANNEL");
            DataManager.getInstance()._channel = channelId;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the channel is left unchanged and startup continues to
            // the version check.
            e.printStackTrace();
        }
        getServerVersion();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back does not leave this activity; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initFragment() {
        // Cleared first so that repeated calls do not append a second set of five fragments and
        // shift the indexes.
        _fragmentList.clear();
        homeFragment = HomeFragment.newInstance();
        fileFragment = FileFragment.newInstance();
        toolFragment = ToolFragment.newInstance();
        myFragment = MyFragment.newInstance();
        transFragment = TransFragment.newInstance();
        _fragmentList.add(homeFragment);
        _fragmentList.add(fileFragment);
        _fragmentList.add(toolFragment);
        _fragmentList.add(transFragment);
        _fragmentList.add(myFragment);
        changeFragment(0);
    }

    public void onClick(View v) {
        // Clicks that Tool.isFastDoubleClick flags are dropped before any tab switch.
        if (Tool.isFastDoubleClick()) {
            return;
        }


        switch (v.getId()) {
            case R.id.tab1Node:

                changeFragment(0);

                break;

            case R.id.tab2Node:
                changeFragment(1);

                break;

            case R.id.tab3Node:

                changeFragment(2);

                break;

            // The fourth tab maps to index 3, which holds transFragment, not myFragment.
            case R.id.tab4Node:

                changeFragment(3);

                break;
            case R.id.tab5Node:

                changeFragment(4);

                break;

            default:

                break;
        }
    }


    public void changeFragment(int index) {
        // replace discards whatever fragment is in R.id.content. The loop then selects only the
        // button at index; for example, index 2 selects tab3 and clears the other four. An index
        // outside 0 to 4 throws from _fragmentList.get.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, _fragmentList.get(index)).commit();
        for (int i = 0; i < _listBt.size(); i++) {
            if (i == index) {

                _listBt.get(i).setSelected(true);
            } else {
                _listBt.get(i).setSelected(false);

            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the image picker result: each picked path is treated as a video, and its
        // audio is extracted to an mp3.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 获取返回的多张图片的路径集合
            ArrayList<String> imagePathList = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
            StringBuffer sb = new StringBuffer();

            sb.append("当前选中图片路径：\n\n");
            for (int i = 0; i < imagePathList.size(); i++) {
                sb.append(imagePathList.get(i) + "\n\n");
                // The millisecond timestamp in the name keeps each extracted file distinct within
                // the app's file directory.
                File output = new File(Tools.GetFileDir(this) + "提取视频" + new Date().getTime() + ".mp3");


                int ret = Tools.GetVideoAudio(imagePathList.get(i), output.getAbsolutePath());


                String language = GlobalConst.language;
                // A return of 0 from Tools.GetVideoAudio is treated as success. On each success
                // the file tab's arguments are replaced and the tab is shown, so with several
                // picks the last successful file is the one left in its arguments.
                if (ret == 0) {
                    Toast.makeText(this, "提取成功!", Toast.LENGTH_LONG).show();
                    Bundle dataBundle = new Bundle();
                    dataBundle.putString("path", output.getAbsolutePath());
                    dataBundle.putString("language", language);
                    dataBundle.putString("TXT", "");
                    fileFragment.setArguments(dataBundle);

                    changeFragment(1);

                }

            }
        } else if (requestCode == 1001) {
            // Request 1001 is forwarded to myFragment with the same code, result and data.
            myFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets the shared GlobalConst.language, which initDemo and onActivityResult read, to a
        // fixed value.
        GlobalConst.language = "普通话";
    }

    /**
     * Runs only while the saved isFirstExample flag is false. It copies the raw demo audio into
     * the app's file directory and stores a library entry for it. It then sets and saves the flag,
     * so later starts skip it.
     */
    private void initDemo() {

    // 01. 如果第一次启动 需添加一个示例
    if (!UserConfig.getInstance().getUserConfig().isFirstExample()) {
        // 先拷贝一份MP3过去
        String fileName = Tools.GetFileDir(this) + "示例音频.mp3";
        Resources resources = this.getResources();
        InputStream inputStream = resources.openRawResource(R.raw.demo);
        // The copy has to finish before the File checks below, since lastModified and length
        // report 0 for a missing file.
        Tools.readInputStream(fileName, inputStream);
        FileLibraryBean bean = new FileLibraryBean();
        String txt = getResources().getString(R.string.demo);

        // 02. 示例入库
        File demoFile = new File(fileName);
        // The stored name is the full path, not just the file name.
        bean.setName(fileName);
        bean.setTime(demoFile.lastModified());
        bean.setSize(demoFile.length());
        bean.setLen(ToolsUtil.GetFileMP3Time(fileName));
        bean.setLanguage(GlobalConst.language);
        bean.setText(txt);
        // The long result of fileDepotAddFile is narrowed to int and kept as the bean's id.
        bean.setId((int) new DbHelper(this).fileDepotAddFile(bean));

        // 修改 isFirstExample 状态
        UserConfig.getInstance().getUserConfig().setFirstExample(true);
        UserConfig.getInstance().saveUserConfig(this);
    }
}

    /**
     * Asynchronous check: the request is enqueued, and its callback runs after refresh has
     * returned.
     */
    private void getServerVersion() {
        Call<NewVersionBean> call = NetManager.getInstance().create(Net.Req.class).getAppNewVersion("");

        call.enqueue(new Callback<NewVersionBean>() {
            @Override
            public void onResponse(Call<NewVersionBean> call, Response<NewVersionBean> response) {
                NewVersionBean newVersionBean = response.body();
                // A null body or a nonzero error code leaves everything unchanged.
                if (null != newVersionBean && newVersionBean.getError() == 0) {
                    int versionCode = Tool.getInt(newVersionBean.getMsg(), -1);
                    // The dialog appears only if the server code is positive, newer than the
                    // installed code and newer than the last code already shown. Storing the code
                    // makes each version prompt once. For example, installed 20, server 21 and
                    // stored 0 shows the dialog and stores 21; on the next start 21 < 21 is false.
                    if (versionCode > 0 && Tool.getVerCode(MainActivity.this) < versionCode
                            && UserConfig.getInstance().getUserConfig().getAppVersion() < versionCode ) {
                        Tool.createCommonDlgOneButton(MainActivity.this, "发现新版本！请前往应用商店更新！", "知道了", v -> {
                            // The button's tag carries its AlertDialog, which is dismissed here.
                            AlertDialog dialog = (AlertDialog) v.getTag();
                            dialog.dismiss();
                        });

                        UserConfig.getInstance().getUserConfig().setAppVersion(versionCode);
                    }
                    // Price and the goodTalk flag are updated on every successful response, with
                    // fallbacks 3 and 0, and saved together with any new app version.
                    GlobalConst.SALE_PRICE = Tool.getInt(newVersionBean.getObj().getSellDec(), 3);
                    UserConfig.getInstance().getUserConfig().setIsGoodTalk(Tool.getInt(newVersionBean.getObj().getGoodTalk(), 0));
                    UserConfig.getInstance().saveUserConfig(MainActivity.this);
                }
            }

            @Override
            public void onFailure(Call<NewVersionBean> call, Throwable t) {
                // On a network failure only hideLoading runs; version, price and flags keep their
                // old values.
                hideLoading();
            }
        });
    }
}
