// Stand-in for the kotlinx.android.synthetic (kotlin-android-extensions) properties of layout leave_action,
// used by masterAdmin/fragmentsMA/LeaveAction.kt: the plugin left with Kotlin 1.8, so each view of the layout is read
// from the fragment's view by its R.id of the same name.
package kotlinx.android.synthetic.main.leave_action

import android.widget.EditText
import android.widget.TextView
import android.view.View
import androidx.fragment.app.Fragment
import com.smart.school.R

/**
 * Each read searches the fragment's view anew and throws when there is no view. The plugin caches
 * found views and gives null in that case.
 */
val Fragment.action: View get() = requireView().findViewById<View>(R.id.action)!!
val Fragment.leave_type: TextView get() = requireView().findViewById<TextView>(R.id.leave_type)!!
val Fragment.to_date: TextView get() = requireView().findViewById<TextView>(R.id.to_date)!!
val Fragment.from_date: TextView get() = requireView().findViewById<TextView>(R.id.from_date)!!
val Fragment.status: TextView get() = requireView().findViewById<TextView>(R.id.status)!!
val Fragment.user_type: TextView get() = requireView().findViewById<TextView>(R.id.user_type)!!
val Fragment.name: TextView get() = requireView().findViewById<TextView>(R.id.name)!!
val Fragment.tv_admin_remark: TextView get() = requireView().findViewById<TextView>(R.id.tv_admin_remark)!!
val Fragment.et_reply: EditText get() = requireView().findViewById<EditText>(R.id.et_reply)!!
val Fragment.tv_update_status: TextView get() = requireView().findViewById<TextView>(R.id.tv_update_status)!!
val Fragment.btn_update: View get() = requireView().findViewById<View>(R.id.btn_update)!!
