/*
 * Checks that the log service starts with the first login screen and sends a report to the test
 * server, then stops only when the last of two open login screens is gone. The started-service
 * intent is read from the application shadow and passed to a service controller, so the service
 * runs without a real start. The order matters: the report count is sampled before the service is
 * created, and the two screens are destroyed newest first.
 */
package com.quavavel.ob2s2.global;

import android.app.Application;
import android.content.Intent;

import com.example.obs.applibrary.util.Security;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogServiceTest extends AppTest {

    @Test
    public void logServiceRunsFromTheFirstActivityToTheLastAndReports() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        // Setting up the first login screen must already have asked for the service; this intent
        // is what the controller below is built from.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LogService.class.getName(), started.getComponent().getClassName());

        // Sampling the count first lets the wait below pass only on a report sent by this service,
        // not one left from earlier work.
        int before = server.reports.size();
        ServiceController<LogService> service = Robolectric.buildService(LogService.class, started).create();
        waitFor(() -> server.reports.size() > before);
        Map<String, String> report = server.reports.get(server.reports.size() - 1);
        // Only the field values are checked: key "1" holds "b203", and key "5" decrypts through
        // Security.decryptComId to "4".
        assertEquals("b203", report.get("1"));
        assertEquals("4", Security.decryptComId(report.get("5")));

        ActivityController<LoginActivity> second = Robolectric.buildActivity(LoginActivity.class).setup();
        // A second screen while the first is alive must not start the service again.
        assertNull(shadowOf(app).getNextStartedService());
        second.pause().stop().destroy();
        // The first screen still holds the service, so destroying the second stops nothing.
        assertNull(shadowOf(app).getNextStoppedService());
        first.pause().stop().destroy();
        assertEquals(LogService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
    }
}
