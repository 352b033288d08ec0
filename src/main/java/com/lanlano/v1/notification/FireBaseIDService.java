/*
 * Receives Firebase Instance ID token refresh callbacks, fetches the current token, logs it at
 * debug level and passes it to a private registration method.
 */
package com.lanlano.v1.notification;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FireBaseIDService extends FirebaseInstanceIdService {
    private static final String TAG = "FireBaseIDService";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The token is joined into the log text by string concatenation, so a null token is logged
        // as the word null.
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    // Token is not sent anywhere.
    private void sendRegistrationToServer(String token){

    }
}
