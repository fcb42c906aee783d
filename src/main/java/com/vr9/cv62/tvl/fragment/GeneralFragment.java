/*
 * Shows a screen of six tiles, each of which stores a fixed article address under the "myUrl"
 * preference and then opens UrlActivity. finishCreateView pads the top view for the status bar and
 * then wires the tiles. No address travels in the Intent; the choice is left only in the "myUrl"
 * preference.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.UrlActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class GeneralFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        setUrlClicks();
    }

    public final void setUrlClicks() {
        // One listener serves all six ids, and it returns at once whenever isFastClick reports
        // true.
        addClick(new int[]{R.id.iv_lq1, R.id.iv_lq2, R.id.iv_lq3, R.id.iv_lq4, R.id.iv_lq5, R.id.iv_lq6}, view -> {
            if (isFastClick()) {
                return;
            }
            String url = null;
            switch (view.getId()) {
                case R.id.iv_lq1:
                    url = "https://jingyan.baidu.com/article/48b37f8dd01fb71a65648866.html";
                    break;
                case R.id.iv_lq2:
                    url = "http://www.qinyixue.com/Help/ArticleList?Type=8&&id=396";
                    break;
                case R.id.iv_lq3:
                    url = "http://www.qinyixue.com/Help/ArticleList?Type=5&&id=137";
                    break;
                case R.id.iv_lq4:
                    url = "http://www.qinyixue.com/Help/ArticleList?Type=5&&id=365";
                    break;
                case R.id.iv_lq5:
                    url = "http://www.qinyixue.com/Help/ArticleList?Type=5&&id=30553";
                    break;
                case R.id.iv_lq6:
                    url = "https://news.guitarchina.com/?p=13151";
                    break;
            }
            // url stays null only for an id outside the six cases; the preference is then left as
            // it was, and UrlActivity still opens with whatever address was stored before.
            if (url != null) {
                PreferenceUtil.put("myUrl", url);
            }
            startActivity(new Intent(requireContext(), UrlActivity.class));

        });
    }
}
