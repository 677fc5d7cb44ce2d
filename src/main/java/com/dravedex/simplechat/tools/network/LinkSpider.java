/*
 * Fetches a URL on a background thread and follows 301/302 redirects by calling itself again. For
 * an HTML response it reads the whole body, picks a charset from Content-Type, parses it with
 * Jsoup and logs the page title. Results are only logged; nothing is returned. Connect failures
 * and timeouts are logged by type, and other IO errors print their stack trace.
 */
package com.dravedex.simplechat.tools.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.privirix.core.tools.LogHelper;

public class LinkSpider {

    public static void test() {
        // Runs off the main thread; Android throws NetworkOnMainThreadException for blocking
        // network calls there.
        new Thread(() -> getContent("http://taobao.com")).start();
    }

    private static final void getContent(final String requestUrl) {
        String url = requestUrl;
        LogHelper.e("perform:" + url);
        try {
            URL u = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            conn.setRequestMethod("GET");
            // Only the connect phase is bounded, to 10 seconds.
            conn.setConnectTimeout(10000);
            conn.addRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.25 Safari/537.36 Core/1.70.3775.400 QQBrowser/10.6.4208.400");
            conn.connect();

            int code = conn.getResponseCode();

            // Each hop opens a fresh connection through recursion. A missing Location header makes
            // new URL(null) throw MalformedURLException, an IOException, which the nested call
            // catches and prints.
            if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                //跟随重定向
                String redirect = conn.getHeaderField("Location");
                LogHelper.e("redirect:" + redirect);
                getContent(redirect);
                return;
            }

            if (code == HttpURLConnection.HTTP_OK) {
                String contentType = conn.getHeaderField("Content-Type");
                LogHelper.e(contentType);
                // A non-HTML or missing Content-Type ends the fetch without reading the body.
                if (contentType == null || !contentType.contains("html"))
                    return;

                String charset = null;
                contentType = contentType.toLowerCase();
                // Checked after lowercasing. For example, "text/html; charset=GBK" gives "gbk",
                // and a plain "text/html" leaves null, so the platform default charset is used
                // below.
                if (!contentType.contains("utf-8")) {
                    if (contentType.contains("gb2312")) {
                        charset = "gb2312";
                    } else if (contentType.contains("gbk")) {
                        charset = "gbk";
                    }
                } else {
                    charset = "utf-8";
                }

                // The whole body is buffered in memory, read in 4 KB chunks.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                InputStream is = conn.getInputStream();
                try {
                    // 4K的数据缓冲
                    byte[] bs = new byte[1024 * 4];
                    // 读取到的数据长度
                    int len;
                    // 开始读取
                    while ((len = is.read(bs)) != -1) {
                        baos.write(bs, 0, len);
                    }
                } finally {
                    is.close();
                    conn.disconnect();
                }

                Document document;
                if (charset == null) document = Jsoup.parse(baos.toString());
                else document = Jsoup.parse(baos.toString(charset));
                String title = document.title();
                LogHelper.e(title);
            }
        } catch (IOException e) {
            // ConnectException and SocketTimeoutException are both IOExceptions, so they are
            // picked out here before the generic stack-trace case.
            if (e instanceof ConnectException) {
                LogHelper.e("连接失败" + e.toString());
            } else if (e instanceof SocketTimeoutException) {
                LogHelper.e("连接超时" + e.toString());
            } else {
                e.printStackTrace();
            }
        }
    }
}
