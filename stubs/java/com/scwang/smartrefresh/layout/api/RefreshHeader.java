// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by any registry here): a refresh header view.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
