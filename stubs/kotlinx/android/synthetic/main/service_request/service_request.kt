// Stand-in for the kotlinx.android.synthetic (kotlin-android-extensions) properties of layout service_request,
// used by parent/fragmentsP/ServiceRequestP.kt: the plugin left with Kotlin 1.8, so each view of the layout is read
// from the fragment's view by its R.id of the same name.
package kotlinx.android.synthetic.main.service_request

import android.widget.EditText
import android.widget.TextView
import android.view.View
import androidx.fragment.app.Fragment
import com.smart.school.R

/**
 * Each read searches again and throws without a view, whereas the plugin caches and gives null.
 */
val Fragment.request_type: TextView get() = requireView().findViewById<TextView>(R.id.request_type)!!
val Fragment.et_short_des: EditText get() = requireView().findViewById<EditText>(R.id.et_short_des)!!
val Fragment.et_long_des: EditText get() = requireView().findViewById<EditText>(R.id.et_long_des)!!
val Fragment.submit: View get() = requireView().findViewById<View>(R.id.submit)!!
