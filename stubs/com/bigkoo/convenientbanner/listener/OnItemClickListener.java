// Stand-in for com.bigkoo:convenientbanner's OnItemClickListener (not served by any registry here).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
