/*
 * Builds a QR code image from the text the user types, optionally with a logo picked from the
 * device's images, shows it, and can save it to the gallery. Every button click arrives at one
 * onClick handler, which branches on the view id. Picking a logo goes out through the system
 * content picker and comes back in onActivityResult, which stores the decoded bitmap in photoBmp
 * and reveals the logo preview. Both generate actions write the newest image to mBitmap and show
 * the result panel, and saving goes ahead only once that panel is visible and mBitmap is set.
 */
package com.jalrenix.superbox.code;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrenix.superbox.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 生成二维码
 */
public class CodeGetCodeActivity extends AppCompatActivity {
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.img_code_logo)
    ImageView imgCodeLogo;
    @BindView(R.id.img_code_result)
    ImageView imgCodeResult;
    /**
     * Holds the last generated QR bitmap; each successful generation replaces it, and the save
     * action reads it.
     */
    private Bitmap mBitmap;

    private final static int REQUEST_CODE = 1;
    /**
     * Request code for the logo image picker; onActivityResult acts only on this value.
     */
    private final static int REQUEST_IMAGE = 2;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_aty_get_code);
        // Must follow setContentView, because binding looks up the annotated views in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_get_code_img, R.id.tv_get_code_normal, R.id.tv_get_code_with_img, R.id.tv_save_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code_img:
                // Opens the system picker for any openable image; the result comes back through
                // onActivityResult with REQUEST_IMAGE.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
            case R.id.tv_get_code_normal:
                String inputStr = etInputCode.getText().toString();
                // Empty text stops here with a toast and leaves any earlier result on screen
                // unchanged.
                if (TextUtils.isEmpty(inputStr)) {
                    Toast.makeText(this, "您还未输入要生成二维码的内容!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passing null as the last argument produces a code without a logo, 400 by 400
                // pixels.
                mBitmap = CodeUtils.createImage(inputStr, 400, 400,null);
                imgCodeResult.setImageBitmap(mBitmap);
                llResult.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_get_code_with_img:
                String inputStr2 = etInputCode.getText().toString();
                if (TextUtils.isEmpty(inputStr2)) {
                    Toast.makeText(this, "您还未输入要生成二维码的内容!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The logo preview becomes visible only after a picker result is handled in
                // onActivityResult, so its visibility is the test that a logo was chosen.
                if (imgCodeLogo.getVisibility() != View.VISIBLE) {
                    Toast.makeText(this, "您还未上传需要设置的二维码logo!", Toast.LENGTH_SHORT).show();
                    return;
                }
                mBitmap = CodeUtils.createImage(inputStr2, 400, 400, photoBmp);
                imgCodeResult.setImageBitmap(mBitmap);
                llResult.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_save_code:
                // Both checks must pass: the visible panel shows a result was displayed, and
                // mBitmap must be non-null before it can be saved.
                if (llResult.getVisibility() != View.VISIBLE || mBitmap == null) {
                    Toast.makeText(this, "抱歉，暂无二维码可以保存!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 保存
                int status = FileUtils.saveImageToGallery(this, mBitmap);
                // Only a return value of 2 counts as success; any other status shows the failure
                // toast.
                if (status == 2) {
                    Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "保存失败!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Logo chosen from the picker; it stays null until an image is decoded, and it keeps the
     * previous pick if a later result has no data URI.
     */
    Bitmap photoBmp=null;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_IMAGE) {
            if (data != null) {
                try {
                    if (data != null) {
                        if (data.getData() != null) {
                            Uri inputPhotoUri = data.getData();
                            photoBmp = FileUtils.getBitmapFormUri(this, inputPhotoUri);
                        }
                    }
                    // These two lines run for any non-null result, but an exception while decoding
                    // skips both, so the preview stays as it was.
                    imgCodeLogo.setVisibility(View.VISIBLE);
                    imgCodeLogo.setImageBitmap(photoBmp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
