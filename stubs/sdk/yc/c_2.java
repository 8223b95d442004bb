// Stand-in for MagicIndicator's pager indicator type (IPagerIndicator, shortened name).
package yc;

public interface c_2 {
    void onPageSelected(int position);
}
