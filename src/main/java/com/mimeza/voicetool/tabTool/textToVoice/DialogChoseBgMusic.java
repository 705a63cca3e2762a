/*
 * Bottom-sheet content that lists background-music tracks fetched from the server, with one
 * ItemChoseMusic row per track. Each constructor inflates the layout and starts the request at
 * once. Rows copy the dialog and callback when they are built, so setDialog and setDelegate have
 * to be called right after construction, before the response arrives. On success the obj JSON is
 * decoded into ChoseMusicBean, and each entry's path is turned into a full URL through
 * ConfigManager. A failed request adds nothing.
 */
package com.mimeza.voicetool.tabTool.textToVoice;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.ChoseMusicBean;
import com.mimeza.voicetool.bean.RetTextBean;
import com.mimeza.voicetool.databinding.DialogChoseMusicBinding;
import com.mimeza.voicetool.manager.ConfigManager;
import com.mimeza.voicetool.manager.Net;
import com.mimeza.voicetool.manager.NetManager;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Response;

public class DialogChoseBgMusic extends LinearLayout {

    public DialogChoseBgMusic(Context context)
    {
        super(context);
        initView(context);
    }
    public DialogChoseBgMusic(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }
    public DialogChoseBgMusic(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected View view;
    protected DialogChoseMusicBinding _binding;
    protected Context context;
    protected void initView(Context _context)
    {
        context = _context;
        view = inflate(context, R.layout.dialog_chose_music, this);
        // The tag takes the form the generated binding checks for, so DataBindingUtil.bind can map
        // this inflated view to DialogChoseMusicBinding.
        view.setTag("layout/dialog_chose_music_0");
        _binding = DataBindingUtil.bind(view);

        _binding.btRet.setOnClickListener(view -> {
            _dlg.dismiss();
        });

        NetManager.getInstance().create(Net.Req.class).GetMusicList().enqueue(new NetManager.CallbackEx<RetTextBean>() {
            @Override
            public void onOk(Call<RetTextBean> call, Response<RetTextBean> response) {
                RetTextBean ret = response.body();
                // A null body, a malformed obj or a missing list all end in this catch, which only
                // prints the error; any rows already added stay.
                try {
                    // Because nowPlaying is static, it outlives earlier lists, so it is cleared
                    // before the new rows are built.
                    ItemChoseMusic.nowPlaying = null;

                    Gson gson = new Gson();
                    ChoseMusicBean musicBean = gson.fromJson(ret.getObj(),ChoseMusicBean.class);
                    for (ChoseMusicBean.ListDTO info: musicBean.getList()) {
                        ItemChoseMusic item = new ItemChoseMusic(_context);
                        // Each row takes the current _dlg and _callBack values; setting them later
                        // does not reach rows already built.
                        item.setDialog(_dlg);
                        item.setDelegate(_callBack);
                        item.referesh(info.getName(), ConfigManager.getInstance().getFullUrl(info.getPath()));
                        _binding.content.addView(item);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }
    protected BottomSheetDialog _dlg = null;

    public void setDialog(BottomSheetDialog dialog)
    {
        _dlg = dialog;
    }

    protected ItemChoseMusic.IchoseMusic _callBack = null;
    public void setDelegate(ItemChoseMusic.IchoseMusic callBack)
    {
        _callBack = callBack;
    }
}
