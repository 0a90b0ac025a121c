/*
 * Two constants, camera and gallery, delivered through IImagePickerLister.onOptionSelected.
 */
package com.smart.school.imageUtils

/**
 * The two sources ImageSelector's picker sheet offers.
 */
enum class ImagePickerEnum {
    FROM_CAMERA,
    FROM_GALLERY
}
