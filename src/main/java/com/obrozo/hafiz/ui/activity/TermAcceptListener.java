/*
 * Accept callback for HomeActivity's terms dialog. It closes the current dialog, advances
 * policyIndex and shows the next policy while the index is below policyCount. For example, with
 * policyCount 2, accepting index 0 shows index 1, and accepting that shows nothing more.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.hafiz.ui.widget.TermOfUseDialog.AcceptListener;

class TermAcceptListener implements AcceptListener {
    final HomeActivity activity;

    TermAcceptListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept() {
        activity.termOfUseDialog.dismiss();
        activity.policyIndex++;
        if(activity.policyIndex < activity.policyCount) {
            activity.showPolicy(activity.policies.get(activity.policyIndex));
        }
    }
}
