// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served by Maven Central): pager tabs.
package net.lucode.hackware.magicindicator;

/**
 * What a MagicIndicator shows: it is told of the pager's moves.
 */
public interface IPagerNavigator {
    /**
     * The library's interface also has onDetachFromMagicIndicator and notifyDataSetChanged, and
     * this stub has neither.
     */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
