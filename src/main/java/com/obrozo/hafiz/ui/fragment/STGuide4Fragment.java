/*
 * Shows a one-text guide page: after binding, a single string resource is rendered as HTML into
 * the only bound view, and the binding is released with the view.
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

public class STGuide4Fragment extends Fragment {
	@Bind(R.id.tv_info1)
	TextView tvInfo1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_st_guide4, container, false);
		ButterKnife.bind(this, view);
		// 自定义文字内容
		String text1 = getString(R.string.guide4_info);
		// Html.fromHtml converts the resource's markup into styled text before it is shown.
		tvInfo1.setText(Html.fromHtml(text1));
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding nulls tvInfo1 so the fragment does not hold the old view.
		ButterKnife.unbind(this);
	}


}
