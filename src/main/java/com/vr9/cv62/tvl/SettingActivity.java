/*
 * Hosts the settings screen by putting a new SettingFragment into container tb when initView runs.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.SettingFragment;

public class SettingActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_settting;
    }
    public FragmentManager fragmentManager;

    public final void initFragment(){
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each call creates a fresh fragment, and replace drops any earlier one, so the container
        // never holds two settings fragments at once.
        transaction.replace(R.id.tb, new SettingFragment());
        transaction.commit();
    }
    @Override
    public void initView(Bundle savedInstanceState) {

        initFragment();
    }
}
