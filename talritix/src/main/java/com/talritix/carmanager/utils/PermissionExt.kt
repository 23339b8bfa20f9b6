package com.talritix.carmanager.utils

import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.talritix.carmanager.databinding.DialogPermissionBinding
import com.talritix.carmanager.permission.PermissionUtils

/**
 * Runs [action](true) at once when [permissions] are held; otherwise explains why first (see
 * [showPermissionDialog]).
 */
fun checkPermission(
    fragment: Fragment,
    permissions: Array<String>,
    explain: String,
    settingsHint: String,
    action: (Boolean) -> Unit
) {
    if (PermissionUtils.hasSelfPermissions(fragment.requireContext(), *permissions)) {
        action(true)
    } else {
        showPermissionDialog(fragment, permissions, explain, settingsHint, action)
    }
}

/**
 * A dialog says [explain]; on agreeing the system asks for [permissions] and [action] hears whether
 * all were granted (a refusal also shows [settingsHint]); declining the dialog is action(false).
 */
fun showPermissionDialog(
    fragment: Fragment,
    permissions: Array<String>,
    explain: String,
    settingsHint: String,
    action: (Boolean) -> Unit
) {
    val context = fragment.requireContext()
    val binding = DialogPermissionBinding.inflate(LayoutInflater.from(context))
    val dialog = DialogUtils.getCenterDialog(context, binding, 0.84, false)
    binding.tvContent.text = explain
    binding.btnNo.setOnClickListener {
        dialog.dismiss()
        action(false)
    }
    binding.btnYes.setOnClickListener {
        dialog.dismiss()
        val registry = fragment.requireActivity().activityResultRegistry
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = registry.register(
            "permission_${System.nanoTime()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val granted = result.isNotEmpty() && result.values.all { it }
            if (!granted) toast(fragment, settingsHint)
            action(granted)
        }
        launcher.launch(permissions)
    }
    dialog.show()
}
