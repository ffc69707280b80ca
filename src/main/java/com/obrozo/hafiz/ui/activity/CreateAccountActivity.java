/*
 * Registration screen that shows CreateAccountFragment under a title and closes on back or on a
 * finish event. It registers with the default EventBus in onCreate and unregisters in onDestroy.
 * While registered, an ActivityFinishEvent naming this screen or GetParentCodeActivity makes it
 * post a LOGIN_ACTIVITY finish event, close AppLogger and finish.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.event.ActivityFinishEvent;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.ui.fragment.CreateAccountFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateAccountActivity extends Activity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;


    private CreateAccountFragment fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitle();
        showFragment();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate. Without it, the default bus keeps a reference to
        // the destroyed activity and can still deliver events to it.
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.back})
    public void onClick() {
        finish();
    }

    private void initTitle() {
        titleTv.setText(getString(R.string.register));
    }

    private void showFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragment = new CreateAccountFragment();
        // replace, not add, so a recreated activity swaps in one fresh fragment instead of
        // stacking a second one.
        transaction.replace(R.id.fragment_layout, fragment);
        transaction.commit();
    }


    /**
     * Delivered on the main thread, so finish can be called directly. Matching is by exact string,
     * so "CreateAccountActivity" must equal the name the poster uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(ActivityFinishEvent event) {
        String act = event.activityName;
        if ("CreateAccountActivity".equals(act)
                || GetParentCodeActivity.TAG.equals(act)) {
            EventBus.getDefault().post(new ActivityFinishEvent("LOGIN_ACTIVITY"));
            AppLogger.close();
            finish();
        }
    }


}
