/*
 * Shows the tuner screen as a single fragment in container tb. initView calls initFragment, which
 * replaces the container contents with the one TunerFragment created with the activity. The three
 * tab radio buttons are assigned from the layout by the generated binding class, and
 * initAnylayerShow only defers to the base class.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.TunerFragment;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {
    @BindView(R.id.rbt_main_home)
    public RadioButton rbt_main_home;
    @BindView(R.id.rbt_main_general)
    public RadioButton rbt_main_general;
    @BindView(R.id.rbt_main_setting)
    public RadioButton rbt_main_setting;

    public TunerFragment tunerFragment = new TunerFragment();



    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }


    public FragmentManager fragmentManager;

    public final void initFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever tb already holds, so calling initFragment again still leaves
        // only tunerFragment there.
        transaction.replace(R.id.tb, tunerFragment);
        transaction.commit();
    }



    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initFragment();
    }



}
