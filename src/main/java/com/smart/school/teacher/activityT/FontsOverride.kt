/*
 * Replaces one of Typeface's static default typefaces, looked up by field name through reflection,
 * with a font loaded from the app's assets; setDefaultFont loads the asset and passes it to
 * replaceFont.
 */
package com.smart.school.teacher.activityT

import android.content.Context
import android.graphics.Typeface

object FontsOverride {
    fun setDefaultFont(
        context: Context, staticTypefaceFieldName: String, fontAssetName: String
    ) {
        val regular = Typeface.createFromAsset(context.assets, fontAssetName)
        replaceFont(staticTypefaceFieldName, regular)
    }

    /**
     * A missing or inaccessible field only prints a stack trace, and the default font stays in
     * place.
     */
    internal fun replaceFont(staticTypefaceFieldName: String, newTypeface: Typeface) {
        try {
            val staticField =
                Typeface::class.java.getDeclaredField(staticTypefaceFieldName)
            staticField.isAccessible = true
            staticField[null] = newTypeface
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
