// Stand-in for a banner library: a ViewPager whose pages come from a HolderCreator, one per data item.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.HolderCreator;

import java.util.List;

public class Banner extends ViewPager {
    public List<?> data;
    public HolderCreator creator;
    public int startPage;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the pages. */
    public Banner a(List<?> data, HolderCreator creator) {
        this.data = data;
        this.creator = creator;
        return this;
    }

    /** The page to start on. */
    public Banner a(int page) {
        startPage = page;
        return this;
    }

    /** Offscreen page limit. */
    public Banner b(int limit) {
        setOffscreenPageLimit(limit);
        return this;
    }

    /** Builds the pages and shows the start page. */
    public Banner g() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = creator.createView(container.getContext(), position, data.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(startPage);
        return this;
    }
}
