// Stand-in for the kotlinx.android.synthetic (kotlin-android-extensions) properties of layout add_student,
// used by masterAdmin/fragmentsMA/AddStudent.kt: the plugin left with Kotlin 1.8, so each view of the layout is read
// from the fragment's view by its R.id of the same name.
package kotlinx.android.synthetic.main.add_student

import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.smart.school.R

/**
 * Each read looks the view up again and throws when the fragment has no view. The plugin instead
 * caches found views and gives null when there is no view.
 */
val Fragment.btn_submit: TextView get() = requireView().findViewById<TextView>(R.id.btn_submit)!!
val Fragment.class_name: TextView get() = requireView().findViewById<TextView>(R.id.class_name)!!
val Fragment.adm_number: EditText get() = requireView().findViewById<EditText>(R.id.adm_number)!!
val Fragment.student_name: EditText get() = requireView().findViewById<EditText>(R.id.student_name)!!
val Fragment.mother_name: EditText get() = requireView().findViewById<EditText>(R.id.mother_name)!!
val Fragment.father_name: EditText get() = requireView().findViewById<EditText>(R.id.father_name)!!
val Fragment.mobile_no: EditText get() = requireView().findViewById<EditText>(R.id.mobile_no)!!
val Fragment.date: TextView get() = requireView().findViewById<TextView>(R.id.date)!!
val Fragment.address: EditText get() = requireView().findViewById<EditText>(R.id.address)!!
val Fragment.radio_group: RadioGroup get() = requireView().findViewById<RadioGroup>(R.id.radio_group)!!
