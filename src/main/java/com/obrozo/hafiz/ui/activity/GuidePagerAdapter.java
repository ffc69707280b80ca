/*
 * Pager adapter for GuideActivity that shows a fixed list of ImageView pages. It adds a page's
 * view to the container when the pager asks for it and removes it when the pager drops that
 * position.
 */
package com.obrozo.hafiz.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;
    private List<ImageView> pages;

    public GuidePagerAdapter(GuideActivity activity, List pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null page list yields zero pages.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
