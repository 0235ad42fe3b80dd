// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served by Maven Central): pager tabs.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title that reports the bounds of its content, for an indicator sized to it.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
