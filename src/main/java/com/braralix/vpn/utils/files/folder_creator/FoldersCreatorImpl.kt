package com.braralix.vpn.utils.files.folder_creator

import com.braralix.openvpn.files_manager.folder_creator.FoldersCreator
import com.braralix.vpn.utils.AppUtilsImpl

/** Creates folders under the application data folder, as [AppUtilsImpl.createFolder] does. */
class FoldersCreatorImpl : FoldersCreator {
    override fun createFolder(name: String): Boolean = AppUtilsImpl().createFolder(name)
}
