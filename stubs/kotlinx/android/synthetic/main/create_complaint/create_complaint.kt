// Stand-in for the kotlinx.android.synthetic (kotlin-android-extensions) properties of layout create_complaint,
// used by parent/fragmentsP/CreateComplaintP.kt: the plugin left with Kotlin 1.8, so each view of the layout is read
// from the fragment's view by its R.id of the same name.
package kotlinx.android.synthetic.main.create_complaint

import android.widget.EditText
import android.widget.TextView
import android.view.View
import androidx.fragment.app.Fragment
import com.smart.school.R

/**
 * Each read searches again and throws without a view, whereas the plugin caches and gives null.
 */
val Fragment.et_subject: EditText get() = requireView().findViewById<EditText>(R.id.et_subject)!!
val Fragment.et_description: EditText get() = requireView().findViewById<EditText>(R.id.et_description)!!
val Fragment.complaint_to_name: TextView get() = requireView().findViewById<TextView>(R.id.complaint_to_name)!!
val Fragment.btn_submit_complaint: View get() = requireView().findViewById<View>(R.id.btn_submit_complaint)!!
