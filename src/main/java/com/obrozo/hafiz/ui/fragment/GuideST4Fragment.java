/*
 * Shows one guide page whose image, title and text are set from fixed resources, with the action
 * button hidden. Its views come from the shared guide layout through ButterKnife: binding happens
 * right after inflation and is released in onDestroyView.
 */
package com.obrozo.hafiz.ui.fragment;

import android.app.Fragment;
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

public class GuideST4Fragment extends Fragment {

    /**
     * Fields are package-private so the binder in this package can assign them; they are null
     * until bind and again after unbind.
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
        // Binding must come before populateViews, which reads every bound field and would
        // otherwise hit null.
        ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    private void populateViews() {
        iv_icon.setBackgroundResource(R.mipmap.iintro_04);
        tv_title.setText(R.string.summary);
        tv_info.setText(R.string.st_guide_info4);
        // INVISIBLE hides the button yet keeps its space in the shared layout, so the page lines
        // up with the other guide pages.
        tv_btn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view hierarchy is torn down, so the fragment no longer
        // references views that are gone.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            
        }
    }
}
