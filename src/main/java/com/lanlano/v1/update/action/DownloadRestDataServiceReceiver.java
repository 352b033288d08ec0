package com.lanlano.v1.update.action;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Receives the download service result and hands it to the listener, if one is set.
 */
public class DownloadRestDataServiceReceiver extends ResultReceiver {

    private Listener listener;

    public DownloadRestDataServiceReceiver(Handler handler) {
        // Results are delivered on the thread of this handler.
        super(handler);
    }

    /**
     * Callback for the download result.
     */
    public interface Listener {
        void onReceiveResult(int resultCode, Bundle resultData);
    }

    /**
     * Pass null to stop delivery. Results that arrive while no listener is set are dropped.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (listener != null) {
            listener.onReceiveResult(resultCode, resultData);
        }
    }
}
