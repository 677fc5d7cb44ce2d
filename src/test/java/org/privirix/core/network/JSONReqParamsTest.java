/*
 * Checks that JSONReqParams builds a JSON request body in which keys keep insertion order, numbers
 * stay unquoted, a List and a JSONArray both become arrays, and a null value drops its key. The
 * body must also carry the JSON UTF-8 content type.
 */
package org.privirix.core.network;

import android.app.Application;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.privirix.core.network.utils.JSONReqParams;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import okhttp3.RequestBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JSONReqParamsTest {

    @Test
    public void bodyKeepsOrderAndTypesAndLeavesOutNulls() throws Exception {
        RequestBody body = JSONReqParams.construct()
                .put("type", 1)
                .put("phone", "138")
                .put("nickname", null)
                .put("interest", Arrays.asList("2", "5"))
                .put("ids", new JSONArray().put("7"))
                .buildRequestBody();
        // The body is written into an okio Buffer so the exact bytes that would be sent can be
        // read back.
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("{\"type\":1,\"phone\":\"138\",\"interest\":[\"2\",\"5\"],\"ids\":[\"7\"]}", buffer.readUtf8());
        assertEquals("application/json; charset=utf-8", body.contentType().toString());
    }
}
