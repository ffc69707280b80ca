/*
 * Shows a guide page in the shared fragment_guide_st layout with a labelled button; onViewClicked,
 * tied to that button by @OnClick, builds a new dialog from dialog_guide_st1 on each tap and keeps
 * the latest one in the dialog field.
 */
package com.obrozo.hafiz.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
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
 * First page of the trainer guide; its button opens a dialog with a link to the company website
 * and a close control.
 */
public class GuideST1Fragment extends Fragment {

    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_info)
    TextView tv_info;
    @Bind(R.id.tv_btn)
    TextView tv_btn;

    /**
     * The open website dialog; DialogCloseClickListener dismisses it and clears the field.
     */
    Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_st, container, false);
        // Binding precedes setupContent, which writes through the fields.
        ButterKnife.bind(this, view);
        setupContent();
        return view;
    }

    private void setupContent() {
        iv_icon.setBackgroundResource(R.mipmap.iintro_01);
        tv_title.setText(R.string.st_guide_title1);
        tv_info.setText(R.string.st_guide_info1);
        // Only the label changes; the button keeps the visibility the layout gives it.
        tv_btn.setText(R.string.st_guide_btn1);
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
                showWebsiteDialog();
                break;
        }
    }

    private void showWebsiteDialog() {
        // There is no parent because the dialog hosts this view, and the dialog needs the activity
        // as its context to get a window.
        View dialogView = View.inflate(getActivity(), R.layout.dialog_guide_st1, null);
        // Both listeners get this fragment, since the dialog does not exist yet at this point.
        dialogView.findViewById(R.id.tv_link).setOnClickListener(new OpenWebsiteListener(this));
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new DialogCloseClickListener(this));
        // Cancelable, so the back key also closes it.
        dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).setCancelable(true).create();
        dialog.show();
    }
}
