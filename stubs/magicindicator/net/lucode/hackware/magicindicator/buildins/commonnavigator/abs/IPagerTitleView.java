package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Part of the MagicIndicator stand-in: a title view, told when its page is selected. */
public interface IPagerTitleView {
    void onSelected();

    void onDeselected();
}
