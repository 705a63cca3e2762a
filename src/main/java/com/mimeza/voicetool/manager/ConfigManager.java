package com.mimeza.voicetool.manager;

import com.mimeza.voicetool.R;
import com.mimeza.voicetool.base.MyApplication;

/** The one base URL (R.string.server_url, ends in "/") of the app server and the cloud services. */
public class ConfigManager {
    private static ConfigManager ourInstance;

    public static ConfigManager getInstance() {
        if (ourInstance == null)
            ourInstance = new ConfigManager();
        return ourInstance;
    }

    private ConfigManager() {
    }

    public String getBaseUrl() {
        return MyApplication.getContext().getString(R.string.server_url);
    }

    /** Joins a server-relative path to the base URL; absolute URLs pass through. */
    public String getFullUrl(String path) {
        if (path == null)
            return getBaseUrl();
        if (path.startsWith("http://") || path.startsWith("https://"))
            return path;
        return getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }
}
