package com.braralix.vpn.utils

/** Constants shared by the data layer. */
object AppConstants {
    /** Folder under the application data dir that holds the certificate archives and folders. */
    const val APP_FOLDER_NAME = "app_data"
}
