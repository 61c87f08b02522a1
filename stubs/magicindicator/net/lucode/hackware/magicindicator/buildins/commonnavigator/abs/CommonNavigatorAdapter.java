package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Part of the MagicIndicator stand-in: what a navigator shows. */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** An indicator under the titles; this stand-in draws none. */
    public abstract IPagerIndicator getIndicator(Context context);

    public abstract IPagerTitleView getTitleView(Context context, int index);
}
