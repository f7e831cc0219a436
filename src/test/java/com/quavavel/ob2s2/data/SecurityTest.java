/*
 * Checks the encrypted exchange with the test server. The server-status body must arrive without
 * its plain field names. It must then decrypt through Security.decryptComId into a
 * ServerStatusBean whose fields follow the server's maintenance setting. A second test asserts
 * that two fixed encrypted literals decrypt to an empty string.
 */
package com.quavavel.ob2s2.data;

import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.GsonUtils;
import com.example.obs.applibrary.util.Security;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.bean.ServerStatusBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SecurityTest extends AppTest {

    private ServerStatusBean serverStatus() {
        WebResponse<String> response = await(Webservice.loadServerStatus());
        assertTrue(response.isSuccess());
        // The plain field name must not appear in the raw body, which shows the body was sent
        // encrypted.
        assertFalse(response.getBody().contains("isUpdate"));
        return GsonUtils.fromJson(Security.decryptComId(response.getBody()), ServerStatusBean.class);
    }

    @Test
    public void whatTheServerEncodesTheAppDecodes() {
        ServerStatusBean status = serverStatus();
        assertEquals("0", status.isUpdate);
        assertEquals(server.base() + "service", status.url);

        server.maintenance = "Back at noon";
        // The finally block clears maintenance because the server is shared, so later tests see it
        // running normally.
        try {
            status = serverStatus();
            assertEquals("1", status.isUpdate);
            assertEquals("Back at noon", status.remark);
        } finally {
            server.maintenance = null;
        }
    }

    @Test
    public void theHiddenLiteralsDoNotDecode() {
        // From StartActivity (its backup address and its background image).
        assertEquals("", Security.decryptComId("&h+n2cBobacYjPxfA6HCtEmih/x9eAgKddScBjTlqSX6Nf+R9snVkGL9bOd+dokm00D3f3ix5MqRBXFe/87g8Gw=="));
        assertEquals("", Security.decryptComId("&F11UC+U+2MYBVr3mGNXwkITidv5OounUV8YJSZjfifU="));
    }
}
