/*
 * Builds Dialogs that show a view binding's root, styled by the app's dialog themes and sized to a
 * fraction of the screen width. getCenterDialog and getBottomDialog each create the dialog and set
 * its content, then pass it to size, which rewrites the window's layout attributes. Neither method
 * shows the dialog; the caller calls show(), as showPermissionDialog does.
 */
package com.talritix.carmanager.utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.talritix.carmanager.R

object DialogUtils {

    /** A dialog showing [binding]'s root in the middle, [widthRatio] of the screen wide. */
    fun getCenterDialog(context: Context, binding: ViewBinding, widthRatio: Double, cancelable: Boolean): Dialog {
        val dialog = Dialog(context, R.style.dialog)
        dialog.setContentView(binding.root)
        dialog.setCancelable(cancelable)
        // A non-cancelable dialog closes neither by the back key nor by a touch outside it.
        dialog.setCanceledOnTouchOutside(cancelable)
        size(context, dialog, widthRatio, Gravity.CENTER)
        return dialog
    }

    /** A dialog showing [binding]'s root at the bottom, [widthRatio] of the screen wide. */
    fun getBottomDialog(context: Context, binding: ViewBinding, widthRatio: Double): Dialog {
        val dialog = Dialog(context, R.style.dialog_bottom)
        dialog.setContentView(binding.root)
        // No cancelable setting is made here, so Dialog's default applies.
        size(context, dialog, widthRatio, Gravity.BOTTOM)
        return dialog
    }

    private fun size(context: Context, dialog: Dialog, widthRatio: Double, gravity: Int) {
        // When there is no window, the dialog keeps its theme's size.
        val window = dialog.window ?: return
        val params = window.attributes
        // For example, a width of 1080 px at a ratio of 0.84 gives 907 px; the 907.2 is truncated.
        params.width = (context.resources.displayMetrics.widthPixels * widthRatio).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = gravity
        // Assigning the attributes back is what applies them to the window.
        window.attributes = params
    }
}
