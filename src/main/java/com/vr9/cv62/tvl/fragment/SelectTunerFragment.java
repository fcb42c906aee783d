package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.tuner.ui.TuningAdapter;

/**
 * One page of TunerSelectActivity: the tunings of one instrument (0 guitar, 1 bass, 2 ukulele,
 * 3 violin, 4 cello, 5 viola). Row order follows TuningAdapter.loadTuningNames.
 */
public class SelectTunerFragment extends BaseFragment {
    public static final int[][] PAGE_IDS = {
            {0, 7, 5, 6, 16, 17, 18, 22, 19, 20, 21, 23, 24, 25},
            {2, 28, 29, 30, 3, 11},
            {1, 8, 9, 27, 10},
            {4, 12, 13},
            {14},
            {15}
    };

    @BindView(R.id.rv_select_tuner)
    public RecyclerView rv_select_tuner;
    public TuningAdapter adapter;
    public int page;

    public static SelectTunerFragment newInstance(int page) {
        SelectTunerFragment fragment = new SelectTunerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_tuner;
    }

    @Override
    public void finishCreateView(Bundle state) {
        page = getArguments().getInt("page");
        adapter = new TuningAdapter(requireActivity(), PAGE_IDS[page], page);
        rv_select_tuner.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        rv_select_tuner.setAdapter(adapter);
        // Posted, so it reads the "initI" that TunerSelectActivity.initViewPager stores after the
        // pages are created.
        rv_select_tuner.post(this::selectSavedTuner);
    }

    /**
     * On the page named by "initI", makes the row of the saved "selectTunerItem" active.
     */
    public void selectSavedTuner() {
        if (adapter == null || page != PreferenceUtil.getInt("initI", 0)) {
            return;
        }
        int saved = PreferenceUtil.getInt("selectTunerItem", 0);
        int[] ids = PAGE_IDS[page];
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == saved) {
                adapter.pendingIndex = i;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * The id (position in TunerSelectActivity.tunings) of this page's active row; the page's first
     * id while the view is not created yet.
     */
    public int getSelectedTuner() {
        if (adapter == null) {
            return PAGE_IDS[getArguments().getInt("page")][0];
        }
        return adapter.getCurrentTuningId();
    }
}
