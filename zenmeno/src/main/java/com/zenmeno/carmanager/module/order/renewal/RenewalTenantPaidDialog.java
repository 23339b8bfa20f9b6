/*
 * Shows a confirm dialog about the tenant's offline renewal payment and reports which button was
 * tapped to a callback set beforehand. The callback lives only in a field, so a recreated fragment
 * starts with none and its taps reach nothing until it is set again.
 */
package com.zenmeno.carmanager.module.order.renewal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks whether the tenant has paid the renewal offline; the answer goes to the callback.
 */
public class RenewalTenantPaidDialog extends DialogFragment {
    /**
     * May be null; each button checks it before calling.
     */
    private RenewalTenantPaidDialogCallback mCallback;

    public void setRenewalTenantPaidDialogCallback(RenewalTenantPaidDialogCallback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The negative button maps to onDialogCancel and the positive one to onDialogEnsure, and
        // either tap closes the dialog. Closing it with back or a tap outside calls neither
        // method.
        return new AlertDialog.Builder(getActivity())
                .setTitle("租客已支付")
                .setMessage("确认租客已线下支付续租费用？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (mCallback != null) mCallback.onDialogCancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (mCallback != null) mCallback.onDialogEnsure();
                    }
                })
                .create();
    }

    /**
     * Implemented by whoever shows the dialog; one method runs for each button tap.
     */
    public interface RenewalTenantPaidDialogCallback {
        void onDialogCancel();

        void onDialogEnsure();
    }
}
