/*
 * Base for dialogs built from a layout. Subclasses supply a layout id and set up the inflated view
 * in initView, which onCreateView calls before returning the view. newInstance builds a subclass
 * by reflection and attaches the arguments, and onStart stretches the window to full width.
 */
package com.torlazo.lewen.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog built from a layout; newInstance creates any subclass with its arguments.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public static BaseDialogFragment newInstance(Class<? extends BaseDialogFragment> clazz, Bundle args) {
        try {
            // The subclass needs an accessible no-argument constructor; without one, the
            // reflection error is rethrown as IllegalStateException.
            BaseDialogFragment fragment = clazz.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    /** Opens at the screen's width. */
    @Override
    public void onStart() {
        super.onStart();
        // The height wraps the content while the width fills the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
