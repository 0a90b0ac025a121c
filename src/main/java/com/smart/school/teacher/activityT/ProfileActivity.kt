/*
 * Shows a profile form of six text fields filled with fixed sample values and lets the user switch
 * them between read-only and editable. onCreate installs the toolbar with an up arrow, then
 * _findIDs binds and fills the fields and starts them disabled, and _onClick wires the edit button
 * to flip that state. The done button is visible only while the fields are editable, and this
 * class sets no click handler on it. The up arrow and back both finish the activity.
 */
package com.smart.school.teacher.activityT

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.smart.school.R

import java.util.HashMap

class ProfileActivity : AppCompatActivity() {

    private lateinit var context: Context

    private var content_layout_linear: LinearLayout? = null
    private var et_name: EditText? = null
    private var et_designation: EditText? = null
    private var et_pincode: EditText? = null
    private var et_email: EditText? = null
    private var et_phone: EditText? = null
    private var et_address: EditText? = null
    private var btn_doneAll: FloatingActionButton? = null
    private var btn_edit: FloatingActionButton? = null
    private var userDetail: HashMap<String, String>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // A null saved state is replaced by an empty Bundle before it reaches the superclass.
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.activity_my_profile)
        context = this
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // _findIDs must run before _onClick, because the listener and _setEditable dereference the
        // views it assigns with !!.
        _findIDs()
        _onClick()

    }

    private fun _onClick() {
        btn_edit!!.setOnClickListener {
            // The name field's enabled state stands for the whole form. The first click enables
            // all six fields, and the next click disables them again.
            if (!et_name!!.isEnabled)
                _setEditable(true)
            else
                _setEditable(false)
        }
    }

    @SuppressLint("RestrictedApi")
    private fun _setEditable(b: Boolean) {
        et_name!!.isEnabled = b
        et_designation!!.isEnabled = b
        et_pincode!!.isEnabled = b
        et_email!!.isEnabled = b
        et_phone!!.isEnabled = b
        et_address!!.isEnabled = b
        // GONE hides the done button and also removes its space from the layout.
        if (b)
            btn_doneAll!!.visibility = View.VISIBLE
        else
            btn_doneAll!!.visibility = View.GONE
    }

    private fun _findIDs() {
        et_name = findViewById(R.id.et_name)
        et_designation = findViewById(R.id.et_designation)
        et_pincode = findViewById(R.id.et_pincode)
        et_email = findViewById(R.id.et_email)
        et_phone = findViewById(R.id.et_phone)
        et_address = findViewById(R.id.et_address)

        et_name!!.setText("User Name")
        et_designation!!.setText("Accountant")
        et_pincode!!.setText("201301")
        et_email!!.setText("email@email.com")
        et_phone!!.setText("9988776655")
        et_address!!.setText("Greater Noida , U.P.")

        btn_edit = findViewById(R.id.btn_edit)
        btn_doneAll = findViewById(R.id.btn_doneAll)
        // The form starts read-only with the done button hidden. btn_doneAll has to be assigned on
        // the line above first, or _setEditable throws on the !!.
        _setEditable(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            // onBackPressed is overridden to call finish(), so the up arrow closes this screen
            // instead of going to a parent activity.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        finish()
    }

    companion object {
        private const val TAG = "MyProfileActivity"
    }
}
