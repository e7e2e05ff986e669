/*
 * Keeps four observable flags and two text fields for a speed test display, and links them with
 * change callbacks. Raising noResult clears the other flags and empties both texts, any change to
 * execute lowers noResult, and raising testFailed lowers result. A new model starts with only
 * noResult true and both texts empty. ObservableBoolean notifies only on a real change of value,
 * so setting a flag to its current value runs no callback.
 */
package com.braralix.openvpn.databinding.viewmodel;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

@SuppressWarnings("unused")
public class TestSpeedViewModel {

    /**
     * Starts true, so a new model is in the empty state.
     */
    private final ObservableBoolean mNoResult = new ObservableBoolean(true);

    private final ObservableBoolean mResult = new ObservableBoolean(false);

    private final ObservableBoolean mExecute = new ObservableBoolean(false);

    private final ObservableBoolean mTestFailed = new ObservableBoolean(false);

    /**
     * Starts as an empty string and is set back to "" whenever mNoResult turns true.
     */
    private final ObservableField<String> mSpeedValue = new ObservableField<>("");

    /**
     * Starts as an empty string and is set back to "" whenever mNoResult turns true.
     */
    private final ObservableField<String> mFormatSpeed = new ObservableField<>("");

    {
        /*
         * Each callback detaches itself while updating the other flags
         * so that it is not re-entered by its own changes.
         */
        mNoResult.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            // Runs only after mNoResult changes. Setting it to false leaves the flags and texts as
            // they are.
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                sender.removeOnPropertyChangedCallback(this);
                if (mNoResult.get()) {
                    mExecute.set(false);
                    mTestFailed.set(false);
                    mResult.set(false);
                    // The texts are emptied together with the flags, so a later test does not show
                    // the previous values.
                    mSpeedValue.set("");
                    mFormatSpeed.set("");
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

    public ObservableField<String> getSpeedValue() {
        return mSpeedValue;
    }

    public ObservableField<String> getFormatSpeed() {
        return mFormatSpeed;
    }
}
