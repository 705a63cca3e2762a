/*
 * Binds a RecyclerView to the file rows of one library folder, loaded from DbHelper in the saved
 * sort order, and routes taps: the play control goes to a RowPlayer, the row body opens
 * ShowFileActivity, and a long press opens an action sheet. RowPlayer tracks the playing file by
 * adapter index, so refresh, open, rename and delete release it before anything changes. Rename,
 * move and delete each write through DbHelper and call onChanged only when that write reports
 * success, leaving any reload to the caller. The static showFolderActions does the same for a
 * folder itself and reports through FolderChanged.
 */
package com.mimeza.voicetool.tabFile;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.antpower.fast.Tool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.DirectoryBean;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.manager.ShareManager;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.MediaPlayerManager;
import com.mimeza.voicetool.util.ScanManager;
import com.mimeza.voicetool.weight.DirectoryActionDialog;
import com.mimeza.voicetool.weight.EidtTitleDialog;
import com.mimeza.voicetool.weight.FileActionDialog;
import com.mimeza.voicetool.weight.MoveFileDialog;
import com.mimeza.voicetool.weight.prompt.PromptDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of one library folder ("" = those in no folder) as the file tab and the folder screen
 * show them: inline play, open on a tap, and FileActionDialog's five actions on a long press.
 * onChanged runs after a file was renamed, moved or deleted.
 */
class LibraryFiles {
    private final Activity act;
    /**
     * Not run when the DbHelper write returns false or the user cancels a dialog.
     */
    private final Runnable onChanged;
    private final PromptDialog promptDialog;
    final FileAdapter adapter;
    /**
     * Package-visible and mutable so the owner can point the list elsewhere; refresh and move read
     * it on each call.
     */
    String folder;
    private final RowPlayer player;

