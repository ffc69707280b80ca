/*
 * Shows the stored tips as a three-column grid with a counter of tips earned. onCreateView
 * inflates the layout, binds the views, keeps the activity's content resolver and then loads the
 * tips. Loading reads the tips through that resolver and fills the counter from the list size and
 * a stored maximum. The views are unbound when the view is destroyed.
 */
package com.obrozo.hafiz.ui.fragment;

import android.app.Fragment;
import android.content.ContentResolver;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.database.calibration.TipDataManager;
import com.obrozo.hafiz.modules.model.TipData;
import com.obrozo.hafiz.ui.adapter.TipsAdapter;

import java.util.ArrayList;

public class TipsFragment extends Fragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.tv_num)
    TextView tv_num;

    private ContentResolver contentResolver;
    TipsAdapter adapter;

    public TipsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tips, container, false);
        ButterKnife.bind(this, view);
        contentResolver = getActivity().getContentResolver();
        // loadTips must run after binding and after the resolver is set, since it reads both.
        loadTips();
        return view;
    }

    @OnClick(R.id.recyclerView)
    public void onViewClicked() {
    }

    private void loadTips() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        ArrayList<TipData> tipDataList = TipDataManager.getTipData(contentResolver);
        // If no maximum was ever stored this reads 0, so with 4 tips loaded the counter is
        // formatted with 4 and 0.
        int tip_num = PreferenceStore.getPrefs(getActivity()).getInt("Tip_Max_In_Server", 0);
        String tip_num_str = String.format(getString(R.string.tip_earned), tipDataList.size(), tip_num);
        tv_num.setText(tip_num_str);
        // The adapter is kept in a field, while the layout manager only lives in this call.
        adapter = new TipsAdapter(getActivity(), tipDataList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields so the fragment stops holding views once its view is
        // gone.
        ButterKnife.unbind(this);
    }

}
