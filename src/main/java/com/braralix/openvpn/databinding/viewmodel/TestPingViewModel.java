/*
 * Keeps four observable flags for a ping test display and links them with change callbacks.
 * Raising noResult clears the other three flags, any change to execute lowers noResult, and
 * raising testFailed lowers result. A new model starts with only noResult true. ObservableBoolean
 * notifies only when the value actually changes, so setting a flag to the value it already has
 * runs no callback.
 */
package com.braralix.openvpn.databinding.viewmodel;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

public class TestPingViewModel {

    /**
     * Starts true, so a new model is in the empty state.
     */
    private final ObservableBoolean mNoResult = new ObservableBoolean(true);

    /**
     * Lowered by the mNoResult and mTestFailed callbacks, but raised only by outside code.
     */
    private final ObservableBoolean mResult = new ObservableBoolean(false);

    private final ObservableBoolean mExecute = new ObservableBoolean(false);

    private final ObservableBoolean mTestFailed = new ObservableBoolean(false);

    {
        /*
         * Each callback detaches itself while updating the other flags
         * so that it is not re-entered by its own changes.
         */
        mNoResult.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            // Runs only after mNoResult changes. Setting it to false leaves the other flags as
            // they are.
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                sender.removeOnPropertyChangedCallback(this);
                if (mNoResult.get()) {
                    mExecute.set(false);
                    mTestFailed.set(false);
                    mResult.set(false);
                }
                sender.addOnPropertyChangedCallback(this);
            }
        });

        // Lowers mNoResult on every change to mExecute, whether it moved to true or to false. Only
        // a move to true also clears mTestFailed.
        mExecute.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                sender.removeOnPropertyChangedCallback(this);
                mNoResult.set(false);
                if (mExecute.get()) {
                    mTestFailed.set(false);
                }
                sender.addOnPropertyChangedCallback(this);
            }
        });

        // A move to true hides any shown result. A move back to false restores nothing.
        mTestFailed.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                sender.removeOnPropertyChangedCallback(this);
                if (mTestFailed.get()) {
                    mResult.set(false);
                }
                sender.addOnPropertyChangedCallback(this);
            }
        });
    }

    public ObservableBoolean getNoResult() {
        return mNoResult;
    }

    public ObservableBoolean getResult() {
        return mResult;
    }

    public ObservableBoolean getExecute() {
        return mExecute;
    }

    public ObservableBoolean getTestFailed() {
        return mTestFailed;
    }
}
