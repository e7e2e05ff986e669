/*
 * Contract for creating a folder by name, returning a boolean result.
 */
package com.braralix.openvpn.files_manager.folder_creator;

public interface FoldersCreator {
    boolean createFolder(String name);
}
