/*
 * Holds a folder name as a constant; DownloadService takes its folder from the intent instead.
 */
package com.smart.school.utils

/**
 * Where downloaded files are kept: a folder of this name under the app's external files folder.
 */
object DirectoryHelper {
    const val ROOT_DIRECTORY_NAME = "SmartSchool"
}
