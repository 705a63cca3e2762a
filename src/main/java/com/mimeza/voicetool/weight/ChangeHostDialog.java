/*
 * A bottom-sheet panel that lists voice hosts read from the host.json asset; each row can preview
 * its voice or be picked. The hosting BottomSheetDialog must be supplied through setDialog before
 * cancel or a pick is tapped, since both dismiss it. Row buttons respond only after setCallBack
 * installs the child-click listener. curPosition and the rows' playing flags keep the preview
 * buttons in step with MediaPlayerManager.
 */
package com.mimeza.voicetool.weight;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.baidu.LocalLanguageJson;
import com.mimeza.voicetool.bean.HostBean;
import com.mimeza.voicetool.databinding.ChangeHostViewBinding;
import com.mimeza.voicetool.manager.ConfigManager;
import com.mimeza.voicetool.tabTool.textToVoice.HostDataAdapter;
import com.mimeza.voicetool.util.MediaPlayerManager;
import com.google.gson.Gson;

public class ChangeHostDialog extends LinearLayout {
    private View view;
    protected ChangeHostViewBinding _binding;
    private Context context;
    private CallBack callBack;
    private BottomSheetDialog _dlg = null;
    private HostDataAdapter hostDataAdapter;
    /**
     * Index of the row whose preview is sounding, or -1 when none is.
     */
    private int curPosition = -1;

    public ChangeHostDialog(Context context) {
        super(context);
        initView(context);
    }

    public ChangeHostDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChangeHostDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
        hostDataAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.openMusic:
                    // All flags are cleared first, so at most one row is ever marked as playing.
                    for (HostBean.HostDataBean item : hostDataAdapter.getData()) {
                        item.setPlaying(false);
                    }
                    // Tapping the row that is already previewing stops playback. Redrawing only
                    // that row is enough, because it was the only one flagged.
                    if(curPosition == position){
                        curPosition = -1;
                        MediaPlayerManager.getInstance().stop();
                        hostDataAdapter.notifyItemChanged(position);
                    }else {
                        hostDataAdapter.getData().get(position).setPlaying(true);
                        hostDataAdapter.notifyDataSetChanged();
                        curPosition = position;
                        // The preview URL is the configured base URL plus
                        // "Content/Voice/<name>.mp3". When playback ends, the callback clears
                        // every flag and resets curPosition.
                        MediaPlayerManager.getInstance().setMediaPlayer(ConfigManager.getInstance().getBaseUrl()+"Content/Voice/"+hostDataAdapter.getData().get(position).getName()+".mp3",isEnd -> {
                            curPosition = -1;
                            for (HostBean.HostDataBean data : hostDataAdapter.getData()) {
                                data.setPlaying(false);
                            }
                            hostDataAdapter.notifyItemChanged(position);
                        },1.0f,0);
                    }
                    break;
                case R.id.btnDo:
                    // Dismisses the sheet before handing the chosen HostDataBean to the callback.
                    _dlg.dismiss();
                    callBack.callback(hostDataAdapter.getItem(position));
                break;
            }
        });
    }

    public void setDialog(BottomSheetDialog _dlg) {
        this._dlg = _dlg;
    }

    private void initView(Context context) {
        view = inflate(context, R.layout.change_host_view, this);
        // DataBindingUtil.bind picks the generated binding class from this tag, so the tag must
        // match the layout name.
        view.setTag("layout/change_host_view_0");
        _binding = DataBindingUtil.bind(view);
        this.context = context;
        _binding.cancel.setOnClickListener(view -> {
            _dlg.dismiss();
        });
        // The adapter starts with no data, and setData fills it below.
        hostDataAdapter = new HostDataAdapter(R.layout.item_deal_audio_item,null);
        initRecyclerView(_binding.rvHost, hostDataAdapter, LinearLayoutManager.VERTICAL);
        setData();
    }

    public void setData() {
        String json = LocalLanguageJson.getJson(context, "host.json");
        Gson gson = new Gson();
        HostBean bean = gson.fromJson(json, HostBean.class);
        // addData appends, so a second call to setData lists every host twice.
        hostDataAdapter.addData(bean.getHostData());
        hostDataAdapter.notifyDataSetChanged();
    }



    /**
     * 初始化RecyclerView
     * @param orientation
     */
    private void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter, int orientation) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(orientation);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public interface CallBack {
        void callback(HostBean.HostDataBean item);
    }
}
