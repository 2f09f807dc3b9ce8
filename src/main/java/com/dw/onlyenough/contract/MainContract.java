/*
 * Pairs an empty view interface with a presenter that adds nothing to its base.
 */
package com.dw.onlyenough.contract;

import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;

public interface MainContract {
    interface iView extends BaseView {
    }

    class Presenter extends BasePresenter<iView> {
    }
}
