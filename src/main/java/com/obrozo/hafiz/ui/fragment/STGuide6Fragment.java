/*
 * Shows a guide page whose two text views are filled with HTML-formatted string resources after
 * binding. onDestroyView clears the bound fields when the view goes away.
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

public class STGuide6Fragment extends Fragment {
    @Bind(R.id.tv_info1)
    TextView tvInfo1;
    @Bind(R.id.tv_info2)
    TextView tvInfo2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_st_guide6, container, false);
        // setText below writes to these bound fields, so this call has to come first.
        ButterKnife.bind(this, view);
        // 自定义文字内容
        String text1 = getString(R.string.guide6_info);
        tvInfo1.setText(Html.fromHtml(text1));
        String text2 = getString(R.string.guide6_info2);
        // Each resource's markup is converted to styled text by Html.fromHtml before display.
        tvInfo2.setText(Html.fromHtml(text2));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
