package com.talritix.carmanager.utils

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.talritix.carmanager.base.BaseApplication

/**
 * Shows [msg] briefly; [owner] is the Fragment or Context asking, else the application is used.
 */
fun toast(owner: Any, msg: String) {
    val context: Context = when (owner) {
        is Fragment -> owner.context ?: BaseApplication.instance
        is Context -> owner
        else -> BaseApplication.instance
    }
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
