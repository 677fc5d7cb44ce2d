/*
 * Runs RetrofitUtil.service() against a local JDK HttpServer to check the wire format. Each call
 * is a POST to a path named after the service method, under the base URL taken from a system
 * property. It carries the token saved in the user_sp preferences as a header and sends the JSON
 * body unchanged. The raw reply string comes back to the caller.
 */
package org.privirix.core.network;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.privirix.core.CoreLibrary;
import org.privirix.core.network.utils.JSONReqParams;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetrofitUtilTest {

    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        // The server property is global to the JVM, so it is cleared after each test and does not
        // leak into later ones.
        System.clearProperty(RetrofitUtil.SERVER_PROPERTY);
    }

    @Test
    public void postsToTheMethodNameOnTheSetServerWithTheLoginToken() throws Exception {
        // The handler writes the method and path, the token header and the body into this array,
        // so each assert reads the most recent request.
        String[] seen = new String[3];
        // Port 0 lets the OS pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            seen[0] = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            seen[1] = ex.getRequestHeaders().getFirst("token");
            seen[2] = read(ex.getRequestBody());
            byte[] out = "{\"code\":200,\"msg\":\"ok\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        CoreLibrary.init(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("user_sp", Context.MODE_PRIVATE)
                .edit().putString("token", "t-1").commit();
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");

        String reply = RetrofitUtil.service()
                .searchFriendList(JSONReqParams.construct().put("keyword", "a").buildRequestBody())
                .blockingFirst();

        assertEquals("{\"code\":200,\"msg\":\"ok\",\"data\":{}}", reply);
        assertEquals("POST /searchFriendList", seen[0]);
        assertEquals("t-1", seen[1]);
        assertEquals("{\"keyword\":\"a\"}", seen[2]);

        // after a logout the last token still goes with the request (e.g. to unbind the push id)
        RuntimeEnvironment.getApplication().getSharedPreferences("user_sp", Context.MODE_PRIVATE)
                .edit().remove("token").commit();
        // The token was removed from preferences, yet the header still carries t-1, so the sent
        // value does not follow the stored preference once it has been read.
        RetrofitUtil.service().getFriendList().blockingFirst();
        assertEquals("POST /getFriendList", seen[0]);
        assertEquals("t-1", seen[1]);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }
}
