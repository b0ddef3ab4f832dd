package com.zalriro.tools.base;

/**
 * A presenter, joined to its view and model by MVPBaseFragment.
 */
public abstract class BasePresenter<V, M> {
    protected V mView;
    protected M mModel;

    public void setVM(V view, M model) {
        mView = view;
        mModel = model;
    }
}
