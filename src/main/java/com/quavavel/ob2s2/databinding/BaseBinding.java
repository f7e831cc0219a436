package com.quavavel.ob2s2.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * What the data binding compiler writes into every binding class: the root tag, the pending-bindings
 * flag and the rebind on a change of an observed LiveData. A layout's variables are applied in apply().
 */
public abstract class BaseBinding extends ViewDataBinding {
    private boolean dirty;

    protected BaseBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        setRootTag(root);
        invalidateAll();
    }

    /** Applies the layout's variables to its views; a layout without variables has nothing to apply. */
    protected void apply() {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        apply();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    /** No BR ids are generated for this app: variables are set through their setters. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }
}
