/*
 * Binds the login page layout's views for androidx data binding. A static table gives each layout
 * view id a slot index, the public constructor maps the inflated view tree into a 28-slot array,
 * and the private constructor casts those slots into the base class fields, keeping slot 0 as the
 * root LinearLayout. Dirty flags track pending work under the instance lock: invalidateAll sets
 * them and requests a rebind, hasPendingBindings reports them, and executeBindings clears them
 * without pushing any values. setVariable reports success for any id without storing anything, and
 * onFieldChange reports no change.
 */
package com.huawei.cbg.phoenix.login.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoginPageBinding extends LoginPageBindingBase{

    /**
     * Null means the layout has no included sub-layouts to map.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each layout view id to its slot in the bindings array; slots run 1 to 27 because slot 0
     * is the root view.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.iv_back, 1);
        viewIds.put(R.id.tv_title, 2);
        viewIds.put(R.id.ll_phone, 3);
        viewIds.put(R.id.tv_phone, 4);
        viewIds.put(R.id.ll_phone_code, 5);
        viewIds.put(R.id.et_phone_code, 6);
        viewIds.put(R.id.iv_clean_pw, 7);
        viewIds.put(R.id.btn_phone_send, 8);
        viewIds.put(R.id.btn_confirm_phone, 9);
        viewIds.put(R.id.ll_mail, 10);
        viewIds.put(R.id.tv_mail, 11);
        viewIds.put(R.id.ll_mail_code, 12);
        viewIds.put(R.id.et_mail_code, 13);
        viewIds.put(R.id.iv_mail_clean_pw, 14);
        viewIds.put(R.id.btn_mail_send, 15);
        viewIds.put(R.id.btn_confirm_mail, 16);
        viewIds.put(R.id.ll_id, 17);
        viewIds.put(R.id.et_phone_id, 18);
        viewIds.put(R.id.iv_id_clean_pw, 19);
        viewIds.put(R.id.iv_id_eye_pw, 20);
        viewIds.put(R.id.btn_confirm_id, 21);
        viewIds.put(R.id.btn_phone_switch, 22);
        viewIds.put(R.id.btn_mail_switch, 23);
        viewIds.put(R.id.btn_id_switch, 24);
        viewIds.put(R.id.tv_login_ui_tips, 25);
        viewIds.put(R.id.tv_prompt_message, 26);
        viewIds.put(R.id.tv_not_ver_tips, 27);
    }

    /**
     * Starts at -1 (all bits set), so a binding reports pending work even before invalidateAll
     * narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    public LoginPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 28 slots are 27 table entries plus the root at index 0.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 28, includes, viewIds));
    }

    // Receives the views mapped from the layout so they can be handed to the base constructor.
    private LoginPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // The argument order follows the base constructor's parameters, not slot order, and each
        // cast must match the view at that slot (for example slot 21 is btn_confirm_id, a Button);
        // a mismatch fails with ClassCastException at construction.
        super(bindingComponent, view, 0, (Button) bindings[21], (Button) bindings[16], (Button) bindings[9],
                (TextView) bindings[24], (Button) bindings[15], (TextView) bindings[23], (Button) bindings[8],
                (TextView) bindings[22], (EditText) bindings[13], (EditText) bindings[6], (EditText) bindings[18],
                (ImageButton) bindings[1], (ImageButton) bindings[7], (ImageButton) bindings[19],
                (ImageButton) bindings[20], (ImageButton) bindings[14], (LinearLayout) bindings[17],
                (LinearLayout) bindings[10], (LinearLayout) bindings[12], (LinearLayout) bindings[3],
                (LinearLayout) bindings[5], (TextView) bindings[25], (TextView) bindings[11], (TextView) bindings[27],
                (TextView) bindings[4], (TextView) bindings[26], (TextView) bindings[2]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // The root's tag is cleared here, and setRootTag then ties this binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing the read in hasPendingBindings and the clear in
        // executeBindings.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, so hasPendingBindings returns false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }
}
