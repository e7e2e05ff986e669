package com.braralix.telesim.ui.fragments.base;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;

/**
 * A bare destination id opens a screen without arguments; use NavDirections when the target needs
 * arguments.
 */
public interface NavigationFragment {

    /**
     * Opens target screen
     *
     * @param targetScreen is id of target screen you want to open
     */
    void openScreen(int targetScreen);

    /**
     * Opens target screen
     *
     * @param direction {@link NavDirections} with info which screen you want to open and
     *                           with what arguments
     */
    void openScreen(@NotNull NavDirections direction);
}
