/* Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves: only the members this app calls. */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
