/*
 * This stub never calls the adapter's getIndicator, so no indicator appears, unlike the library's
 * CommonNavigator, which draws one under the titles.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** Part of the MagicIndicator stand-in: a row of the adapter's title views, one of them selected. */
public class CommonNavigator extends LinearLayout {
    private CommonNavigatorAdapter adapter;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    /** Builds the title views again from the adapter. */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            addView((View) adapter.getTitleView(getContext(), i));
        }
        onPageSelected(selected);
    }

    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) getChildAt(i);
            if (i == position) title.onSelected();
            else title.onDeselected();
        }
    }
}
