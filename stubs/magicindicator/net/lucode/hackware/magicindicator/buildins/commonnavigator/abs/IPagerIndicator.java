package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Part of the MagicIndicator stand-in: the type of an indicator drawn under the titles. */
public interface IPagerIndicator {
}
