/*
 * Second guide page. It uses the same layout as the first page and shows the second image, the
 * headset title and its info text. Its button opens a fixed product web page. The button is hidden
 * for one locale and labeled for all others.
 */
package com.obrozo.hafiz.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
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
import com.obrozo.hafiz.modules.common.NetworkUtils;

public class GuideEL1Fragment extends Fragment {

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
        ButterKnife.bind(this, view);
        setupContent();
        return view;
    }

    private void setupContent() {
        iv_icon.setBackgroundResource(R.mipmap.guide_1);
        tv_title.setText(R.string.headset_name);
        tv_info.setText(R.string.el_guide_info1);
        // Only an exact "ko_KR" string from NetworkUtils.getLocale hides the button; INVISIBLE
        // still reserves its space.
        if(NetworkUtils.getLocale(getActivity()).equals("ko_KR")){
            tv_btn.setVisibility(View.INVISIBLE);
        }else {
            tv_btn.setText(R.string.el_guide_btn_name);
        }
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
                Uri uri = Uri.parse("https://www.amazon.com/Example-Headset/dp/B000000000");
                // ACTION_VIEW lets the system choose an app for the https link; startActivity
                // throws ActivityNotFoundException if none can open it.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
        }
    }



}
