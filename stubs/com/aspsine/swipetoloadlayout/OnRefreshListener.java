// Stand-in for com.aspsine:swipetoloadlayout's OnRefreshListener (the library is not served by any registry here).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
