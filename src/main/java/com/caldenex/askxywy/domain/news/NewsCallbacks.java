/*
 * Declares a list callback that receives loaded news items and signals for the loading, loaded and
 * no-more states.
 */
package com.caldenex.askxywy.domain.news;

import com.caldenex.askxywy.domain.Callbacks;

import java.util.List;

public interface NewsCallbacks extends Callbacks {
    interface ListCallback<T> extends LifecycleCallbacks<T> {
        void onListLoaded(List<T> data);

        void showLoading();

        void hideLoading();

        void showNoMore();
    }
}
