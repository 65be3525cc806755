/*
 * Stand-in for lib_zxing's camera scanner. There is no camera here, so the image file that the
 * starting intent's data names is taken as the camera's frame and decoded through CodeUtils. It
 * finishes with result_type 1 and result_string, or result_type 2 when nothing decodes or no frame
 * is given.
 */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent result = new Intent().putExtra("result_type", 2);
        if (getIntent().getData() != null) {
            CodeUtils.analyzeBitmap(getIntent().getData().getPath(), new CodeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, String text) {
                    result.putExtra("result_type", 1).putExtra("result_string", text);
                }

                @Override
                public void onAnalyzeFailed() {
                }
            });
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
