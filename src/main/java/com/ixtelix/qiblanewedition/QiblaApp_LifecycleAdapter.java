/*
 * Forwards lifecycle events from a LifecycleOwner to the QiblaApp receiver given at construction.
 * Only ON_START does anything, calling onStart, and calls flagged onAny are ignored.
 */
package com.ixtelix.qiblanewedition;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class QiblaApp_LifecycleAdapter implements GeneratedAdapter {
    final com.ixtelix.qiblanewedition.QiblaApp mReceiver;

    QiblaApp_LifecycleAdapter(com.ixtelix.qiblanewedition.QiblaApp receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With no logger, onStart always runs; with a logger, it runs only if the logger
            // approves the call.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
