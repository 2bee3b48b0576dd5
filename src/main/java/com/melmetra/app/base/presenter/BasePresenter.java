/*
 * A base presenter that holds one view between attachView and detachView. Its loading calls are
 * dropped while no view is attached, so an answer that arrives after the screen is gone reaches
 * nothing.
 */
package com.melmetra.app.base.presenter;

/** Holds the attached view and hands the loading state on to it. */
public abstract class BasePresenter<V extends BasePresenter.LoadingView> {
    public interface LoadingView {
        void showLoading(String message);

        void dismissLoading();
    }

    /**
     * Null while detached; isAttached reports whether it is set.
     */
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isAttached() {
        return mView != null;
    }

    public void showLoading(String message) {
        if (isAttached()) mView.showLoading(message);
    }

    public void dismissLoading() {
        if (isAttached()) mView.dismissLoading();
    }
}
