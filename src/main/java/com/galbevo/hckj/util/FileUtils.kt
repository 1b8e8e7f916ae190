/*
 * Lists the plain files of a folder by name, skipping subfolders. A null folder, or a null listing
 * such as for a missing folder, gives an empty list.
 */
package com.galbevo.hckj.util

import java.io.File

object FileUtils {

    /** The names of the files in folder, oldest first; empty when it has none or is missing. */
    @JvmStatic
    fun listFiles(folder: String?): List<String> {
        if (folder == null) return emptyList()
        return File(folder).listFiles { file -> file.isFile }?.sortedBy { it.lastModified() }?.map { it.name } ?: emptyList()
    }
}
