/*
 * Guide page that reuses fragment_guide_st with its own image and strings: the view is inflated
 * and bound in onCreateView, filled by setupContent, and unbound in onDestroyView.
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

/**
 * Fourth page of the tracker guide: a tracked session; its button is hidden.
 */
public class GuideEL3Fragment extends Fragment {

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
        View view = inflater.inflate(R.layout.fragment_guide_st, container, false);
        // Binding has to come before setupContent, whose field accesses would otherwise hit null.
        ButterKnife.bind(this, view);
        setupContent();
        return view;
    }

    private void setupContent() {
        // Set as a background, the picture is stretched to the view's bounds.
        iv_icon.setBackgroundResource(R.mipmap.guide_3);
        tv_title.setText(R.string.el_guide_title3);
        tv_info.setText(R.string.el_guide_info3);
        tv_btn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields after the view is gone, since the fragment instance may outlive
        // its view.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                break;
        }
    }
}
