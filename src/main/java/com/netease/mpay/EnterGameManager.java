/*
 * Keeps process-wide state for an enter-game request that may arrive before a listener can handle
 * it. A caller stores a callback with setPendingCallback, which marks the state PENDING, and a
 * listener plus per-session lists come through setEnterGameState. tryExecutePending then hands the
 * callback to the listener if the callback is still active, moving to PROCESSING, and drops the
 * callback either way. clearPending returns the state to IDLE, and per-session boolean flags are
 * kept in a separate map.
 */
package com.netease.mpay;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class EnterGameManager {
    private enum PendingStatus {
        IDLE,
        PENDING,
        PROCESSING
    }

    private static EnterGameManager instance;

    private class PendingState {
        EnterGameHelper.EnterGameRequestListener gameState = null;
        HashMap pendingParams = new HashMap();
        EnterGameActivity.EnterCallback pendingCallback = null;
        PendingStatus status = PendingStatus.IDLE;
    }

    private PendingState state = new PendingState();
    private HashMap pendingMap = new HashMap();

    private EnterGameManager() {
    }

    public static EnterGameManager getInstance() {
        // The class object is the lock shared by every synchronized block in this class.
        synchronized (EnterGameManager.class) {
            if (instance == null) {
                instance = new EnterGameManager();
            }
        }
        return instance;
    }

    public void setPendingCallback(EnterGameActivity.EnterCallback callback) {
        synchronized (EnterGameManager.class) {
            state.pendingCallback = callback;
            state.status = PendingStatus.PENDING;
        }
    }

    public void markFlag(String sessionKey) {
        pendingMap.put(sessionKey, true);
    }

    public void setEnterGameState(String sessionKey, EnterGameHelper.EnterGameRequestListener gameListener, ArrayList list) {
        state.gameState = gameListener;
        this.state.pendingParams.put(sessionKey, list);
    }

    public boolean containsItem(String sessionKey, String userType) {
        if (!TextUtils.isEmpty(userType)) {
            ArrayList list = (ArrayList) state.pendingParams.get(sessionKey);
            // The lookup matches by equals on the stored list. A session with no list gives false,
            // as does an empty user type.
            return list != null ? list.indexOf(userType) >= 0 : false;
        } else {
            return false;
        }
    }

    public void reset() {
        synchronized (EnterGameManager.class) {
            // The singleton is replaced rather than cleared, so a reference obtained earlier from
            // getInstance keeps its old state.
            instance = new EnterGameManager();
        }
    }

    public boolean isFlagSet(String sessionKey) {
        Boolean val = (Boolean) pendingMap.get(sessionKey);
        // A key that was never marked reads as false; markFlag only ever stores true.
        return val == null ? false : val;
    }

    public boolean hasEnterGameState() {
        return state.gameState != null;
    }

    public EnterGameHelper.EnterGameRequestListener getEnterGameState() {
        return state.gameState;
    }

    public void tryExecutePending() {
        // This runs only when a callback is pending and active and a listener exists. The status
        // moves to PROCESSING before the listener is called.
        if (isPendingReady() && state.gameState != null) {
            state.status = PendingStatus.PROCESSING;
            state.gameState.onEnterGameRequest(state.pendingCallback);
        }

        // The callback is dropped even when nothing ran, so later calls do nothing until
        // setPendingCallback stores a new one.
        synchronized (EnterGameManager.class) {
            state.pendingCallback = null;
        }
    }

    public void clearPending() {
        synchronized (EnterGameManager.class) {
            state.pendingCallback = null;
            state.status = PendingStatus.IDLE;
        }
    }

    public boolean isPendingReady() {
        synchronized (EnterGameManager.class) {
            return state.pendingCallback != null && state.pendingCallback.isActive() && PendingStatus.PENDING == state.status;
        }
    }

    public boolean isIdle() {
        synchronized (EnterGameManager.class) {
            return PendingStatus.IDLE == state.status;
        }
    }
}
