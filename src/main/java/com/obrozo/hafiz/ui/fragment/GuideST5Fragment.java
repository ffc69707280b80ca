/*
 * Shows the final guide page, whose button ends the guide. bind after inflation fills the fields,
 * populateViews then sets the image, title, text and button label, and onDestroyView unbinds. A
 * tap on the button records that the guide was seen, sets the device state level, opens
 * HomeActivity and closes the current activity.
 */
package com.obrozo.hafiz.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.DeviceState;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.ui.activity.HomeActivity;

public class GuideST5Fragment extends Fragment {

    /**
     * Package-private so the binder in this package can set these fields; unlike the previous
     * page, the button stays visible here and gets a label.
     */
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_info)
    TextView tv_info;
    @Bind(R.id.tv_btn)
    TextView tv_btn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_guide_st, container, false);
        ButterKnife.bind(this, view);
        // Runs only after binding, since it dereferences every bound field.
        populateViews();
        return view;
    }

    private void populateViews() {
        iv_icon.setBackgroundResource(R.mipmap.iintro_05);
        tv_title.setText(R.string.st_guide_title5);
        tv_info.setText(R.string.st_guide_info5);
        tv_btn.setText(R.string.st_guide_btn5);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_btn:
                // Clears the FIRST_TIME_USE_ST flag before navigating, so the stored flag is
                // already false when the activity finishes.
                PreferenceStore.putBoolean("FIRST_TIME_USE_ST", false);
                // The level is set before startActivity, so it is in place by the time
                // HomeActivity is created.
                DeviceState.getInstance().setLevel(1);
                startActivity(new Intent(getActivity(), HomeActivity.class));
                // Finishing removes this activity from the back stack, so Back from HomeActivity
                // does not return to the guide.
                getActivity().finish();
                break;
        }
    }
}
