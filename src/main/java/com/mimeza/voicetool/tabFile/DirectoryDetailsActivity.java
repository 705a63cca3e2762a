/*
 * Shows the files filed in one library folder. A LibraryFiles helper owns the list for the folder
 * path passed in the "path" extra and reloads it on each resume. The title-bar action may rename
 * the folder, after which the screen keeps the new path, or remove it, after which the screen
 * closes.
 */
package com.mimeza.voicetool.tabFile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.antpower.fast.FastActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.DirectoryDetailsActivityBinding;
import com.mimeza.voicetool.util.ScanManager;

/**
 * One library folder (extra "path", its absolute path): its files with the file tab's actions,
 * and the folder's own rename/delete sheet on the title bar's right button.
 */
public class DirectoryDetailsActivity extends FastActivity {

    protected DirectoryDetailsActivityBinding _binding;
    private LibraryFiles files;

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.directory_details_activity);
        // The reload callback reads the files field, which is assigned by this same statement, so
        // it only works when called later, not from inside the constructor.
        files = new LibraryFiles(this, _binding.recyclerView, getIntent().getStringExtra("path"), () -> files.refresh());
    }

    @Override
    protected void refresh() {
        _binding.title.setText(ScanManager.getLastName(files.folder));
        _binding.btBack.setOnClickListener(v -> finish());
        // A null path from the folder sheet is treated as the folder being gone; any other path is
        // adopted as the folder's new location and title.
        _binding.btRight.setOnClickListener(v -> LibraryFiles.showFolderActions(this, files.folder, path -> {
            if (path == null) {
                finish();
            } else {
                files.folder = path;
                _binding.title.setText(ScanManager.getLastName(path));
                files.refresh();
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        files.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whatever LibraryFiles holds once the screen is destroyed.
        files.release();
    }
}
