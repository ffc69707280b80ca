/*
 * Shows one guide page. Once the views are bound, its three text views are filled with
 * HTML-formatted string resources, and the bindings are released when the view is destroyed.
 */
package com.obrozo.hafiz.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrozo.hafiz.R;

public class STGuide2Fragment extends Fragment {
    @Bind(R.id.tv_info1)
    TextView tvInfo1;
    @Bind(R.id.tv_info2)
    TextView tvInfo2;
    @Bind(R.id.tv_info3)
    TextView tvInfo3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_st_guide2, container, false);
        ButterKnife.bind(this, view);
        // 自定义文字内容
        String text1 = getString(R.string.guide2_info);
        // Html.fromHtml turns the markup in each resource into styled text. The resources are read
        // with getString, which needs the fragment to be attached.
        tvInfo1.setText(Html.fromHtml(text1));
        String text2 = getString(R.string.guide2_info2);
        tvInfo2.setText(Html.fromHtml(text2));
        String text3 = getString(R.string.guide2_info3);
        tvInfo3.setText(Html.fromHtml(text3));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
