/*
 * Fills two in-memory lists with synthetic calibration and record rows for the current user and
 * inserts them in two bulk calls, records first. It then posts MSG_DISMISS_PROGRESS so the waiting
 * dialog is closed through DebugHandler.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.body.response.CalDataRes.ContentBean.TblAttApCalBean;
import com.obrozo.hafiz.modules.cloud.body.response.RecordDataRes.ContentBean.TblAttApRecordBean;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.calibration.AttApCalDataManager;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.stats.DayPeriod;

import java.util.ArrayList;
import java.util.List;

class SampleDataRunnable implements Runnable {

    final DebugActivity activity;

    SampleDataRunnable(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<TblAttApRecordBean> recordBeanList = new ArrayList<>();
        List<TblAttApCalBean> calBeanList = new ArrayList<>();

        long recordTimestamp = 1388524698000l;
        int duration = 10;
        float average = 100f;

        // 365 * 30 = 10950 iterations; each one adds a calibration bean and a record bean that
        // share one timestamp.
        long count = 365 * 30;
        for (int i = 0; i < count; i++) {
            TblAttApCalBean calBean = new TblAttApCalBean();
            calBean.setData_type(1);
            calBean.setTimestamp(recordTimestamp);
            calBeanList.add(calBean);

            //insert RecordBean data
            TblAttApRecordBean recordBean = new TblAttApRecordBean();

            String recordName = activity.getString(R.string.record_name_hint);

            recordBean.setTimestamp(recordTimestamp);
            recordBean.setStart_time(recordTimestamp);
            recordBean.setEnd_time(recordTimestamp);
            // Start, end and timestamp are equal, so a record spans no time. Only the time slot
            // varies, derived by DayPeriod; duration stays 10 and efficiency stays 100.
            recordBean.setTime_type(DayPeriod.getTimeSlot(recordTimestamp));
            recordBean.setEfficiency(average);
            recordBean.setName(recordName);
            recordBean.setDuration_time(duration);
            recordBeanList.add(recordBean);

            // Timestamps step by 8640000 per iteration, so the last row is 10949 × 8640000 =
            // 94,599,360,000 above the start.
            recordTimestamp += 8640000L;
        }

        AttApRecordManager.insertServerRecordsSynced(activity.contentResolver, UserSession.getUserId(), recordBeanList);
        AttApCalDataManager.insertSyncedCalList(activity.contentResolver, UserSession.getUserId(), calBeanList);

        activity.debugLogger.sendEmptyMessage(DebugHandler.MSG_DISMISS_PROGRESS);
    }
}
