/* Stand-in for the OCR camera library (com.gamerole.orcameralib), which no registry serves: only the members this app calls. */
package com.gamerole.orcameralib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The capture screen for a document or card. There is no camera here: 拍照 (android:id/button1)
 * writes a plain grey JPEG to the extra "outputFilePath" and returns RESULT_OK with "type" (the
 * extra "contentType" handed in) and "CONTENT_TYPE_DEGREE" 0; 取消 (android:id/button2) returns
 * RESULT_CANCELED.
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView hint = new TextView(this);
        hint.setText("请将证件置于取景框内");
        hint.setTextColor(Color.WHITE);
        root.addView(hint);
        Button shoot = new Button(this);
        shoot.setId(android.R.id.button1);
        shoot.setText("拍照");
        shoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        root.addView(shoot);
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    private void takePicture() {
        String path = getIntent().getStringExtra("outputFilePath");
        Bitmap picture = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra("type", getIntent().getStringExtra("contentType"));
        result.putExtra("CONTENT_TYPE_DEGREE", 0);
        setResult(RESULT_OK, result);
        finish();
    }
}
