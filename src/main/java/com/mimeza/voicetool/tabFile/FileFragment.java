/*
 * Shows the file tab: a list of library folders above the files filed in no folder. LibraryFiles
 * handles the file list, while the folder list is reloaded through ScanManager.GetDirectoryList
 * each time refreshData runs. A file path handed in through the fragment arguments is stored in
 * the database and opened in ShowFileActivity. Sorting and folder creation are offered in dialogs,
 * and each of them reloads the lists when it finishes.
 */
package com.mimeza.voicetool.tabFile;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antpower.fast.FastFragment;
import com.antpower.fast.Tool;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.DirectoryBean;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.databinding.FileFragmentBinding;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.util.ScanManager;
import com.mimeza.voicetool.util.ToolsUtil;
import com.mimeza.voicetool.weight.EidtTitleDialog;
import com.mimeza.voicetool.weight.SortDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

/**
 * The file tab: the library's folders, then the files in no folder. A file handed over in the
 * arguments (path, language, TXT) is added to the library once and opened.
 */
public class FileFragment extends FastFragment {

    protected FileFragmentBinding _binding;
    private LibraryFiles files;
    private DirectoryAdapter directoryAdapter;

    public static FileFragment newInstance() {
        FileFragment fragment = new FileFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = DataBindingUtil.inflate(inflater, R.layout.file_fragment, container, false);
        // The empty folder string selects the rows whose folder_path is "", meaning files in no
        // folder. Passing refreshData as the callback makes any change in the file list reload the
        // folder list as well.
        files = new LibraryFiles(getMyActivity(), _binding.recyclerView, "", this::refreshData);

        directoryAdapter = new DirectoryAdapter(R.layout.item_move_directory, null) {
            @Override
            protected void convert(BaseViewHolder helper, DirectoryBean item) {
                super.convert(helper, item);
                // A long press on a folder opens its rename/delete sheet.
                helper.itemView.setOnLongClickListener(v -> {
                    // Both outcomes of the sheet reload the tab, because a rename and a delete
                    // both change the folder list.
                    LibraryFiles.showFolderActions(getMyActivity(), item.getName(), path -> refreshData());
                    return true;
                });
            }
        };
        _binding.rvDirectory.setLayoutManager(new LinearLayoutManager(getMyActivity()));
        _binding.rvDirectory.setAdapter(directoryAdapter);
        directoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getMyActivity(), DirectoryDetailsActivity.class);
            // The bean's name is the folder's absolute path, which DirectoryDetailsActivity reads
            // from its "path" extra.
            intent.putExtra("path", directoryAdapter.getData().get(position).getName());
            startActivity(intent);
        });

        _binding.sort.setOnClickListener(v -> showSortDialog());
        _binding.addDirectory.setOnClickListener(v -> createDirectory());

        // This runs on every view creation, but addHandedFile clears the arguments, so the same
        // file is added only once.
        addHandedFile();
        return _binding.getRoot();
    }

    /** Adds the file MainActivity handed over and opens it; the arguments are emptied so it happens once. */
    private void addHandedFile() {
        Bundle args = getArguments();
        if (args == null || !Tool.isOkStr(args.getString("path"))) {
            return;
        }
        String path = args.getString("path");
        String language = args.getString("language");
        String txt = args.getString("TXT");
        // The arguments are cleared before the insert, so a view recreated later finds no path and
        // does not add the file a second time.
        args.clear();

        File file = new File(path);
        FileLibraryBean bean = new FileLibraryBean();
        bean.setName(path);
        bean.setTime(file.lastModified());
        bean.setSize(file.length());
        bean.setLen(ToolsUtil.GetFileMP3Time(path));
        // When no language is handed over, the currently chosen recognition language is used.
        bean.setLanguage(Tool.isOkStr(language) ? language : GlobalConst.language);
        bean.setText(txt == null ? "" : txt);
        // fileDepotAddFile returns -1 when the insert fails, so in that case the bean carries -1
        // as its id.
        bean.setId((int) new DbHelper(getMyActivity()).fileDepotAddFile(bean));

        Intent intent = new Intent(getMyActivity(), ShowFileActivity.class);
        // ShowFileActivity receives the whole bean as JSON in the "data" extra.
        intent.putExtra("data", new Gson().toJson(bean));
        startActivity(intent);
    }

    private void refreshData() {
        files.refresh();
        // Only the final callback, the one with isOver set, replaces the rows, and it does nothing
        // if the view was destroyed in the meantime, which onDestroyView marks by setting the
        // binding to null.
        ScanManager.getInstance().GetDirectoryList(getMyActivity(), (list, isOver) -> {
            if (isOver && _binding != null) {
                directoryAdapter.getData().clear();
                directoryAdapter.addData(new ArrayList<>(list));
                directoryAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showSortDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(getMyActivity(), R.style.BottomSheetDialog);
        SortDialog sortDialog = new SortDialog(getMyActivity());
        sortDialog.set_dlg(dialog);
        sortDialog.setCallBack(type -> {
            // The chosen order is saved in the user config before the file list is reloaded.
            UserConfig.getInstance().getUserConfig().setSort(type);
            UserConfig.getInstance().saveUserConfig(getMyActivity());
            files.refresh();
        });
        dialog.setContentView(sortDialog);
        dialog.show();
    }

    private void createDirectory() {
        EidtTitleDialog dialog = new EidtTitleDialog(getMyActivity());
        dialog.setType(EidtTitleDialog.TYPE_NEW_FOLDER);
        dialog.setTitle("新建文件夹");
        dialog.setBtnSureClick(name -> {
            // folderCreate also returns null for a blank name, a name containing a slash, or a
            // failed mkdirs, and each of these shows the same tip.
            if (new DbHelper(getMyActivity()).folderCreate(name) == null) {
                Tool.Tip("文件夹已存在", getMyActivity());
            } else {
                refreshData();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab skips the reload; onHiddenChanged reloads it when it is shown again.
        if (!isHidden()) {
            refreshData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // A hidden tab releases the file list's resources and gets them back through
            // refreshData when it is shown again.
            files.release();
        } else {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        files.release();
        // Setting the binding to null tells the pending folder-list callback that the view has
        // gone.
        _binding = null;
    }
}
