/*
 * A base for fragments: onCreateView inflates the subclass's layout id and binds it with
 * ButterKnife, and the LoadingView calls show or hide one ProgressDialog. onDestroyView closes any
 * open dialog and then unbinds, so the dialog and the bound views are let go together with the
 * view.
 */
package com.melmetra.app.base;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melmetra.app.base.presenter.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Inflates and binds the fragment's layout and shows its presenter's loading state. */
public abstract class BaseFragment extends Fragment implements BasePresenter.LoadingView {
    /**
     * Set in onCreateView, so onDestroyView's unbind needs onCreateView to have run first.
     */
    private Unbinder unbinder;
    /**
     * Holds at most one dialog, because showLoading closes the previous one first; null means none
     * is showing.
     */
    private ProgressDialog loading;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Closed before the view goes, so the dialog does not outlive its window.
        dismissLoading();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void showLoading(String message) {
        dismissLoading();
        loading = ProgressDialog.show(getActivity(), null, message);
    }

    @Override
    public void dismissLoading() {
        if (loading != null) loading.dismiss();
        // Reset to null, so a second dismissLoading does nothing.
        loading = null;
    }
}
