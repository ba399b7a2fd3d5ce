/*
 * Binds the option-picker layout and routes title clicks to the presenter. The constructor maps
 * six views, creates one click callback with source id 1, and invalidateAll marks listener bit
 * 0x2. executeBindings attaches the listener to titleView only when bit 0x2 is dirty. Setting the
 * presenter only sets bit 0x1, and the click handler reads the presenter field when the click
 * happens, so a new presenter takes effect without reattaching the listener.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.generated.callback.OnClickListener;
import com.huawei.cbg.wp.ui.selectoption.base.ICbgOptionPresenter;

public class OptionSelectBindingImpl extends OptionSelectBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is not id-mapped; titleView comes from slot 1, and its tag is cleared after
        // mapping. tv_title lands in slot 3, which the constructor passes as confirmView.
        sViewsWithIds.put(R.id.view_status_bar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.divider_title_bar, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor and reused; source id 1 is handed back to
     * _internalCallbackOnClick on each click.
     */
    @Nullable
    public final View.OnClickListener mCallback25;
    public long mDirtyFlags = -1L;

    public OptionSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root at 0 plus slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OptionSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (View) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // This callback must exist before invalidateAll, because executeBindings installs this
        // object on titleView.
        mCallback25 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the listener bit. The presenter bit 0x1 stays clear because the listener does
            // not depend on the presenter.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is the presenter's variable id; setVariable returns false for any other id.
        if (5 == variableId) {
            setPresenter((ICbgOptionPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ICbgOptionPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Marks the presenter dirty. executeBindings tests only 0x2, so setting the presenter
            // alone changes nothing in the views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers registered on this binding that variable id 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter running in the meantime sets
            // bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so the listener is attached on a full rebind and not on
        // each presenter change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleView.setOnClickListener(mCallback25);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // presenter
        ICbgOptionPresenter Presenter = this.presenter;
        // presenter.closePage()
        boolean presenterJavaLangObjectNull = false;

        // The presenter is read when the click happens. A click before setPresenter, or after it
        // was set to null, does nothing.
        presenterJavaLangObjectNull = (Presenter) != (null);
        if (presenterJavaLangObjectNull) {
            Presenter.closePage();
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
