/*
 * Home screen that selects an instrument tab, records the chosen tuner item in preferences and,
 * once recording permission is granted, opens MainActivity. The guitar, ukulele and tv_base tabs
 * show one guide image whose tap asks for that permission. The violin tab shows a three-page
 * banner instead, and a TunerPicker callback chooses one of three violin items from the picked
 * page. tunerKey and the "selectTunerItem" preference are the state shared by tab selection, the
 * picker callback and requestAudioPermission. Other buttons open the settings screen and three
 * further activities, two of which receive requesters that wrap PermissionChecker.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.barrage.ui.BarrageActivity;
import com.raldator.educationofficialdoc.ui.EducationOfficialDocActivity;
import com.raldator.ringtones.ui.RingtonesActivity;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SettingActivity;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;

import shared.modules.doc.callback.StoragePermissionRequester;
import shared.modules.doc.callback.StorageSuccessListener;
import app.ringtones.player.PermissionRequester;
import app.ringtones.player.SuccessListener;
import app.util.EventToast;
import shared.tuner.app.core.permission.PermissionChecker;
import shared.tuner.app.core.adapter.TunerPicker;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {
    /**
     * -1 matches no tab index, so the first selectTab(0) from finishCreateView is not skipped by
     * the equality check.
     */
    public int currentTab = -1;
    /**
     * Created in initBannerAndPicker and handed to the banner in setupBanner; its select callback
     * writes the violin choices.
     */
    public TunerPicker tunerPicker;
    /**
     * Sent as the second argument of PermissionChecker.request; it stays empty until a tab or
     * banner page sets it.
     */
    public String tunerKey = "";
    /**
     * Violin guide images added by initBannerAndPicker and given to the banner by setupBanner.
     */
    public List<Integer> guideImages = new ArrayList<>();

    /**
     * Last page reported by onPageSelected; selectTab(3) calls setupBanner again only when this is
     * above 0.
     */
    public int pageIndex = 0;

    @BindView(R.id.iv_notch)
    public ImageView iv_notch;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @BindView(R.id.tv_guitar)
    public TextView tv_guitar;
    @BindView(R.id.tv_ukulele)
    public TextView tv_ukulele;
    @BindView(R.id.tv_base)
    public TextView tv_base;
    @BindView(R.id.tv_violin)
    public TextView tv_violin;
    @BindView(R.id.iv_picture)
    public ImageView iv_picture;
    @BindView(R.id.banner)
    public Banner banner_home;
    @BindView(R.id.ll_point)
    public LinearLayout ll_point;
    @BindView(R.id.v_point_1)
    public View v_point_1;
    @BindView(R.id.v_point_2)
    public View v_point_2;
    @BindView(R.id.v_point_3)
    public View v_point_3;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_notch);
        // With an update flagged, the update marker is shown and onResume then leaves viewTag
        // alone.
        if (App.hasUpdate) {
            showNewUpdate();
        }
        // The picker and guide list must exist before setupBanner passes them on, and both must be
        // ready before selectTab, which may call setupBanner again.
        initBannerAndPicker();
        setupBanner();
        selectTab(0);
    }

    @OnClick({R.id.iv_home_set, R.id.tv_violin, R.id.tv_ukulele, R.id.tv_base, R.id.tv_guitar, R.id.iv_picture, R.id.tv_edu_language, R.id.tv_read, R.id.tv_bullet})
    public void onClick(View view) {
        // Tab views map to indexes guitar 0, ukulele 1, tv_base 2 and violin 3 for selectTab.
        switch (view.getId()) {
            case R.id.iv_picture:
                requestAudioPermission();
                break;
            case R.id.tv_violin:
                selectTab(3);
                break;
            case R.id.tv_ukulele:
                selectTab(1);
                break;
            case R.id.tv_base:
                selectTab(2);
                break;
            case R.id.tv_guitar:
                selectTab(0);
                break;
            case R.id.iv_home_set:
                // Among these cases only the settings button is guarded by isFastClick.
                if (isFastClick()) {
                    return;
                }
                startActivity(new Intent(requireContext(), SettingActivity.class));
                break;
            case R.id.tv_read:
                // The activity calls this requester back with itself, an id, a message, the
                // permissions and a listener; the requester forwards them to PermissionChecker and
                // calls the listener only when permission is granted, otherwise it shows a toast.
                RingtonesActivity.startActivity(requireContext(), "YOUR_APP_ID", new PermissionRequester() {
                    @Override
                    public void requestPermissions(BFYBaseActivity ba, String appID, String desc, String[] permission, SuccessListener listener) {
                        PermissionChecker.request(ba, appID, 1134, desc, permission, new PermissionChecker.ResultCallback() {
                            @Override
                            public void onResult(boolean havePermission) {
                                if (havePermission) {
                                    listener.onSuccess();
                                } else {
                                    EventToast.showToast(requireContext(), "\u8bf7\u5230\u8bbe\u7f6e-\u5e94\u7528-\u6743\u9650\u7ba1\u7406\u4e2d\u5f00\u542f\u5b58\u50a8\u6743\u9650");
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.tv_edu_language:
                // Same pattern as tv_read, with the StoragePermissionRequester types and its own
                // request code.
                EducationOfficialDocActivity.startActivity(requireContext(), "YOUR_APP_ID", new StoragePermissionRequester() {
                    @Override
                    public void request(BFYBaseActivity ba, String appID, String message, String[] perms, StorageSuccessListener listener) {
                        PermissionChecker.request(ba, appID, 1034, message, perms, new PermissionChecker.ResultCallback() {
                            @Override
                            public void onResult(boolean havePermission) {
                                if (havePermission) {
                                    listener.onSuccess();
                                } else {
                                    EventToast.showToast(requireContext(), "\u8bf7\u5230\u8bbe\u7f6e-\u5e94\u7528-\u6743\u9650\u7ba1\u7406\u4e2d\u5f00\u542f\u5b58\u50a8\u6743\u9650");
                                }
                            }
                        });
                    }

                });
                break;
            case R.id.tv_bullet:
                BarrageActivity.startActivity(requireContext(), "YOUR_APP_ID");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While no update is flagged, viewTag is hidden when the stored "PrivacyPolicy" value
        // equals the one from BFYConfig and shown when they differ; with an update, the state set
        // by showNewUpdate is kept.
        if (!App.hasUpdate) {
            viewTag.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(PreferenceUtil.getString("PrivacyPolicy", "")) ? View.GONE : View.VISIBLE);
        }
    }

    public final void showNewUpdate() {
        // INVISIBLE, unlike GONE, keeps viewTag's space in the layout.
        viewTag.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }

    public final void selectTab(int pos) {
        // A tap on the tab that is already current returns early, so preferences and views are not
        // rewritten.
        if (pos == currentTab) {
            return;
        }
        currentTab = pos;
        // The selected tab's text is opaque black and the other three are opaque grey.
        tv_guitar.setTextColor(pos == 0 ? 0xff000000 : 0xff666666);
        tv_ukulele.setTextColor(pos == 1 ? 0xff000000 : 0xff666666);
        tv_base.setTextColor(pos == 2 ? 0xff000000 : 0xff666666);
        tv_violin.setTextColor(pos == 3 ? 0xff000000 : 0xff666666);
        switch (pos) {
            // The violin tab writes neither "selectTunerItem" nor tunerKey; both keep their
            // previous values until a banner page is picked through the TunerPicker.
            case 3:
                iv_picture.setVisibility(View.GONE);
                banner_home.setVisibility(View.VISIBLE);
                ll_point.setVisibility(View.VISIBLE);
                // Rebuilds the banner only when the last selected page was past the first.
                if (pageIndex > 0) {
                    setupBanner();
                }
                break;
            // Each non-violin tab stores its item number and tunerKey, shows the single guide
            // image and hides the banner and its dots.
            case 0:
                PreferenceUtil.put("selectTunerItem", 0);
                tunerKey = "guitar";
                iv_picture.setVisibility(View.VISIBLE);
                banner_home.setVisibility(View.GONE);
                ll_point.setVisibility(View.GONE);
                iv_picture.setImageResource(R.mipmap.icon_guide_guitar);
                break;
            case 1:
                PreferenceUtil.put("selectTunerItem", 1);
                tunerKey = "ukulele";
                iv_picture.setVisibility(View.VISIBLE);
                banner_home.setVisibility(View.GONE);
                ll_point.setVisibility(View.GONE);
                iv_picture.setImageResource(R.mipmap.icon_guide_ukulele);
                break;
            case 2:
                PreferenceUtil.put("selectTunerItem", 2);
                tunerKey = "base_4";
                iv_picture.setVisibility(View.VISIBLE);
                banner_home.setVisibility(View.GONE);
                ll_point.setVisibility(View.GONE);
                iv_picture.setImageResource(R.mipmap.icon_guide_base);
                break;
        }
    }

    public final void initBannerAndPicker() {
        guideImages.add(R.mipmap.icon_guide_violin);
        guideImages.add(R.mipmap.icon_guide_violin_mid);
        guideImages.add(R.mipmap.icon_guide_violin_big);
        tunerPicker = new TunerPicker();
        // Page 0 picks item 4 with key "violin", page 1 item 15 with "violin_mid", and any other
        // page item 14 with "violin_big"; each then goes on to the audio permission request.
        tunerPicker.setOnSelectListener(new TunerPicker.OnTunerSelected() {
            @Override
            public void onSelected(int page) {
                // Fast repeated selections are dropped before any preference is written.
                if (isFastClick()) {
                    return;
                }
                // banner pages map to the violin tuner items
                if (page == 0) {
                    PreferenceUtil.put("selectTunerItem", 4);
                    tunerKey = "violin";
                } else if (page == 1) {
                    PreferenceUtil.put("selectTunerItem", 15);
                    tunerKey = "violin_mid";
                } else {
                    PreferenceUtil.put("selectTunerItem", 14);
                    tunerKey = "violin_big";
                }
                requestAudioPermission();
            }
        });

        banner_home.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Returns when a page event arrives after unbind has nulled the dot views.
                if (v_point_1 == null) {
                    return;
                }
                pageIndex = position;
                // The selected page's dot gets bg_white_2 and the other two get bg_white_2_30; for
                // example, position 1 highlights v_point_2 only.
                v_point_1.setBackgroundResource(position == 0 ? R.drawable.bg_white_2 : R.drawable.bg_white_2_30);
                v_point_2.setBackgroundResource(position == 1 ? R.drawable.bg_white_2 : R.drawable.bg_white_2_30);
                v_point_3.setBackgroundResource(position == 2 ? R.drawable.bg_white_2 : R.drawable.bg_white_2_30);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Only RECORD_AUDIO is requested, and the array goes straight to PermissionChecker.
     */
    public String[] permissions = {"android.permission.RECORD_AUDIO"};

    public final void requestAudioPermission() {
        // Uses tunerKey from the latest tab or page; on grant MainActivity opens, otherwise a
        // short toast is shown.
        PermissionChecker.request(requireContext(), tunerKey, 1033, "\u5409\u4ed6\u8c03\u97f3\u5668\u4e13\u4e1a\u7248\u9700\u8981\u60a8\u5f00\u542f\u5f55\u97f3\u6743\u9650\u6765\u8bc6\u522b\u58f0\u97f3", permissions, new PermissionChecker.ResultCallback() {
            @Override
            public void onResult(boolean havePermission) {
                if (havePermission) {
                    startActivity(new Intent(requireContext(), MainActivity.class));
                } else {
                    ToastUtils.showShort("\u8bf7\u5230\u8bbe\u7f6e-\u5e94\u7528-\u6743\u9650\u7ba1\u7406\u4e2d\u5f00\u542f\u5f55\u97f3\u6743\u9650");
                }
            }
        });
    }

    public final void setupBanner() {
        // Passes the guide images and picker to the banner; called once at creation and again from
        // selectTab(3).
        banner_home.a(guideImages, tunerPicker).a(0).b(2).g();
    }
}
