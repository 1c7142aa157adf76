/*
 * Runs one action on task, picked by the integer task_type given at construction. Each branch
 * casts task to the type that branch needs, so a task that does not match its code throws
 * ClassCastException when run. Codes 0 to 10, 12 and 13 have their own branches, and every other
 * code falls through to the ScheduledJob callback. Only code 9 catches errors: it walks an
 * activity's views and attaches click tracking to views that show text.
 */
package app.ui

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.belvera.CrashReporter
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import filtering.ViewFilter
import jobs.ScheduledJob
import observer.ActivityObserver
import observer.ClickTracker
import observer.ViewHierarchy
import tracking.Tracker
import viewutils.RootViews

// Runs one of several posted actions on task, chosen by task_type.
class DispatchRunnable(private val task: Any?, private val task_type: Int): Runnable {


    override fun run() {

        // Codes with no branch of their own, such as 11 or a negative number, reach the else
        // branch.
        when (task_type) {

          1-> {
            val entry = task as Tracker.Entry
            // Only sets the entry's index to -1; nothing else happens here.
            entry.index = -1
          }

          2 -> {
            val target = task as com.applovin.impl.adview.activity.b.f_2
            com.applovin.impl.adview.activity.b.f_2.r(target)
          }

          3-> {
            val target = task as com.applovin.impl.mediation.d.f_2
            com.applovin.impl.mediation.d.f_2.h(target)
          }

          4-> {
            val target = task as com.applovin.impl.sdk.a.b_2
            com.applovin.impl.sdk.a.b_2.c(target)
          }

          5 -> {
            val target = task as com.applovin.impl.sdk.a.g_2
            com.applovin.impl.sdk.a.g_2.q(target)
          }

          6 -> {
            val target = task as com.applovin.impl.sdk.e.p_2
            com.applovin.impl.sdk.e.p_2.b(target)
          }

          7 -> {
            val target: com.applovin.impl.adview.d_2 = task as com.applovin.impl.adview.d_2
            target.stopLoading()
          }

          8 -> {
            val dropboxActivity = task as DropboxActivity
            dropboxActivity.finish()

          }

          0 -> {
            val view = task as View
            // "input_method" is the system service name for the InputMethodManager.
            val imm = view.context.getSystemService("input_method") as InputMethodManager
            // Flags 0 asks for the keyboard with no extra options.
            imm.showSoftInput(view, 0)
          }
          9 -> {

            val worker = task as ActivityObserver
            // The whole walk is skipped while the crash reporter has ActivityObserver disabled.
            if (!CrashReporter.isDisabled(ActivityObserver::class.java)) {
              try {
                // Failures while walking the views are ignored; anything escaping goes to the crash reporter.
                try {
                  // activityRef is read twice, and either lookup can give null, so both results
                  // are checked before the walk starts.
                  val rootView = RootViews.find(worker.activityRef.get())
                  val activity = worker.activityRef.get()
                  if (rootView != null && activity != null) {
                    for (child in ViewHierarchy.collectViews(rootView)) {
                      if (ViewFilter.isExcluded(child)) {
                        continue
                      }
                      val text = ViewHierarchy.textOf(child)
                      // Only views with 1 to 300 characters of text get a listener: an empty label
                      // is skipped, and so is text of 301 characters.
                      if (text.length > 0 && text.length <= 300) {
                        ClickTracker.attach(child, rootView, activity.localClassName)
                      }
                    }
                  }
                } catch (e: Exception) {
                }
              } catch (e: Throwable) {
                // The inner catch already swallows every Exception, so only Throwables that are
                // not Exceptions, such as Errors, get here.
                CrashReporter.report(e, ActivityObserver::class.java)
              }
            }

          }
          10 -> {
            val worker = task as com.facebook.internal.o_2.b_2
            worker.a()
          }

          12 -> {
            val worker = task as com.google.android.material.timepicker.a_2
            worker.t()
          }

          13 -> {
            val worker = task as com.ironsource.mediationsdk.testSuite.e.b_2
            worker.f = true
          }

          else -> {
            // Throws ClassCastException if task is not a ScheduledJob.
            ScheduledJob.Callbacks.onRun(task as ScheduledJob)

          }
        }
    }
}
