/*
 * Lists the classes that CommonMethod.getClassListForSchool returns, using a ClassAdapter in a
 * shared recycler layout. When the list is empty, an empty-state view is shown instead.
 */
package com.smart.school.teacher.fragmentsT

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.teacher.adaptersT.ClassAdapter
import com.smart.school.teacher.responsesT.LoginResponse
import com.smart.school.utils.CommonMethod

@SuppressLint("ValidFragment")
class ClassList : Fragment() {
    lateinit var recycler_view: RecyclerView
    internal lateinit var view: View
    private var hostActivity: FragmentActivity? = null
    private var classlist: MutableList<LoginResponse.ClassVal>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        view = inflater.inflate(R.layout.common_recycler_view, container, false)
        hostActivity = activity
        // The class list is loaded once, when the view is created; returning to the screen builds
        // it again.
        classlist = CommonMethod.getClassListForSchool(hostActivity).toMutableList()

        setList()
        return view
    }

    private fun setList() {
        // recycler_view is assigned only in the non-empty branch, so it is never initialised when
        // no classes exist.
        if (classlist!!.isEmpty()) {
            CommonMethod.showEmpty(view.findViewById<LinearLayout>(R.id.linearLayout))
        } else {
            recycler_view = view.findViewById(R.id.recycler_view)
            CommonMethod.setRecyclerView(recycler_view, hostActivity)
            recycler_view.adapter = ClassAdapter(classlist!!)
        }
    }
}
