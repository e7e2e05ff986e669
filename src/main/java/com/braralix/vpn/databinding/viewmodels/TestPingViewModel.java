/*
 * Keeps four linked flags for a ping test screen in step through property-change callbacks:
 * noResult starts true, and setting it true clears execute, testFailed and result. Any change to
 * execute clears noResult, and a true execute also clears testFailed; a true testFailed clears
 * result.
 */
package com.braralix.vpn.databinding.viewmodels;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

public class TestPingViewModel {

    private final ObservableBoolean mNoResult = new ObservableBoolean(true);
    private final ObservableBoolean mResult = new ObservableBoolean(false);
    private final ObservableBoolean mExecute = new ObservableBoolean(false);
    private final ObservableBoolean mTestFailed = new ObservableBoolean(false);

    public TestPingViewModel() {
        registerListeners();
    }

    private void registerListeners() {
        mNoResult.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Detached while it writes so that a change it causes to this same observable,
                // directly or through another callback, does not run it again; it is re-attached
                // at the end.
                sender.removeOnPropertyChangedCallback(this);
                if (mNoResult.get()) {
                    mExecute.set(false);
                    mTestFailed.set(false);
                    mResult.set(false);
                    // If execute was true, clearing it fires the execute callback, which sets
                    // noResult false; this put restores true without re-entering, since this
                    // callback is detached at that point.
                    mNoResult.set(true);
                }
                sender.addOnPropertyChangedCallback(this);
            }
        });

        mExecute.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                sender.removeOnPropertyChangedCallback(this);
                // Runs on any change, so a test that ends with execute going false still leaves
                // noResult false rather than returning to the empty state.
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

    public ObservableBoolean getNoResult() {
        return mNoResult;
    }

    public ObservableBoolean getResult() {
        return mResult;
    }

    public ObservableBoolean getTestFailed() {
        return mTestFailed;
    }

}
