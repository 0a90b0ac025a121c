/*
 * Holds one Volley RequestQueue for the process, created lazily by the first getInstance call. It
 * is built from the application context, so the queue is never handed an activity.
 */
package com.smart.school.utils

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * One Volley request queue for the whole process, built from the application context.
 */
class VolleySingleton private constructor(context: Context) {
    val requestQueue: RequestQueue = Volley.newRequestQueue(context.applicationContext)

    fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }

    companion object {
        @Volatile
        private var instance: VolleySingleton? = null

        @JvmStatic
        fun getInstance(context: Context?): VolleySingleton =
            instance ?: synchronized(this) {
                // The @Volatile field is read again under the lock, so two threads cannot build
                // two queues. Only this first call needs a non-null context; later calls ignore
                // it.
                instance ?: VolleySingleton(context!!).also { instance = it }
            }
    }
}
