/*
 * Walks through adding a parent account from the empty child list: by user name and password, by
 * admission number or mobile with an OTP, and through the forgot-password request. addAccount
 * opens the add-account sheet and starts the VerifyParent screen, and submit types into it and
 * continues. The next started intent is then followed to the OTP screen or back to the child list.
 * Success is judged by the children the list shows afterwards, and failure by the snackbar or
 * field error.
 */
package com.smart.school.parent

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.TALL_SCREEN
import com.smart.school.parent.activityP.LoginParent
import com.smart.school.parent.activityP.VerifyNumber
import com.smart.school.parent.activityP.VerifyParent
import com.smart.school.waitShown
import com.smart.school.verifySchool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Adding a parent account by user name, by admission number or mobile with the OTP, and the forgot-password request. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL_SCREEN)
class ParentLoginTest : ServerTest() {

    /** From the empty child list: add account, pick how, and return the VerifyParent screen it opens. */
    private fun addAccount(option: Int): VerifyParent {
        // verifySchool supplies the starting intent, and since no accounts are saved yet the list
        // is empty.
        val children = start(LoginParent::class.java, verifySchool("Parent App")).get()
        click(children, R.id.btn_add_account)
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(option)!!.performClick()
        return start(VerifyParent::class.java, nextScreen(children)).get()
    }

    private fun submit(screen: VerifyParent, key: String, password: String? = null): VerifyParent {
        screen.findViewById<EditText>(R.id.edit_text).setText(key)
        // A null password leaves the field untouched, for methods that use only the key. An empty
        // string is still typed, which the required-field test relies on.
        if (password != null) screen.findViewById<EditText>(R.id.password).setText(password)
        click(screen, R.id.btn_continue)
        return screen
    }

    /** The child list LoginParent shows once the accounts are saved. */
    private fun childList(intent: Intent, child: String) = waitShown(start(LoginParent::class.java, intent).get(), child)

    @Test
    fun userNameAndPasswordSaveTheAccountsChildren() {
        val verify = submit(addAccount(R.id.with_user_password), "parent", "parent123")
        // The user-name account holds two children, and both must be listed.
        assertTrue(childList(nextScreen(verify), "Diya Gupta | Class 6 | A").contains("Aarav Gupta | Class 5 | A"))
    }

    @Test
    fun admissionNumberWithTheOtpSentSavesTheChild() {
        val verify = submit(addAccount(R.id.with_admission), "1003")
        val otp = start(VerifyNumber::class.java, nextScreen(verify)).get()
        // The OTP is read from the code the server stored for the request, so the test never needs
        // to know its value. The test expects that entering the code is enough to move on, without
        // a verify tap.
        otp.findViewById<EditText>(R.id.et_otp).setText(server.table("otp")[0].asJsonObject["otp_code"].asString)
        // Only the child with that admission number is saved, not the other family's children.
        assertFalse(childList(nextScreen(otp), "Zoya Khan | Class 5 | A").contains("Gupta"))
    }

    @Test
    fun forgotPasswordSendsTheLoginDetailsToTheMobile() {
        val verify = addAccount(R.id.with_user_password)
        click(verify, R.id.forgot_password)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_phone).setText("9820000001")
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("Your login details have been sent to 9820000001", alertText())
        // The request is expected to be stored against account 1, the account with that mobile.
        assertEquals("1", server.table("password_requests")[0].asJsonObject["account_id"].asString)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val verify = submit(addAccount(R.id.with_user_password), "parent", "nope")
        assertEquals("Invalid username or password", snackbarText(verify))
    }

    @Test
    fun aWrongOtpIsRefused() {
        val verify = submit(addAccount(R.id.with_mobile), "9820000001")
        val otp = start(VerifyNumber::class.java, nextScreen(verify)).get()
        // Any code other than the stored one must be refused by the server.
        otp.findViewById<EditText>(R.id.et_otp).setText("0000")
        click(otp, R.id.btn_verify)
        assertEquals("Invalid OTP", snackbarText(otp))
    }

    @Test
    fun anEmptyPasswordIsRequired() {
        val verify = submit(addAccount(R.id.with_user_password), "parent", "")
        // The empty password is caught on the field, before any request is sent.
        assertEquals("This field is required...", verify.findViewById<EditText>(R.id.password).error)
    }
}
