/*
 * Calls Webservice against the test server through await. It checks the LiveData timing and the
 * mapping of a successful body into its bean. It also checks how failures show up: the server's
 * own code and message when a request is rejected, and code -1 with a non-empty message when
 * nothing answers.
 */
package com.quavavel.ob2s2.data;

import androidx.lifecycle.LiveData;

import com.example.obs.applibrary.http.NetworkConfig;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.bean.LoadDistrbutorConfigBean;
import com.quavavel.ob2s2.data.db.entity.UserCenterEntity;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WebserviceTest extends AppTest {

    @Test
    public void theCallReturnsBeforeItsLoadingThenTheBodyInItsBean() {
        LiveData<WebResponse<GetWebConfigDto>> data = Webservice.getWebConfig();
        assertNull(data.getValue()); // LOADING is posted, delivered after the call has returned
        WebResponse<GetWebConfigDto> config = await(data);
        assertEquals(Status.SUCCESS, config.getStatus());
        // The expected login mode is read from the server rather than fixed, so the check follows
        // whatever the server holds.
        assertEquals(server.loginMode, config.getBody().getLm().getSet());
        assertEquals("1", config.getBody().getOi().getSet());
        assertEquals("1", config.getBody().getRm().getSet());
        assertEquals("1", config.getBody().getIv().getSet());

        WebResponse<LoadDistrbutorConfigBean> tabs = await(Webservice.loadDistrbutorConfig());
        assertTrue(tabs.isSuccess());
        assertEquals(server.base() + "img/tab-home-on.png", tabs.getBody().getHd());
    }

    @Test
    public void failsWithTheServersCodeAndMessage() {
        // nanoTime makes a fresh account name on each run against the shared server.
        String account = "t2" + System.nanoTime();
        server.addUser(account, "secret1");
        WebResponse<HashMap<String, String>> wrong = await(Webservice.login(account, "secret2"));
        assertEquals(Status.FAILED, wrong.getStatus());
        assertEquals("1002", wrong.getCode());
        assertEquals("Wrong account or password", wrong.getMessage());

        // With an empty session id the server rejects the user-info call with code 9992.
        NetworkConfig.getInstance().setSessionID("");
        WebResponse<UserCenterEntity> noSession = await(Webservice.loadUserInfo());
        assertEquals(Status.FAILED, noSession.getStatus());
        assertEquals("9992", noSession.getCode());

        WebResponse<HashMap<String, String>> login = await(Webservice.login(account, "secret1"));
        assertTrue(login.isSuccess());
        NetworkConfig.getInstance().setSessionID(login.getBody().get("sessionId"));
        try {
            assertTrue(await(Webservice.loadUserInfo()).isSuccess());
        } finally {
            // Clearing the session in finally keeps a signed-in state from leaking into later
            // tests through the shared NetworkConfig.
            NetworkConfig.getInstance().setSessionID("");
        }
    }

    @Test
    public void failsWithMinusOneWhenTheServerIsDown() {
        // With the server stopped the connection fails, which Webservice reports as code -1;
        // finally starts it again for the next tests.
        server.stop();
        try {
            WebResponse<GetWebConfigDto> config = await(Webservice.getWebConfig());
            assertEquals(Status.FAILED, config.getStatus());
            assertEquals("-1", config.getCode());
            assertNotNull(config.getMessage());
            assertFalse(config.getMessage().isEmpty());
        } finally {
            server.start();
        }
    }
}
