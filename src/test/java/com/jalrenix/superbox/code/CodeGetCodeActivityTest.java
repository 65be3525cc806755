/*
 * Robolectric tests of the code generator screen: each test types into et_input_code, clicks a
 * button, runs the main looper, then checks the toast, the visibility of ll_result and the bitmap
 * in img_code_result. Generated codes are read back with ZXing's MultiFormatReader, so a test
 * passes only when the picture really decodes to the typed text. A logo comes from answering the
 * screen's image-picker intent with a temp PNG built by CodeMainActivityTest.picked. Native
 * graphics mode gives bitmaps real pixels for these reads.
 */
package com.jalrenix.superbox.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jalrenix.superbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeGetCodeActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh activity
     * taken through create, start and resume.
     */
    private final CodeGetCodeActivity activity = Robolectric.setupActivity(CodeGetCodeActivity.class);

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs work the click posted, such as toasts and view updates,
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap shown(int id) {
        // Throws ClassCastException if the view holds no BitmapDrawable, so it is called only
        // after a picture was set.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private String generate(int button, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.et_input_code)).setText(text);
        click(button);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_result).getVisibility());
        Bitmap code = shown(R.id.img_code_result);
        // The pixel array and RGBLuminanceSource below rely on this 400 x 400 size.
        assertEquals(400, code.getWidth());
        assertEquals(400, code.getHeight());
        int[] pixels = new int[400 * 400];
        code.getPixels(pixels, 0, 400, 0, 0, 400, 400);
        // decode throws when no code is found, and that fails the calling test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(400, 400, pixels)))).getText();
    }

    private void pickRedLogo() throws Exception {
        Bitmap logo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        click(R.id.tv_get_code_img);
        // Robolectric does not run the picker; the intent it started is taken here and answered by
        // hand.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // RESULT_OK with a file Uri to a 60 x 60 red PNG, which the screen takes as its logo.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, CodeMainActivityTest.picked(logo));
    }

    @Test
    public void plainCodeDecodesToTextAndEmptyTextToasts() throws Exception {
        click(R.id.tv_get_code_normal);
        // With empty text there is only a toast, and the result panel stays hidden.
        assertEquals("您还未输入要生成二维码的内容!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_result).getVisibility());

        // Chinese characters, a space and digits check that non-ASCII text survives encoding and
        // decoding.
        assertEquals("你好 QR 123", generate(R.id.tv_get_code_normal, "你好 QR 123"));
    }

    @Test
    public void pickedLogoIsShown() throws Exception {
        pickRedLogo();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_code_logo).getVisibility());
        // The centre pixel (30, 30) of the 60 x 60 logo must still be pure red, so the view shows
        // the picked image itself.
        assertEquals(Color.RED, shown(R.id.img_code_logo).getPixel(30, 30));
    }

    @Test
    public void logoCodeNeedsTextAndLogoAndStillDecodes() throws Exception {
        // Text is checked before the logo: with both missing, only the text toast appears.
        click(R.id.tv_get_code_with_img);
        assertEquals("您还未输入要生成二维码的内容!", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_input_code)).setText("带logo");
        click(R.id.tv_get_code_with_img);
        assertEquals("您还未上传需要设置的二维码logo!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_result).getVisibility());

        pickRedLogo();
        // The code must still decode although the logo covers its centre.
        assertEquals("https://example.com/带logo", generate(R.id.tv_get_code_with_img, "https://example.com/带logo"));
        // (200, 200) is the centre of the 400 x 400 code; the stub draws the logo there in an 80 x
        // 80 square from (160, 160) to (240, 240), so that pixel is red.
        assertEquals(Color.RED, shown(R.id.img_code_result).getPixel(200, 200));
    }

    @Test
    public void saveWritesPictureOrToastsWhenNothingToSave() throws Exception {
        click(R.id.tv_save_code);
        assertEquals("抱歉，暂无二维码可以保存!", ShadowToast.getTextOfLatestToast());

        // Makes a code first, so the save has a picture to write.
        generate(R.id.tv_get_code_normal, "save me");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        click(R.id.tv_save_code);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        // Each save writes one new file, so the test expects exactly one file in the pictures
        // folder.
        assertEquals(1, pictures.listFiles().length);
        assertTrue(pictures.listFiles()[0].length() > 0);
    }
}
