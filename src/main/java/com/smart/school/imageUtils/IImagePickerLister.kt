/*
 * A single callback hands the chosen ImagePickerEnum value to the implementer.
 */
package com.smart.school.imageUtils

/**
 * Receives the choice made in ImageSelector's picker sheet.
 */
interface IImagePickerLister {
    fun onOptionSelected(imagePickerEnum: ImagePickerEnum)
}
