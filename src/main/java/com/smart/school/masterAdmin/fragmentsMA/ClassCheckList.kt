/*
 * Shows the school's classes as a checklist and, once at least one is ticked, opens MADetails with
 * a type chosen from this fragment's TYPE argument. onViewCreated first loads the class list into
 * the shared classlist, then wires a select-all box that rebuilds the adapter with the box's
 * state, and a next button that checks the list before launching. classlist lives in the companion
 * object, so it is shared by all instances and holds whatever the latest fragment loaded.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.smart.school.R
import com.smart.school.masterAdmin.activitiesMA.MADetails
import com.smart.school.masterAdmin.adaptersMA.CheckStudentAdapter
import com.smart.school.teacher.responsesT.LoginResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.Constants

/**
 * The type is kept in the arguments, so the system can re-create the fragment.
 */
class ClassCheckList() : Fragment() {
    constructor(type: String) : this() {
        arguments = Bundle().apply { putString(Constants.TYPE, type) }
    }

    /**
     * Read on each access; throws if the fragment was made with the no-argument constructor and
     * never given arguments, or if TYPE is missing from them.
     */
    private val from: String get() = requireArguments().getString(Constants.TYPE)!!

    internal var context: Context? = null

    companion object {
        lateinit var classlist: List<LoginResponse.ClassVal>
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        return inflater.inflate(R.layout.create_notification, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context = activity


        // Must run before the listeners below, which read classlist, and after context is set,
        // since setList uses it.
        setList()

        requireView().findViewById<AppCompatCheckBox>(R.id.chk_all).setOnCheckedChangeListener { _, isChecked -> requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter=
            CheckStudentAdapter(isChecked, classlist)
        }

        // NOTICE and ASSIGNMENT swap the next button's icon for a search icon; other types keep
        // the layout's icon.
        if (from == Constants.NOTICE || from == Constants.ASSIGNMENT  ) {
            requireView().findViewById<FloatingActionButton>(R.id.next).setImageResource(R.drawable.ic_search)
        }

        requireView().findViewById<FloatingActionButton>(R.id.next).setOnClickListener {

            var isRequired = false
            // Scans the whole list instead of stopping at the first ticked class, so every ticked
            // name is logged.
            for (i in 0 until classlist.size) {
                if (classlist[i].isChecked) {
                    Log.e("Selected--", classlist[i].className)

                    isRequired = true

                }
            }
            if (isRequired) {
                // NOTICE and ASSIGNMENT are passed on unchanged; any other type is sent as
                // TYPE_SEND_NOTIFICATION2.
                if (from == Constants.NOTICE || from == Constants.ASSIGNMENT) {
                    startActivity(Intent(context, MADetails::class.java).putExtra(Constants.TYPE, from))

                } else {
                    startActivity(Intent(context, MADetails::class.java).putExtra(Constants.TYPE, Constants.TYPE_SEND_NOTIFICATION2))

                }
            } else {
                CommonMethod.showAlert("Please Select Class", context)
            }


        }
    }


    private fun setList() {

        // Replaces the shared list each time the view is created, with whatever CommonMethod
        // returns for the current context.
        classlist = CommonMethod.getClassListForSchool(context) as MutableList<LoginResponse.ClassVal>
        CommonMethod.setRecyclerView(requireView().findViewById(R.id.recycler_view), context)

        // Passes false, the same flag the select-all box passes when it is cleared.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = CheckStudentAdapter(false, classlist)

    }
}
