/*
 * Starts FlashActivity and advances the main looper's clock in three-second steps until it starts
 * a screen. It then builds that screen and prints its class and visible texts.
 */
package com.smart.school

import android.app.Activity
import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The Java code base's start: `mvn -B test -Dtest=StartJavaApp`. Starts the school server's stand-in, then
 * FlashActivity by explicit intent (as the push message's activityName does; it is no launcher), waits out its
 * delay and prints the screen it opens and what that shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartJavaApp : ServerTest() {

    @Test
    fun start() {
        println("school server stand-in at ${server.url()}")
        val flash = start(FlashActivity::class.java, Intent(app, FlashActivity::class.java)).get()
        var next: Intent? = null
        waitFor("the screen after FlashActivity") {
            // Each pass moves the paused looper's clock forward three seconds, so FlashActivity's
            // delayed start runs without real waiting; waitFor's 10 s limit is still wall-clock
            // time.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            next = shadowOf(flash).nextStartedActivity; next != null
        }
        val screen = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
        println("screen: ${screen.javaClass.name}")
        println("it shows: " + shown(screen))
    }
}
