/*
 * The device's HttpURLConnection as the host gives it: Android's names response headers without
 * regard to case (Aria looks up "Content-Length" in getHeaderFields()), the JDK's by their exact
 * spelling. This connection hands everything to the JDK's and answers header maps case-blind.
 */
package com.mimeza.voicetool.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class DeviceHttp extends HttpURLConnection {
    private static final URL JDK_HTTP = jdkHttp();
    private final HttpURLConnection jdk;

    private static URL jdkHttp() {
        try {
            return new URL("http://127.0.0.1/");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes every http URL of this JVM open a DeviceHttp; a second call finds it done. */
    static void install() {
        URL base = JDK_HTTP;
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    return new DeviceHttp(u, (HttpURLConnection) new URL(base, u.toExternalForm()).openConnection());
                }
            });
        } catch (Error alreadySet) {
            // An earlier test of this JVM installed it.
        }
    }

    private DeviceHttp(URL url, HttpURLConnection jdk) {
        super(url);
        this.jdk = jdk;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        Map<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        jdk.getHeaderFields().forEach((k, v) -> {
            if (k != null) {
                map.put(k, v);
            }
        });
        return map;
    }

    @Override public void connect() throws IOException { jdk.connect(); }
    @Override public void disconnect() { jdk.disconnect(); }
    @Override public boolean usingProxy() { return jdk.usingProxy(); }
    @Override public InputStream getInputStream() throws IOException { return jdk.getInputStream(); }
    @Override public OutputStream getOutputStream() throws IOException { return jdk.getOutputStream(); }
    @Override public InputStream getErrorStream() { return jdk.getErrorStream(); }
    @Override public int getResponseCode() throws IOException { return jdk.getResponseCode(); }
    @Override public String getResponseMessage() throws IOException { return jdk.getResponseMessage(); }
    @Override public String getHeaderField(String name) { return jdk.getHeaderField(name); }
    @Override public String getHeaderField(int n) { return jdk.getHeaderField(n); }
    @Override public String getHeaderFieldKey(int n) { return jdk.getHeaderFieldKey(n); }
    @Override public long getContentLengthLong() { return jdk.getContentLengthLong(); }
    @Override public int getContentLength() { return jdk.getContentLength(); }
    @Override public String getContentType() { return jdk.getContentType(); }
    @Override public void setRequestProperty(String key, String value) { jdk.setRequestProperty(key, value); }
    @Override public void addRequestProperty(String key, String value) { jdk.addRequestProperty(key, value); }
    @Override public String getRequestProperty(String key) { return jdk.getRequestProperty(key); }
    @Override public Map<String, List<String>> getRequestProperties() { return jdk.getRequestProperties(); }
    @Override public void setRequestMethod(String method) throws java.net.ProtocolException { jdk.setRequestMethod(method); }
    @Override public String getRequestMethod() { return jdk.getRequestMethod(); }
    /**
     * Timeouts reach only the wrapped connection, so getConnectTimeout and getReadTimeout on this
     * object still give 0. A plain HttpURLConnection gives back the value that was set.
     */
    @Override public void setConnectTimeout(int timeout) { jdk.setConnectTimeout(timeout); }
    @Override public void setReadTimeout(int timeout) { jdk.setReadTimeout(timeout); }
    @Override public void setDoInput(boolean doInput) { jdk.setDoInput(doInput); }
    /**
     * In the same way, setDoOutput(true) reaches only the wrapped connection, so getDoOutput on
     * this object stays false. A plain HttpURLConnection gives true.
     */
    @Override public void setDoOutput(boolean doOutput) { jdk.setDoOutput(doOutput); }
    @Override public void setUseCaches(boolean useCaches) { jdk.setUseCaches(useCaches); }
    @Override public void setChunkedStreamingMode(int chunkLength) { jdk.setChunkedStreamingMode(chunkLength); }
    @Override public void setFixedLengthStreamingMode(long length) { jdk.setFixedLengthStreamingMode(length); }
    @Override public void setInstanceFollowRedirects(boolean follow) { jdk.setInstanceFollowRedirects(follow); }
    @Override public boolean getInstanceFollowRedirects() { return jdk.getInstanceFollowRedirects(); }
}
