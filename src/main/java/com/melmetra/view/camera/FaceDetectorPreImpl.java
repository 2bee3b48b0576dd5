/*
 * An abstract presenter base that adds nothing to BasePresenter's view handling.
 */
package com.melmetra.view.camera;

import com.melmetra.app.base.presenter.BasePresenter;

public abstract class FaceDetectorPreImpl<V extends BasePresenter.LoadingView> extends BasePresenter<V> {
}
