/*
 * Runnable that GroupListCallback posts to the handler, so selectGroup runs after pendingGroup has
 * been set.
 */
package com.obrozo.hafiz.ui.activity;

class GroupListPostTask implements Runnable {

    final GroupListCallback callback;

    GroupListPostTask(GroupListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.selectGroup();
    }
}
