/*
 * Collects a name in a dialog whose heading follows the type, checks it, closes, then hands the
 * name to the BtnSureClick callback. setTitle, setType and setBtnSureClick only store fields.
 * onCreate reads title and type when the dialog is first shown, so they must be set before show()
 * to take effect.
 */
package com.mimeza.voicetool.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.antpower.fast.Tool;
import com.mimeza.voicetool.R;

/**
 * Full-width dialog asking for a name. Type 1 (default) renames a file or folder and reports only
 * a changed name; type 2 names a new folder; type 3 names a file about to be saved.
 */
public class EidtTitleDialog extends Dialog {
    public static final int TYPE_RENAME = 1;
    public static final int TYPE_NEW_FOLDER = 2;
    public static final int TYPE_SAVE = 3;

    private String title = "";
    private int type = TYPE_RENAME;
    private BtnSureClick btnSureClick;

    public interface BtnSureClick {
        void BtnSure(String name);
    }

    public EidtTitleDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /** The name the field starts with. */
    public void setTitle(String title) {
        // Null becomes empty so onCreate's setSelection(title.length()) always has a length to
        // read.
        this.title = title == null ? "" : title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBtnSureClick(BtnSureClick btnSureClick) {
        this.btnSureClick = btnSureClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eidt_title_dialog);
        setCanceledOnTouchOutside(true);
        EditText edit = findViewById(R.id.editFileName);
        TextView heading = findViewById(R.id.dialogTitle);
        heading.setText(type == TYPE_NEW_FOLDER ? "新建文件夹" : type == TYPE_SAVE ? "保存文件" : "重命名");
        edit.setText(title);
        edit.requestFocus();
        edit.setSelection(title.length());
        findViewById(R.id.delete).setOnClickListener(v -> {
            edit.setText("");
            Tool.showInput(edit, getContext());
        });
        findViewById(R.id.btnSure).setOnClickListener(v -> {
            // Input is trimmed before checking, so input of only spaces counts as empty.
            String name = edit.getText().toString().trim();
            if (name.isEmpty()) {
                Tool.Tip("名称不能为空", getContext());
            } else if (name.matches(".*[\\\\/:*?\"<>|].*")) {
                Tool.Tip("名称不能包含\\/:*?\"<>|", getContext());
            } else {
                dismiss();
                // A rename whose trimmed input equals the starting name closes the dialog without
                // calling back; the other types report even an unchanged name.
                if (btnSureClick != null && !(type == TYPE_RENAME && name.equals(title))) {
                    btnSureClick.BtnSure(name);
                }
            }
        });
        // Widened after setContentView so the window spans the screen's width.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }
}
