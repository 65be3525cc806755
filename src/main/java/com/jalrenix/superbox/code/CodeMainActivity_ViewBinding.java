/*
 * Connects CodeMainActivity's result text and panel fields, and its three buttons, to views under
 * a given root. Each button forwards its clicks to the activity's onClick, which branches on the
 * id. unbind clears the fields and listeners and may run only once.
 */
package com.jalrenix.superbox.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrenix.superbox.R;

public class CodeMainActivity_ViewBinding<T extends CodeMainActivity> implements Unbinder {
    /**
     * Cleared at the end of unbind; a null target marks the bindings as already released.
     */
    protected T target;

    private View viewScanCode;
    private View viewImgCode;
    private View viewGetCode;

    @UiThread
    public CodeMainActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // A missing or mistyped view throws here, naming the field, rather than failing later on
        // first use.
        target.tvCodeResult = Utils.findRequiredViewAsType(source, R.id.tv_code_result, "field 'tvCodeResult'", TextView.class);
        target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
        viewScanCode = Utils.findRequiredView(source, R.id.tv_scan_code, "method 'onClick'");
        // Debounced so that a quick double tap does not start the scanner twice.
        viewScanCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewImgCode = Utils.findRequiredView(source, R.id.tv_img_code, "method 'onClick'");
        viewImgCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewGetCode = Utils.findRequiredView(source, R.id.tv_get_code, "method 'onClick'");
        viewGetCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCodeResult = null;
        target.llResult = null;

        // Removing each listener drops the view's hold on the forwarding listener, which
        // references the activity.
        viewScanCode.setOnClickListener(null);
        viewScanCode = null;
        viewImgCode.setOnClickListener(null);
        viewImgCode = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;

        this.target = null;
    }
}
