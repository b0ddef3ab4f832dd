/*
 * Builds the presenter and model by reflection, reading the concrete subclass's type arguments. It
 * then calls a lazy-init hook once the activity exists. The order is: onAttach keeps the context,
 * onCreate creates the presenter and model and joins them, and onActivityCreated calls
 * initLazyView. The kept context is also used to show and hide the soft keyboard.
 */
package com.zalriro.tools.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A fragment that creates the presenter P and model M named by its subclass's type arguments and
 * joins them with itself as the view.
 */
public abstract class MVPBaseFragment<P extends BasePresenter, M> extends Fragment {
    protected P mPresenter;
    protected M mModel;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This yields the arguments only when the concrete class directly extends MVPBaseFragment
        // with real types, for example X extends MVPBaseFragment<LoginPresenter, LoginModel>. A
        // deeper subclass or a raw extension fails this cast.
        Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        try {
            // newInstance needs a public no-argument constructor on both classes; if it fails, the
            // reflective error is rethrown as IllegalStateException.
            mPresenter = ((Class<P>) types[0]).newInstance();
            mModel = ((Class<M>) types[1]).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The fragment passes itself as the view, so the subclass must implement the presenter's
        // view interface. The raw BasePresenter type keeps the compiler from checking this.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLazyView(savedInstanceState);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void hideSoftInput() {
        // Does nothing when no view has focus, because there is then no window token to hide the
        // keyboard from.
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            inputMethodManager().hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showSoftInput(View view) {
        // Focus is requested first because the input method only shows for the focused view.
        view.requestFocus();
        inputMethodManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    protected abstract void initLazyView(Bundle savedInstanceState);
}
