/*
 * Connects CodeGetCodeActivity's annotated fields and click handler to the views under a given
 * root view, and later releases them. The constructor looks up each required view by id. It
 * assigns four views to the activity's fields and wires four buttons to forward clicks to the
 * activity's single onClick. unbind reverses each step and can run once per instance; a second
 * call throws.
 */
package com.jalrenix.superbox.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrenix.superbox.R;

public class CodeGetCodeActivity_ViewBinding<T extends CodeGetCodeActivity> implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; it becomes null after unbind, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * The button views are kept so that unbind can remove their listeners.
     */
    private View viewGetCodeImg;
    private View viewGetCodeNormal;
    private View viewGetCodeWithImg;
    private View viewSaveCode;

    @UiThread
    public CodeGetCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // belongs to another view type, so a layout mismatch shows up at bind time.
        target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
        target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
        target.imgCodeLogo = Utils.findRequiredViewAsType(source, R.id.img_code_logo, "field 'imgCodeLogo'", ImageView.class);
        target.imgCodeResult = Utils.findRequiredViewAsType(source, R.id.img_code_result, "field 'imgCodeResult'", ImageView.class);
        viewGetCodeImg = Utils.findRequiredView(source, R.id.tv_get_code_img, "method 'onClick'");
        // The debouncing listener ignores rapid repeat clicks, so a double tap does not open the
        // image picker twice.
        viewGetCodeImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewGetCodeNormal = Utils.findRequiredView(source, R.id.tv_get_code_normal, "method 'onClick'");
        viewGetCodeNormal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewGetCodeWithImg = Utils.findRequiredView(source, R.id.tv_get_code_with_img, "method 'onClick'");
        viewGetCodeWithImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSaveCode = Utils.findRequiredView(source, R.id.tv_save_code, "method 'onClick'");
        viewSaveCode.setOnClickListener(new DebouncingOnClickListener() {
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
        // Guards against a second unbind, by which time target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llResult = null;
        target.etInputCode = null;
        target.imgCodeLogo = null;
        target.imgCodeResult = null;

        // Each listener is cleared before the reference is dropped, so the view no longer holds
        // the anonymous listener that captures the activity.
        viewGetCodeImg.setOnClickListener(null);
        viewGetCodeImg = null;
        viewGetCodeNormal.setOnClickListener(null);
        viewGetCodeNormal = null;
        viewGetCodeWithImg.setOnClickListener(null);
        viewGetCodeWithImg = null;
        viewSaveCode.setOnClickListener(null);
        viewSaveCode = null;

        this.target = null;
    }
}
