/*
 * Listens for activity resumes and, when one arrives for the top-up's host activity while
 * TopupView.awaitingReturn is set, clears the flag and calls getOrder once.
 */
package com.cytatec.game.view;

import android.app.Activity;

import com.cytatec.game.login.ActivityLifecycleAdapter;

final class TopupReturnCallback extends ActivityLifecycleAdapter {
    final TopupView topupView;

    TopupReturnCallback(TopupView topupView) {
        this.topupView = topupView;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (TopupView.awaitingReturn && activity == topupView.hostActivity) {
            // Clearing the flag first means a later resume does not query again.
            TopupView.awaitingReturn = false;
            topupView.getOrder();
        }
    }
}
