/*
 * Combines a four-page background carousel, its indicator dots and a ringtone list in one layout.
 * Selecting a page picks a style title and re-points the single list adapter at that style. The
 * two-argument constructor inflates the layout, wires the views and builds the pager.
 * initRingtones must then run before refreshList, because it creates the list adapter. The result
 * of SecurityVerify.securityPackageName for the host package decides whether the scroll content or
 * the error layout is shown.
 */
package com.raldator.ringtones.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.raldator.ringtones.core.RingtonesGuideActivity;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.ringtones.player.PermissionRequester;
import app.ringtones.player.RingtoneAdapter;
import app.ringtones.player.RingtoneConfig;
import app.ringtones.player.ScalePageTransformer;

import java.util.ArrayList;
import java.util.List;

public class RingtonesView extends ConstraintLayout {

    public Context context;

    public RingtonesView(@NonNull Context context) {
        super(context);
    }

    public RingtonesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this as root attaches the layout's views as children of this
        // ConstraintLayout, so findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.view_ringtones, this);
        tutorialsText = findViewById(R.id.tv_tutorials_ringtones);
        viewPager = findViewById(R.id.viewpager);
        recyclerView = findViewById(R.id.rc_mp3);
        pointOne = findViewById(R.id.iv_point_one);
        pointTwo = findViewById(R.id.iv_point_two);
        pointThree = findViewById(R.id.iv_point_three);
        pointFour = findViewById(R.id.iv_point_four);
        // Runs before setupViewPager so the dot list is filled before any page-change callback can
        // reach setPoint.
        collectPointViews();
        setupViewPager();
        errorLayout = findViewById(R.id.csl_error);
        backButton = findViewById(R.id.iv_back);
        tutorialsText.setOnClickListener(this::onTutorialClicked);
        backButton.setOnClickListener(this::onBackClicked);
    }

    /**
     * Static, so every RingtonesView shares one requester and the latest initRingtones call
     * overwrites it.
     */
    public static PermissionRequester ringtoneData;
    public ViewPager viewPager;
    public RecyclerView recyclerView;
    public ImageView pointOne;
    public ImageView pointTwo;
    public ImageView pointThree;
    public ImageView pointFour;
    public ConstraintLayout errorLayout;
    public TextView tutorialsText;
    public ImageView backButton;
    public List<ImageView> pointViews = new ArrayList<>();
    private List<Object> imageUrls = new ArrayList<>();
    public List<Integer> backgroundIds = new ArrayList<>();
    public ImagePagerAdapter pagerAdapter;
    public RingtoneAdapter listAdapter = null;
    /**
     * Starts empty, so the adapter built in initRingtones gets the style index and prefix for an
     * empty title until a page is selected.
     */
    public String currentCategory = "";
    public BFYBaseActivity hostActivity;

    public void initRingtones(BFYBaseActivity hostActivity, String security, PermissionRequester permissionRequester) {
        this.hostActivity = hostActivity;
        ringtoneData = permissionRequester;
        Log.e("23133123", "init: " + SecurityVerify.securityPackageName(hostActivity.getPackageName(), security));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.hostActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The same adapter instance is kept for the view's lifetime; page changes mutate its
        // offset and prefix instead of replacing it.
        listAdapter = new RingtoneAdapter(this.hostActivity, RingtoneConfig.getStyleIndex(currentCategory), currentCategory,ringtoneData);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(listAdapter);
        // The scroll content and the error layout are shown exclusively: a true verification shows
        // content and hides the error, false does the reverse.
        findViewById(R.id.scrollview).setVisibility(SecurityVerify.securityPackageName(hostActivity.getPackageName(), security) ? VISIBLE : GONE);
        errorLayout.setVisibility(SecurityVerify.securityPackageName(hostActivity.getPackageName(), security) ? GONE : VISIBLE);
    }

    public void showBackButton() {
        if (backButton != null) {
            backButton.setVisibility(VISIBLE);
        }
    }

    public void refreshList()
    {
        // Requires initRingtones to have run, since listAdapter is null until then.
        listAdapter.notifyDataSetChanged();
    }

    private void setPoint(int position) {
        // An empty list, which happens when pointOne was not found, makes this a no-op.
        if (pointViews == null || pointViews.size() == 0) {
            return;
        }
        for (ImageView pointView : pointViews) {
            pointView.setEnabled(false);
        }
        // Callers pass index % 4, which keeps position within the four dots.
        pointViews.get(position).setEnabled(true);
    }

    private void onTutorialClicked(View view) {
        if (RingtoneConfig.isDoubleClick()) {
            return;
        }
        // Uses the context given to the constructor, not hostActivity.
        RingtonesGuideActivity.startActivity(context);
    }


    public final void collectPointViews() {
        // Only pointOne is checked; the other three are added even if missing.
        if (pointOne == null) {
            return;
        }
        // Add order fixes which dot lights for each page index: pointOne for 0 through pointFour
        // for 3.
        pointViews.add(pointOne);
        pointViews.add(pointTwo);
        pointViews.add(pointThree);
        pointViews.add(pointFour);
    }

    public final void setupViewPager() {

        // The order here sets page index modulo 4, which must line up with the dots and with
        // RingtoneConfig.styleTitles used in updateRecyclerView.
        backgroundIds.add(R.mipmap.bg_ringtones_guochao);
        backgroundIds.add(R.mipmap.bg_ringtones_youyou);
        backgroundIds.add(R.mipmap.bg_ringtones_yisuo);
        backgroundIds.add(R.mipmap.bg_ringtones_chujian);

        pagerAdapter = new ImagePagerAdapter(backgroundIds);

        // Keeps three pages on each side alive, so with four images every distinct background
        // stays instantiated around the current page.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(30);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {

                // Maps the effectively endless position onto the four styles, e.g. position 9
                // gives 9 % 4 = 1, the second background and title.
                updateRecyclerView(RingtonesView.this, index % 4);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(0);
        // Passing true draws pages in reverse order, so the transformer can scale neighbours
        // behind the current page.
        viewPager.setPageTransformer(true,new ScalePageTransformer(true));

    }
    private void onBackClicked(View view) {
        ((Activity)context).finish();
    }

    // Switches the list to the style of the selected page and resets the list selection
    public static void updateRecyclerView(RingtonesView view, int index) {
        Log.e("31", "updateRecyclerView: " + index);
        view.setPoint(index);
        // Index must lie in 0..3 and styleTitles must hold an entry at each of those positions.
        view.currentCategory = RingtoneConfig.styleTitles[index];
        RingtoneAdapter adapter = view.listAdapter;
        if (adapter != null) {
            int styleIndex = RingtoneConfig.getStyleIndex(view.currentCategory);
            Log.e("31231", "setData: " + styleIndex);
            adapter.offset = styleIndex;
            adapter.prefix = view.currentCategory;
            // lastPlayedPosition is static and shared by every RingtoneAdapter, so it is reset to 0
            // on each page change.
            RingtoneAdapter.lastPlayedPosition = 0;
            Log.e("31231", "setData: " + view.currentCategory);
            // A full refresh rebinds every row with the new offset and prefix.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner class so instantiateItem can use the outer view's context for inflation.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public List<Integer> imageIds;

        public ImagePagerAdapter(List<Integer> imageIds) {
            this.imageIds = imageIds;
        }

        // Effectively endless paging; positions wrap around the image list
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view == o;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // With an empty id list nothing is added and null is returned.
            if (imageIds.size() > 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_type, null);
                view.setFocusable(true);
                ImageView imageIv = view.findViewById(R.id.iv_image);
                // Wraps the position onto the image list, e.g. position 6 with four ids shows
                // index 2, the third background.
                imageIv.setBackgroundResource(imageIds.get(position % imageIds.size()));
                container.addView(view);
                return view;
            } else {
                return null;
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes exactly the view that instantiateItem added and returned for this position.
            container.removeView((View) object);
        }
    }
}