    LibraryFiles(Activity act, RecyclerView rv, String folder, Runnable onChanged) {
        this.act = act;
        this.folder = folder;
        this.onChanged = onChanged;
        promptDialog = new PromptDialog(act);
        // Subclassed only to add a long-press listener on each bound row. Each bind replaces the
        // listener, so a recycled view always acts on the bean it now shows.
        adapter = new FileAdapter(R.layout.item_file, null, true) {
            @Override
            protected void convert(BaseViewHolder helper, FileLibraryBean item) {
                super.convert(helper, item);
                helper.itemView.setOnLongClickListener(v -> {
                    showActions(item);
                    // Returning true marks the long press as handled.
                    return true;
                });
            }
        };
        rv.setHasFixedSize(false);
        rv.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        // RowPlayer reads the adapter's data through getData on every call, so it sees rows that
        // refresh loads later.
        player = new RowPlayer(adapter);
        // Child clicks are split by view id: the play control toggles inline play, and the row
        // body opens the file for viewing only (toText false). Any other id does nothing.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            switch (view.getId()) {
                case R.id.openMusic:
                    player.play(position);
                    break;
                case R.id.item:
                    open(adapter.getData().get(position), false);
                    break;
                default:
                    break;
            }
        });
    }

    /** Reloads the rows in the saved sort order. */
    void refresh() {
        // Release must come before the data changes. RowPlayer keeps the playing row's index, so
        // if row 3 plays and the list is reloaded in a new order, a tap on the new row 3 would be
        // read as stop instead of play.
        release();
        adapter.getData().clear();
        // Rows come from DbHelper for this folder, sorted by the sort value stored in the user
        // config. An empty result just leaves the list empty.
        adapter.addData(new DbHelper(act).fileDepotGetList(UserConfig.getInstance().getUserConfig().getSort(), folder));
        adapter.notifyDataSetChanged();
    }

    /**
     * Package-visible so the owning screen can stop inline playback as well.
     */
    void release() {
        player.release();
    }

    /** Opens the file's screen; with toText it starts transcribing a file that has no text. */
    private void open(FileLibraryBean bean, boolean toText) {
        // Stops inline playback before the file screen starts.
        release();
        Intent intent = new Intent(act, ShowFileActivity.class);
        // The whole bean travels as JSON in the "data" extra.
        intent.putExtra("data", new Gson().toJson(bean));
        intent.putExtra("isToText", toText);
        act.startActivity(intent);
    }

    private void showActions(FileLibraryBean bean) {
        BottomSheetDialog dlg = new BottomSheetDialog(act, R.style.BottomSheetDialog);
        FileActionDialog view = new FileActionDialog(act);
        view.setDialog(dlg);
        // btn1..btn5: rename, move, share, transcribe, delete.
        view.setCallBack(new FileActionDialog.CallBack() {
            @Override
            public View.OnClickListener onClick1() {
                return v -> {
                    // Each action closes the sheet before it runs, so its follow-up dialog or
                    // screen does not open on top of the sheet.
                    dlg.dismiss();
                    rename(bean);
                };
            }

            @Override
            public View.OnClickListener onClick2() {
                return v -> {
                    dlg.dismiss();
                    move(bean);
                };
            }

            @Override
            public View.OnClickListener onClick3() {
                return v -> {
                    dlg.dismiss();
                    // Sharing is left to ShareManager, which gets this list's promptDialog.
                    ShareManager.showShareDialog(act, bean, promptDialog);
                };
            }

            @Override
            public View.OnClickListener onClick4() {
                return v -> {
                    dlg.dismiss();
                    // Transcribe uses the same open path, with toText true.
                    open(bean, true);
                };
            }

            @Override
            public View.OnClickListener onClick5() {
                return v -> {
                    dlg.dismiss();
                    delete(bean);
                };
            }
        });
        dlg.setContentView(view);
        dlg.show();
    }

    private void rename(FileLibraryBean bean) {
        EidtTitleDialog dialog = new EidtTitleDialog(act);
        dialog.setTitle(ScanManager.getFileNameNoEx(ScanManager.getLastName(bean.getName())));
        dialog.setBtnSureClick(s -> {
            // Playback stops first, because the stored name the row refers to is about to change.
            release();
            String path = Tools.FixFileName(bean.getName(), s);
            // When FixFileName returns the old name unchanged, nothing is written and the "name
            // already exists" tip shows.
            if (path.equals(bean.getName())) {
                Tool.Tip("修改失败，名称已存在", act);
                return;
            }
            // The bean is updated before the write, because fileDepotModifyFile takes the bean
            // that carries the new name.
            bean.setName(path);
            if (new DbHelper(act).fileDepotModifyFile(bean)) {
                Tool.Tip("修改成功", act);
                onChanged.run();
            }
        });
        dialog.show();
    }

    /** Lists the other folders; in a folder's screen the sheet also offers moving out of it. */
    private void move(FileLibraryBean bean) {
        BottomSheetDialog dlg = new BottomSheetDialog(act, R.style.BottomSheetDialog);
        MoveFileDialog view = new MoveFileDialog(act);
        view.set_dlg(dlg);
        // Tool.isOkStr(folder) is what tells the sheet whether it is in a folder's screen, so the
        // top-level list (folder "") gets no move-out choice.
        view.setDetails(Tool.isOkStr(folder));
        // Filled asynchronously below and handed to the sheet by setData. A tapped position
        // indexes into this list, so the sheet's rows and this list must stay in the same order.
        List<DirectoryBean> targets = new ArrayList<>();
        view.setCallBack(new MoveFileDialog.CallBack() {
            @Override
            public BaseQuickAdapter.OnItemClickListener click() {
                return (a, v, position) -> moveTo(dlg, bean, targets.get(position).getName());
            }

            @Override
            public View.OnClickListener noClick() {
                // Moving out means moving to "", the no-folder value.
                return v -> moveTo(dlg, bean, "");
            }
        });
        dlg.setContentView(view);
        dlg.show();
        // The sheet is shown first and filled in later. Callbacks that arrive before isOver are
        // ignored.
        ScanManager.getInstance().GetDirectoryList(act, (list, isOver) -> {
            if (!isOver) {
                return;
            }
            for (DirectoryBean d : list) {
                // The current folder is left out, so a file cannot be moved into the folder it is
                // already in.
                if (!d.getName().equals(folder)) {
                    targets.add(d);
                }
            }
            // The sheet is given up only at the top level when there are no folders. Inside a
            // folder the move-out choice remains, so the sheet stays open even when targets is
            // empty.
            if (targets.isEmpty() && !Tool.isOkStr(folder)) {
                dlg.dismiss();
                Tool.Tip("暂无文件夹，请先新建文件夹", act);
                return;
            }
            view.setData(targets);
        });
    }

    private void moveTo(BottomSheetDialog dlg, FileLibraryBean bean, String target) {
        // Both sheet choices end here. The sheet closes before the write, and onChanged runs only
        // if DbHelper reports success.
        dlg.dismiss();
        if (new DbHelper(act).fileDepotMoveFile(bean, target)) {
            Tool.Tip("移动成功", act);
            onChanged.run();
        }
    }

    private void delete(FileLibraryBean bean) {
        // Nothing happens unless the confirm button is pressed (b true).
        DataManager.ShowNormalDialog(act, "确定删除该文件吗？", "取消", "删除", b -> {
            if (b) {
                // Stops playback before the file's row goes away, for the same index reason as in
                // refresh.
                release();
                if (new DbHelper(act).fileDepotDeleteFile(bean)) {
                    Tool.Tip("删除成功", act);
                    onChanged.run();
                }
            }
        });
    }

    /** What became of a folder: its new path, or null when it was deleted. */
    interface FolderChanged {
        /**
         * Called only after a successful rename, or after a confirmed delete. Callers must check
         * for null before using the path.
         */
        void onFolderChanged(String newPath);
    }

    /** DirectoryActionDialog's two actions on a folder: btn1 rename, btn2 delete (with its files). */
    static void showFolderActions(Activity act, String folder, FolderChanged cb) {
        // Static because it needs no file list: everything it works on comes from the arguments.
        BottomSheetDialog dlg = new BottomSheetDialog(act, R.style.BottomSheetDialog);
        DirectoryActionDialog view = new DirectoryActionDialog(act);
        view.setDialog(dlg);
        view.setCallBack(new DirectoryActionDialog.CallBack() {
            @Override
            public View.OnClickListener onClick1() {
                return v -> {
                    dlg.dismiss();
                    EidtTitleDialog dialog = new EidtTitleDialog(act);
                    dialog.setTitle(ScanManager.getLastName(folder));
                    dialog.setBtnSureClick(s -> {
                        // folderRename returns the new path, or null when it cannot rename; cb is
                        // told only about a rename that went through.
                        String path = new DbHelper(act).folderRename(folder, s);
                        if (path == null) {
                            Tool.Tip("修改失败，名称已存在", act);
                        } else {
                            Tool.Tip("修改成功", act);
                            cb.onFolderChanged(path);
                        }
                    });
                    dialog.show();
                };
            }

            @Override
            public View.OnClickListener onClick2() {
                return v -> {
                    dlg.dismiss();
                    DataManager.ShowNormalDialog(act, "文件夹内的文件将一并删除，确定删除吗？", "取消", "删除", b -> {
                        if (b) {
                            // There is no RowPlayer here, so the shared MediaPlayerManager is
                            // released directly before the folder's files are deleted.
                            MediaPlayerManager.getInstance().release();
                            new DbHelper(act).folderDelete(folder);
                            Tool.Tip("删除成功", act);
                            cb.onFolderChanged(null);
                        }
                    });
                };
            }
        });
        dlg.setContentView(view);
        dlg.show();
    }
}
