/*
 * Robolectric tests of the main screen, which scans a code through CaptureActivity, decodes a
 * picked image, shows the text in ll_result and offers links in a dialog. Each test clicks a
 * button, takes the intent the activity started, and feeds a result back through receiveResult,
 * idling the main looper so that toasts and dialogs appear. picked, also used by
 * CodeGetCodeActivityTest, stands in for the gallery by writing a bitmap to a temp PNG and
 * returning its file Uri. The last test also builds CodeForWebActivity from the intent the link
 * dialog started, to check the url that reaches the WebView.
 */
package com.jalrenix.superbox.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrenix.superbox.R;
import com.tianpeng.tp_adsdk.tpadmobsdk.ad.banner.ADMobGenBannerView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeMainActivityTest {

    /**
     * JUnit makes a new test instance per test, so each test starts with a fresh, resumed
     * activity.
     */
    private final CodeMainActivity activity = Robolectric.setupActivity(CodeMainActivity.class);

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the next intent the click started, or null if none; each call takes that intent
        // off Robolectric's queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void answer(Intent request, Intent result) {
        // Delivers the result straight to the activity's onActivityResult; the started activity
        // itself never runs.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shown() {
        // Fails unless the result panel is visible, so every caller also checks that the panel
        // opened.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_result).getVisibility());
        return ((TextView) activity.findViewById(R.id.tv_code_result)).getText().toString();
    }

    static Intent picked(Bitmap picture) throws Exception {
        // A file-scheme Uri needs no content provider under Robolectric.
        File file = File.createTempFile("pick", ".png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Closed before returning, so the whole PNG is on disk when the activity reads it.
        out.close();
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    public void startsFromLauncherWithButtonsAndBanner() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the launcher intent against the manifest checks that the main screen is the
        // app's launcher entry.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Activity started = Robolectric.buildActivity(CodeMainActivity.class,
                launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        assertEquals(CodeMainActivity.class.getName(), info.activityInfo.name);
        for (int id : new int[]{R.id.tv_scan_code, R.id.tv_img_code, R.id.tv_get_code}) {
            assertEquals(View.VISIBLE, started.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, started.findViewById(R.id.ll_result).getVisibility());
        ViewGroup banner = started.findViewById(R.id.bannerContainer);
        // The banner view must be the container's first child.
        assertTrue(banner.getChildAt(0) instanceof ADMobGenBannerView);
    }

    @Test
    public void scanShowsTextAndFailureToastsAndHides() {
        Intent scan = click(R.id.tv_scan_code);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // result_type 1 means success with result_string; this text is a plain digit string, not a
        // link, so no dialog follows.
        answer(scan, new Intent().putExtra("result_type", 1).putExtra("result_string", "6901234567892"));
        assertEquals("6901234567892", shown());
        assertNull(ShadowDialog.getLatestDialog());

        // result_type 2 is a failure: a toast, and the panel shown by the earlier result is hidden
        // again.
        answer(scan, new Intent().putExtra("result_type", 2));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_result).getVisibility());
    }

    @Test
    public void pickedImageIsDecodedOrToasts() throws Exception {
        Intent picker = click(R.id.tv_img_code);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // A 300 x 300 code made by the CodeUtils stub with no logo, which the activity must decode
        // from the file.
        answer(picker, picked(CodeUtils.createImage("图片里的二维码", 300, 300, null)));
        assertEquals("图片里的二维码", shown());

        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // An all-white image holds no code, so decoding fails.
        blank.eraseColor(0xFFFFFFFF);
        answer(picker, picked(blank));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_result).getVisibility());
    }

    @Test
    public void linkResultOpensPageOnConfirmOnly() {
        String url = "https://example.com/page";
        answer(click(R.id.tv_scan_code), new Intent().putExtra("result_type", 1).putExtra("result_string", url));
        // A link result brings up a confirm dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button's text must be tinted with colorPrimary.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        // Cancel closes the dialog and starts no activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // ShowDialog is static and returns the dialog, so a second one is opened directly instead
        // of scanning again.
        dialog = (AlertDialog) CodeMainActivity.ShowDialog(activity, "结果为链接，是否跳转查看", url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm must start CodeForWebActivity.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(CodeForWebActivity.class.getName(), web.getComponent().getClassName());
        // The page is built from that very intent, so the url the dialog put into it must reach
        // loadUrl.
        Activity page = Robolectric.buildActivity(CodeForWebActivity.class, web).setup().get();
        // The WebView set as content view is the first child of android.R.id.content.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void generatorButtonOpensGenerator() {
        // The generator button must start CodeGetCodeActivity.
        assertEquals(CodeGetCodeActivity.class.getName(), click(R.id.tv_get_code).getComponent().getClassName());
    }
}
