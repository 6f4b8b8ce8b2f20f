// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by any registry here): a load-more footer view.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
