/*
 * Base for dialog builders; holds only a mutable Context.
 */
package app.dialog

import android.content.Context

abstract class DialogBuilder(var context: Context)
