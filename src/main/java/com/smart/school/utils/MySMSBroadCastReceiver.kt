/*
 * Turns an incoming SMS broadcast into in-app broadcasts. Each PDU in the intent's "pdus" extra is
 * parsed into an SmsMessage. Its body is appended, with a CRLF, to a running string, and the text
 * gathered so far is sent as the "message" extra of a local "otp" intent.
 */
package com.smart.school.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsMessage
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class MySMSBroadCastReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.e("MySMSBroadCastReceiver","Data-Called")
        val bundle = intent.extras
        if (bundle != null) {
            val pdusArray = bundle["pdus"] as Array<Any>
            val smsMessages = arrayOfNulls<SmsMessage>(pdusArray.size)
            var strMessage = ""
            for (i in smsMessages.indices) {
                smsMessages[i] = SmsMessage.createFromPdu(pdusArray[i] as ByteArray)
                strMessage += smsMessages[i]!!.messageBody
                strMessage += "\r\n"
                smsMessages[i]!!.originatingAddress
                val message: Intent = Intent("otp")
                message.putExtra("message", strMessage)
                // The send happens inside the loop, so a two-part SMS yields two "otp" broadcasts.
                // The second of them carries both bodies.
                LocalBroadcastManager.getInstance(context).sendBroadcast(message)
            }
        }
    }
}
