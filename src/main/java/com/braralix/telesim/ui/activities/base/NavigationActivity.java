/*
 * Contract with one method that implementing activities use to set up their navigation controller.
 */
package com.braralix.telesim.ui.activities.base;

public interface NavigationActivity {

    /**
     * Initialize navigation controller
     */
    void initNavController();
}
