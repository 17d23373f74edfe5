package com.caldenex.uilibrary.listener;

import android.view.View;

/**
 * 文件描述：列表项点击事件
 */
public interface OnItemClickListener {
    /**
     * 单击事件
     *
     * @param itemView
     */
    void onItemClick(View itemView);

    /**
     * 长按事件
     *
     * @param itemView
     */
    void onItemLongClick(View itemView);
}
