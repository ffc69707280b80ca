/*
 * Shows a guide page whose three text views display HTML-formatted string resources, and opens a
 * custom dialog when the tv_edafin text is tapped. The dialog and its link and close views are
 * kept in fields. Each tap overwrites these fields with new instances.
 */
package com.obrozo.hafiz.ui.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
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
 * Suppresses warnings from the single-argument Html.fromHtml used for all three text views.
 */
@SuppressWarnings("deprecation")
public class STGuide1Fragment extends Fragment {
    @Bind(R.id.tv_info1)
    TextView tvInfo1;
    @Bind(R.id.tv_edafin)
    TextView tvEdafin;
    @Bind(R.id.tv_info2)
    TextView tvInfo2;
    @Bind(R.id.tv_info0)
    TextView tvInfo0;

    Dialog dialog;
    TextView linkView;
    ImageView closeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_st_guide1, container, false);
        // Binding must come before the setText calls, which write to the bound fields.
        ButterKnife.bind(this, view);
        // 自定义文字内容
        String text1 = getString(R.string.guide1_info1);
        tvInfo1.setText(Html.fromHtml(text1));
        //show html text
        String text2 = getString(R.string.guide1_info2);
        tvInfo2.setText(Html.fromHtml(text2));
        //show html
        String text0 = getString(R.string.guide1_info0);
        tvInfo0.setText(Html.fromHtml(text0));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_edafin)
    public void onViewClicked() {
        showEdafinDialog();
    }

    private void showEdafinDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = View.inflate(getActivity(), R.layout.dialog_st_edafin, null);
        builder.setCancelable(true);
        linkView = (TextView) dialogView.findViewById(R.id.tv_link);
        closeView = (ImageView) dialogView.findViewById(R.id.iv_close);
        dialog = builder.create();
        dialog.show();
        // The custom view is installed after show() because AlertDialog builds its own layout when
        // first shown, and that layout would replace content set earlier. The transparent
        // background lets the inflated layout define the visible shape.
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The link listener receives this fragment. Tapping the close image cancels the dialog,
        // and setCancelable(true) also lets the back key cancel it.
        linkView.setOnClickListener(new WebsiteLinkClickListener(this));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

}
