/*
 * Shows a catalogue of ready-made texts grouped by type and returns the one the user picks to the
 * caller. initView sets the data-bound layout and shows a loading dialog, and refresh depends on
 * the _binding set there. refresh wires the back button and adapter, then requests the list. On a
 * good response the obj JSON is decoded, one radio button is built per group, and the first
 * group's items are shown, which dismisses the loader. Tapping btnDo on an item sends that item
 * back as JSON and closes the screen.
 */
package com.mimeza.voicetool.tabTool.textToVoice;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.MaterailDetailBean;
import com.mimeza.voicetool.bean.MaterailTextBean;
import com.mimeza.voicetool.databinding.ActivitySellTextBinding;
import com.mimeza.voicetool.manager.Net;
import com.mimeza.voicetool.manager.NetManager;
import com.mimeza.voicetool.weight.RadioButtonView;
import com.mimeza.voicetool.weight.prompt.PromptDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySellText extends FastActivity {
    private MaterailDetailBean materailDetailBean;
    private MaterailAdapetr materailAdapetr;
    protected ActivitySellTextBinding _binding;
    private PromptDialog promptDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_sell_text);

        promptDialog = new PromptDialog(this);
        // It stays up until the first group's items are shown, or the request fails.
        promptDialog.showLoading("", false);
    }

    @Override
    protected void refresh() {
        _binding.btBack.setOnClickListener(view -> finish());
        materailAdapetr = new MaterailAdapetr(R.layout.materail_item_view, null);
        initRecyclerView(_binding.rvText, materailAdapetr, LinearLayoutManager.VERTICAL);

        GetSellData();

        materailAdapetr.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btnDo) {
                    Intent intent = new Intent();
                    // The whole item at the tapped position is serialised with Gson under
                    // "dataText", so the receiver has to decode it back into the same item type.
                    intent.putExtra("dataText" , new Gson().toJson(materailAdapetr.getData().get(position)));
                    setResult(ActivityTextToRecord.RESULT_CODE , intent);
                    finish();
                }
            }
        });

    }

    private void GetSellData() {
        // Retrofit delivers these callbacks on the Android main thread, which is why the views and
        // dialog are touched directly inside them.
        NetManager.getInstance().create(Net.Req.class).GetSellList().enqueue(new Callback<MaterailTextBean>() {
            @Override
            public void onResponse(Call<MaterailTextBean> call, Response<MaterailTextBean> response) {
                MaterailTextBean body = response.body();
                // The payload is a JSON string inside obj and is decoded a second time into
                // MaterailDetailBean. A null body or an empty obj shows an error instead of the list.
                if (body != null && Tool.isOkStr(body.getObj())) {
                    materailDetailBean = new Gson().fromJson(body.getObj(), MaterailDetailBean.class);
                    List<String> titleList = new ArrayList<>();
                    // Each group contributes its type string as a tab title in order, so title
                    // index i always matches index i of materailDetailBean.getData().
                    for (int i = 0; i < materailDetailBean.getData().size(); i++) {
                        titleList.add(materailDetailBean.getData().get(i).getType());
                    }
                    setTitleView(titleList);
                } else if (promptDialog != null) {
                    promptDialog.showError("获取失败");
                }
            }

            @Override
            public void onFailure(Call<MaterailTextBean> call, Throwable t) {
                if (promptDialog != null) {
                    promptDialog.showError("获取失败，请检查网络");
                }
            }
        });
    }

    List<RadioButtonView> radioButtonViewList = new ArrayList<>();

    /**
     * Button ids are set to their list index, so checkedId in the listener serves as both the
     * index into radioButtonViewList and the group index for refreshList. For example, with three
     * groups, tapping the third button gives checkedId 2, which highlights
     * radioButtonViewList.get(2) and shows group 2's items.
     */
    private void setTitleView(List<String> titleList) {
        radioButtonViewList.clear();
        for (int i = 0; i < titleList.size(); i++) {
            RadioButtonView radioButtonView = new RadioButtonView(this, _binding.radioGroup);
            radioButtonView.setButtonDrawable(android.R.color.transparent);
            radioButtonView.setText(titleList.get(i));
            radioButtonView.setId(i);
            _binding.radioGroup.addView(radioButtonView);
            radioButtonViewList.add(radioButtonView);
            // Only the first button starts in the highlight colour, which matches refreshList(0)
            // showing the first group.
            if (i == 0) {
                radioButtonView.setTextColor(ContextCompat.getColor(this, R.color.baseColor));
            } else {
                radioButtonView.setTextColor(ContextCompat.getColor(this, R.color.black));
            }
            // This call sits inside the loop, so group 0 is reloaded once per title, with the same
            // end result as a single call. If the data list is empty, the loop never runs, nothing
            // is listed and the loading dialog stays up.
            refreshList(0);
        }
        _binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.i("dadadsadad", checkedId + "");
                for (int i = 0; i < radioButtonViewList.size(); i++) {
                    radioButtonViewList.get(i).setTextColor(ContextCompat.getColor(ActivitySellText.this, R.color.black));
                }
                // Every button is first reset to black, so exactly one button, the one whose id
                // equals checkedId, ends up in the highlight colour.
                radioButtonViewList.get(checkedId).setTextColor(ContextCompat.getColor(ActivitySellText.this, R.color.baseColor));
                refreshList(checkedId);
            }
        });
    }

    /**
     * @param recyclerView     控件
     * @param adapter          适配器
     * @param orientation      方向
     */
    private void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter, int orientation) {
        // orientation is passed as the LinearLayoutManager orientation constant.
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The list is cleared before adding, so the adapter holds exactly one group's items at a time.
     * The dismiss here is what ends the loading dialog shown in initView.
     */
    private void refreshList(int position) {
        materailAdapetr.getData().clear();
        materailAdapetr.addData(materailDetailBean.getData().get(position).getList());
        materailAdapetr.notifyDataSetChanged();
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }
}
