package com.jalrenix.superbox.code;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrenix.superbox.R;
import com.qq.e.ads.banner.BannerView;
import com.tianpeng.tp_adsdk.tpadmobsdk.ad.banner.ADMobGenBannerView;
import com.tianpeng.tp_adsdk.tpadmobsdk.ad.listener.ADMobGenBannerAdListener;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/*
 * 二维码/条形码 扫描功能实现类
 *
 * */
public class CodeMainActivity extends AppCompatActivity {
    @BindView(R.id.tv_code_result)
    TextView tvCodeResult;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    /**
     * Log tag used by every banner listener message.
     */
    private static final String TAG = "ADMobGen_Log";
    private ADMobGenBannerView adMobGenBannerView;
    private final static int REQUEST_CODE = 1;
    private final static int REQUEST_IMAGE = 2;
    /**
     * Container that receives the banner view; it is looked up directly with findViewById rather
     * than bound.
     */
    ViewGroup bannerContainer;
    BannerView bv;
    String posId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_aty_main);
        ButterKnife.bind(this);
        bannerContainer = this.findViewById(R.id.bannerContainer);
        adMobGenBannerView = new ADMobGenBannerView(this);
        // The listener callbacks only log; no ad event changes what the screen shows.
        adMobGenBannerView.setListener(new ADMobGenBannerAdListener() {
            @Override
            public void onADExposure() {
                Log.e(TAG, "广告展示曝光回调，但不一定是曝光成功了，比如一些网络问题导致上报失败 ::::: ");
            }

            @Override
            public void onADFailed(String errMsg) {
                Log.e(TAG, "广告获取失败了 ::::: " + errMsg);
            }

            @Override
            public void onADReceiv() {
                Log.e(TAG, "广告获取成功了 ::::: ");
            }

            @Override
            public void onADClick() {
                Log.e(TAG, "广告被点击了 ::::: ");
            }

            @Override
            public void onAdClose() {
                Log.e(TAG, "广告被关闭了，改回调不一定会有 ::::: ");
            }
        });
        //将广告View加入到指定的容器中
        bannerContainer.addView(adMobGenBannerView);
        //启动广告获取
        adMobGenBannerView.loadAd();

    }

    @OnClick({R.id.tv_scan_code, R.id.tv_img_code, R.id.tv_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scan_code:
                // 二维码扫码
                Intent intent = new Intent(this, CaptureActivity.class);
                // The scanner returns its outcome in the result Intent's extras, which
                // onActivityResult reads under REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.tv_img_code:
                // 图片二维码识别
                Intent intentImg = new Intent(Intent.ACTION_GET_CONTENT);
                intentImg.addCategory(Intent.CATEGORY_OPENABLE);
                intentImg.setType("image/*");
                // The picked image URI comes back under REQUEST_IMAGE and is decoded from a file
                // path.
                startActivityForResult(intentImg, REQUEST_IMAGE);
                break;
            case R.id.tv_get_code:
                // 生成二维码
                startActivity(new Intent(this,CodeGetCodeActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A null Intent, or one without extras, leaves the screen as it was.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // A result_type of 1 carries the decoded text in result_string, and 2 marks a
                // failed decode. getInt returns 0 when the key is absent, so such a bundle falls
                // through both branches and changes nothing.
                if (bundle.getInt("result_type") == 1) {
                    String code = bundle.getString("result_string");
                    llResult.setVisibility(View.VISIBLE);
                    tvCodeResult.setText(code);
                    if (code != null && (code.startsWith("http://")||code.startsWith("https://")))
                        ShowDialog(this, "结果为链接，是否跳转查看", code);

                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_SHORT).show();
                    llResult.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == REQUEST_IMAGE) {
            if (data != null) {
                Uri uri = data.getData();
                try {
                    // 图片二维码分析
                    CodeUtils.analyzeBitmap(FileUtils.getRealFilePath(this, uri), new CodeUtils.AnalyzeCallback() {

                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            llResult.setVisibility(View.VISIBLE);
                            tvCodeResult.setText(result);
                            if (result.startsWith("http://")||result.startsWith("https://"))
                                ShowDialog(CodeMainActivity.this, "结果为链接，是否跳转查看", result);
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            llResult.setVisibility(View.GONE);
                            Toast.makeText(CodeMainActivity.this, "解析二维码失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    llResult.setVisibility(View.GONE);
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * @param message 统一提示信息
     * @desc 自定义提示框
     */
    public static Dialog ShowDialog(final Context context, String message, final String url) {

        // Builds and shows a confirm dialog: the positive button opens CodeForWebActivity with the
        // link in the "url" extra, and the negative button only dismisses. show() is called inside
        // the chain because getButton returns null until the dialog is shown, and the recoloring
        // below needs the buttons.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("请确认")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转链接
                        context.startActivity(new Intent(context, CodeForWebActivity.class).putExtra("url", url));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        // Button colors come from app resources: primary for confirm, gray for cancel.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                context.getResources().getColor(R.color.colorPrimary));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                context.getResources().getColor(R.color.gray_9));
        // Returned to callers, though both call sites in this class ignore it.
        return dialog;
    }
    @Override
    protected void onDestroy() {
        // Releases the banner view created in onCreate before the activity's own teardown runs.
        if(adMobGenBannerView!=null){
            adMobGenBannerView.destroy();
        }
        super.onDestroy();
    }


}
