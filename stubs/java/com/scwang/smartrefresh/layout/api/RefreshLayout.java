// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by any registry here): the refresh layout as
// the header and footer creators see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int primaryColorId, int accentColorId);
}
