package com.quavavel.ob2s2.ui.login;

import com.example.obs.applibrary.http.NetworkConfig;
import com.example.obs.applibrary.use.UserInfoManager;
import com.quavavel.ob2s2.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTest {

    @Test
    public void loginKeepsTheSessionAndTheAccount() {
        String account = login();
        assertTrue(UserInfoManager.isLogin(RuntimeEnvironment.getApplication()));
        assertEquals(account, UserInfoManager.getUserName(RuntimeEnvironment.getApplication()));
        assertFalse(NetworkConfig.getInstance().getSessionID().isEmpty());
    }
}
