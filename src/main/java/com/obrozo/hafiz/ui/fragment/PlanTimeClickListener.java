/*
 * Confirm button of the plan-time dialog. A goal of zero shows an info toast and leaves the dialog
 * open. Any other goal closes the dialog and, if the device manager allows a start, resets
 * PomoInfo, starts a timed session with that goal, starts the sprint and increments the trial
 * count.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.modules.model.PomoInfo;
import com.obrozo.hafiz.ui.widget.PlanTimeDialog;

import es.dmoral.toasty.Toasty;

class PlanTimeClickListener implements View.OnClickListener {
  final HomeFragment fragment;
  final PlanTimeDialog dialog;

  PlanTimeClickListener(HomeFragment homeFragment, PlanTimeDialog planTimeDialog) {
    fragment = homeFragment;
    dialog = planTimeDialog;
  }

  @Override
  public void onClick(View p1) {
    int goal = dialog.getGoal();
    if (goal == 0) {
      Toasty.info(fragment.getActivity(), fragment.getString(R.string.set_plan_time_error), Toast.LENGTH_SHORT).show();
    } else {
      dialog.dismiss();

      // Requires ServiceHolder.deviceManager to be set. If canStart returns false, the dialog is
      // already closed and nothing starts.
      if (ServiceHolder.deviceManager.canStart()) {
        PomoInfo.reset();

        fragment.startTimedSession(goal);
        fragment.startSprint();
        fragment.incrementTrialCount();
      }
    }
  }
}
