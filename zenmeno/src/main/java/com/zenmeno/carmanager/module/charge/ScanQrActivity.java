/*
 * Returns the decoded QR text to the caller instead of handling it here. The text goes into the
 * "qrResult" extra with RESULT_OK, and the activity finishes.
 */
package com.zenmeno.carmanager.module.charge;

import android.content.Intent;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.LogUtils;
import com.google.zxing.Result;
import com.zenmeno.carmanager.common.qrcode.CaptureActivity;

public class ScanQrActivity extends CaptureActivity {

    @Override
    public void handleDecodeInternally(Result result, Bitmap barcode) {
        LogUtils.e("handleDecodeInternally " + result.getText());
        Intent intent = new Intent();
        intent.putExtra("qrResult", result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
