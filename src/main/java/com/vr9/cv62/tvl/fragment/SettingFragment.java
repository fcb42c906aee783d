/*
 * The settings page. finishCreateView sizes the status spacer and routes three rows through one
 * listener, which drops taps that isFastClick flags. Precautions and contact-us each start their
 * activity. Privacy reads the remote "PrivacyPolicy" parameter, with "" as the default, stores it,
 * and opens UrlActivity to show it.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.ContactUsActivity;
import com.vr9.cv62.tvl.PrecautionsActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.UrlActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

/**
 * Settings list: precautions, contact us and privacy policy.
 */
public class SettingFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // requireView works here because finishCreateView runs from onViewCreated.
        setStatusHeight(requireView().findViewById(R.id.iv_screen));
        addClick(new int[]{R.id.tv_precautions, R.id.tv_contact_us, R.id.tv_privacy}, view -> {
            if (isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_precautions:
                    startActivity(new Intent(requireContext(), PrecautionsActivity.class));
                    break;
                case R.id.tv_contact_us:
                    startActivity(new Intent(requireContext(), ContactUsActivity.class));
                    break;
                case R.id.tv_privacy:
                    // Storing the value clears HomeFragment's viewTag marker on its next resume.
                    String url = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
                    PreferenceUtil.put("PrivacyPolicy", url);
                    // UrlActivity loads "myUrl" in its initView, so the value must be stored
                    // before startActivity.
                    PreferenceUtil.put("myUrl", url);
                    startActivity(new Intent(requireContext(), UrlActivity.class));
                    break;
            }
        });
    }
}
