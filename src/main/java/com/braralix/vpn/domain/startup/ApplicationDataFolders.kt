package com.braralix.vpn.domain.startup

import com.braralix.vpn.utils.AppConstants
import com.braralix.vpn.utils.AppUtils
import com.braralix.openvpn.files_manager.folder_creator.FoldersCreator
import com.braralix.vpn.utils.files.folder_creator.FoldersCreatorImpl

/**
 * Пересоздаёт папку данных приложения.
 */
object ApplicationDataFolders {

    /**
     * Удаляет папку и архив certifications, создаёт папку данных заново.
     */
    fun recreate(appUtils: AppUtils, folders: FoldersCreator = FoldersCreatorImpl()) {
        // Removal runs before creation, so createFolder never sees the old certifications folder
        // or archive.
        removePrevious(appUtils)
        createNew(folders)
    }

    /**
     * Создаёт папку для данных приложения.
     */
    private fun createNew(creator: FoldersCreator) {
        creator.createFolder(AppConstants.APP_FOLDER_NAME)
    }

    /**
     * Удаляет папку и архив certifications.
     */
    private fun removePrevious(utils: AppUtils) {
        // Only the certifications folder and archive are deleted. Other files under
        // APP_FOLDER_NAME stay.
        utils.removeFolder(AppConstants.APP_FOLDER_NAME + "/certifications")
        utils.removeFile(AppConstants.APP_FOLDER_NAME + "/certifications.zip")
    }
}
