// Stand-in for the kotlinx.android.synthetic (kotlin-android-extensions) properties of layout upload_activity,
// used by masterAdmin/fragmentsMA/UploadActivity.kt: the plugin left with Kotlin 1.8, so each view of the layout is read
// from the fragment's view by its R.id of the same name.
package kotlinx.android.synthetic.main.upload_activity

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import androidx.fragment.app.Fragment
import com.smart.school.R

/**
 * Each read looks the view up anew and throws when the fragment has no view, whereas the plugin
 * caches views and gives null.
 */
val Fragment.date: TextView get() = requireView().findViewById<TextView>(R.id.date)!!
val Fragment.gallery_action: View get() = requireView().findViewById<View>(R.id.gallery_action)!!
val Fragment.video_action: View get() = requireView().findViewById<View>(R.id.video_action)!!
val Fragment.camera_action: View get() = requireView().findViewById<View>(R.id.camera_action)!!
val Fragment.class_name: TextView get() = requireView().findViewById<TextView>(R.id.class_name)!!
val Fragment.btn_submit: View get() = requireView().findViewById<View>(R.id.btn_submit)!!
val Fragment.et_title: EditText get() = requireView().findViewById<EditText>(R.id.et_title)!!
val Fragment.et_description: EditText get() = requireView().findViewById<EditText>(R.id.et_description)!!
val Fragment.recycler_view: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
