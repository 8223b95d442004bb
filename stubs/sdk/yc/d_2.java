// Stand-in for MagicIndicator's pager title type (IPagerTitleView, shortened name).
package yc;

public interface d_2 {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
