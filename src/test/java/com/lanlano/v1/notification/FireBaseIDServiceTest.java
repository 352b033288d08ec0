/*
 * Checks that the app's manifest routes the instance ID event action to FireBaseIDService. It also
 * checks that starting the service logs "Refreshed token: " followed by the token
 * FirebaseInstanceId gives.
 */
package com.lanlano.v1.notification;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Messaging token: the token event's service logs the token that the messaging service gives.
 */
@RunWith(RobolectricTestRunner.class)
public class FireBaseIDServiceTest {

    @Test
    public void tokenRefreshLogsTheToken() {
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The query is limited to the app's own package, and the first matching service must be
        // FireBaseIDService.
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0);
        assertEquals(FireBaseIDService.class.getName(), services.get(0).serviceInfo.name);

        // create followed by startCommand drives the service through one start.
        Robolectric.buildService(FireBaseIDService.class, event).create().startCommand(0, 1);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FireBaseIDService");
        // The last entry for the tag is compared, because earlier entries may exist. The expected
        // token is read from the same instance, so the check holds for any token value.
        assertEquals("Refreshed token: " + FirebaseInstanceId.getInstance().getToken(), logs.get(logs.size() - 1).msg);
    }
}
