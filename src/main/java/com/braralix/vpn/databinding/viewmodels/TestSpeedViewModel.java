/*
 * Same flag scheme as the ping test model, extended with two text fields for the measured speed:
 * noResult starts true, and setting it true resets execute, testFailed and result and empties both
 * strings. A change to execute clears noResult, a true execute clears testFailed, and a true
 * testFailed clears result. In this class nothing but that reset clears the speed strings.
 */
package com.braralix.vpn.databinding.viewmodels;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class TestSpeedViewModel {

    private final ObservableBoolean mNoResult = new ObservableBoolean(true);
    private final ObservableBoolean mResult = new ObservableBoolean(false);
    private final ObservableBoolean mExecute = new ObservableBoolean(false);
    private final ObservableBoolean mTestFailed = new ObservableBoolean(false);
    /**
     * Both strings start empty and are written in this class only by the reset; the shown values
     * come from whoever sets them through the getters.
     */
    private final ObservableField<String> mSpeedValue = new ObservableField<>("");
    private final ObservableField<String> mFormatSpeed = new ObservableField<>("");

    public TestSpeedViewModel() {
        registerListeners();
    }

    private void registerListeners() {
        mNoResult.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Removing itself first stops its own mNoResult.set(true) below from running this
                // callback a second time.
                sender.removeOnPropertyChangedCallback(this);
                if (mNoResult.get()) {
                    mExecute.set(false);
                    mTestFailed.set(false);
                    mResult.set(false);
                    // The strings are emptied before noResult is restored, so when noResult reads
                    // true again the speed fields are already blank.
                    mSpeedValue.set("");
                    mFormatSpeed.set("");
                    // The execute handler clears noResult when execute changes, so restore it.
                    mNoResult.set(true);
                }
                sender.addOnPropertyChangedCallback(this);
            }
        });

        mExecute.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                sender.removeOnPropertyChangedCallback(this);
                // A true testFailed is left as is when execute goes false, so a failed run stays
                // marked failed.
                mNoResult.set(false);
                if (mExecute.get()) {
                    mTestFailed.set(false);
                }
                sender.addOnPropertyChangedCallback(this);
            }
        });

        mTestFailed.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                sender.removeOnPropertyChangedCallback(this);
                // Only a true value acts; setting testFailed back to false leaves result
                // unchanged.
                if (mTestFailed.get()) {
                    mResult.set(false);
                }
                sender.addOnPropertyChangedCallback(this);
            }
        });
    }

    public ObservableBoolean getExecute() {
        return mExecute;
    }

    public ObservableField<String> getFormatSpeed() {
        return mFormatSpeed;
    }

    public ObservableBoolean getNoResult() {
        return mNoResult;
    }

    public ObservableBoolean getResult() {
        return mResult;
    }

    public ObservableField<String> getSpeedValue() {
        return mSpeedValue;
    }

    public ObservableBoolean getTestFailed() {
        return mTestFailed;
    }

}
