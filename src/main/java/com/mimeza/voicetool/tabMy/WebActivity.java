/*
 * Shows an HTML page from the app's assets under a title: open() puts both in the intent extras
 * "title" and "page", initView inflates the layout into _binding, and refresh reads the extras
 * back into the title bar and the WebView.
 */
package com.mimeza.voicetool.tabMy;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.antpower.fast.FastActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.WebActivityBinding;

/** Shows one of the HTML pages shipped in assets (extra "page") under the title in extra "title". */
public class WebActivity extends FastActivity {

    protected WebActivityBinding _binding;

    public static void open(Context context, String title, String page) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.web_activity);
    }

    @Override
    protected void refresh() {
        // refresh relies on _binding, so initView must have run first.
        _binding.title.setText(getIntent().getStringExtra("title"));
        _binding.btBack.setOnClickListener(v -> finish());
        _binding.webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("page"));
    }
}
