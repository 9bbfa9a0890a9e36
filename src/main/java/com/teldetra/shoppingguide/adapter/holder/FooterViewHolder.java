/*
 * Shows the load-more footer of a list: a spinner while loading, and a text line chosen either
 * from a caller-given message or from one of three status codes.
 */
package com.teldetra.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;

/**
 * 加载更多的底部：5 加载中，12 加载失败（点击重试），15 没有更多
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    public static final int STATUS_LOADING = 5;
    public static final int STATUS_FAILED = 12;
    public static final int STATUS_NO_MORE = 15;

    private final ProgressBar progressBar;
    private final TextView tvRemind;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        // Forces full width and wrap-content height on the inflated view.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_footer);
        tvRemind = (TextView) itemView.findViewById(R.id.tv_footer_remind);
    }

    /**
     * A non-empty remind always wins over the status text, while the spinner still follows the
     * status. For example, bind(12, null) hides the spinner and shows the failed text, and bind(5,
     * "x") shows the spinner with "x". Any unknown status falls to the loading text.
     */
    public void bind(int status, String remind) {
        progressBar.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(remind)) {
            tvRemind.setText(remind);
        } else if (status == STATUS_FAILED) {
            tvRemind.setText(R.string.footer_failed);
        } else if (status == STATUS_NO_MORE) {
            tvRemind.setText(R.string.footer_no_more);
        } else {
            tvRemind.setText(R.string.loading);
        }
    }
}
