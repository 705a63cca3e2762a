/*
 * Shows a rename dialog with a text field prefilled from title, a clear button, a toggle and a
 * confirm button. The host must call setTitle before the dialog is first shown, because onCreate
 * reads title to fill the field and place the cursor. Confirming with a new non-empty name hands
 * the name and the toggle state to BtnSureClick and closes; an unchanged name just closes.
 */
package com.mimeza.voicetool.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.antpower.fast.Tool;
import com.mimeza.voicetool.R;

public class TencentRenameDialog extends Dialog {
    private EditText editFileName;
    private TextView dialogTitle;
    private TextView paySelectBg1;
    private TextView btnSure;
    private TextView delete;
    private LinearLayout tabAll;
    /**
     * Starts true, and the confirm button passes that value on unless the user taps tabAll.
     */
    private boolean isChangeAll=true;
    private String title;
    private BtnSureClick btnSureClick;

    public String getTitle() {
        return title;
    }

    /**
     * Stores the text the name field starts with; it is read once, in initView during onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public interface BtnSureClick{
        void BtnSure(String s,boolean isAll);
    }

    public BtnSureClick getBtnSureClick() {
        return btnSureClick;
    }

    public void setBtnSureClick(BtnSureClick btnSureClick) {
        this.btnSureClick = btnSureClick;
    }

    public TencentRenameDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public TencentRenameDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TencentRenameDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tencent_rename_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        editFileName=findViewById(R.id.editFileName);
        dialogTitle=findViewById(R.id.dialogTitle);
        paySelectBg1=findViewById(R.id.paySelectBg1);
        btnSure=findViewById(R.id.btnSure);
        delete=findViewById(R.id.delete);
        tabAll=findViewById(R.id.tabAll);
        editFileName.setText(title);
        editFileName.requestFocus();
        editFileName.setSelection(title.length());
        delete.setOnClickListener(view ->{
            editFileName.setText("");
            Tool.showInput(editFileName,getContext());
        });
        tabAll.setOnClickListener(view ->{
            // Each tap flips the flag and swaps paySelectBg1 between two backgrounds, vip_bg7
            // while the flag is true and vip_bg6 while it is false.
            isChangeAll=!isChangeAll;
            if (isChangeAll){
                paySelectBg1.setBackgroundResource(R.drawable.vip_bg7);
            }else {
                paySelectBg1.setBackgroundResource(R.drawable.vip_bg6);
            }
        });
        btnSure.setOnClickListener(view -> {
            // Three outcomes: a name rejected by Tool.isOkStr shows a tip and keeps the dialog
            // open, the same name as title closes without a callback, and any other name goes to
            // btnSureClick with isChangeAll before closing.
            if (Tool.isOkStr(editFileName.getText().toString())){
                if (title.equals(editFileName.getText().toString())){
                    dismiss();
                }else {
                    btnSureClick.BtnSure(editFileName.getText().toString(),isChangeAll);
                    this.dismiss();
                }
            }else {
                Tool.Tip("文件名不能为空",getContext());
            }
        });
        // Widens the window to match its parent once the content view is set.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }
}
