/*
 * Does the same one-time screen scaling as the other adapter layouts, here for a
 * LinearLayoutCompat. On its first measure it multiplies its own padding and each child's fixed
 * size, margins and padding by the width or height factor, then lets the base class measure. Later
 * measure passes skip the scaling, so sizes are never scaled twice.
 */
package com.sdk.pubmatic.omsdk.account.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.screen.ScreenSizeHelper;

public class ScreenAdapterLinearLayout extends LinearLayoutCompat {
    /**
     * Marks that scaling has already been applied; it is never reset, so a new scale after the
     * first measure has no effect.
     */
    private boolean flag;

    public ScreenAdapterLinearLayout(Context context) {
        super(context);
        this.flag = false;
    }

    public ScreenAdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.flag = false;
    }

    public ScreenAdapterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.flag = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widthScale = ScreenSizeHelper.getInstance(getContext()).getWidthScale();
        float heightScale = ScreenSizeHelper.getInstance(getContext()).getHeightScale();
        // Horizontal values use widthScale and vertical ones use heightScale; with heightScale
        // 0.8, a top margin of 25 becomes 20.
        if (flag == false) {
            // 处理本身padding值
            this.setPadding((int)(getPaddingLeft() * widthScale), (int)(getPaddingTop() * heightScale), (int)(getPaddingRight() * widthScale), (int)(getPaddingBottom() * heightScale));
            // 遍历子view
            int childrenCount = this.getChildCount();
            for (int i = 0; i < childrenCount; ++i) {
                View childView = this.getChildAt(i);
                //处理宽高和margin
                LinearLayout.LayoutParams lp = (LinearLayoutCompat.LayoutParams) childView.getLayoutParams();
                // The two sentinel sizes are left alone, since multiplying their negative values
                // would produce meaningless sizes.
                if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    lp.width = (int)(lp.width * widthScale);
                }
                if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    lp.height = (int)(lp.height * heightScale);
                }
                lp.leftMargin = (int)(lp.leftMargin * widthScale);
                lp.rightMargin = (int)(lp.rightMargin * widthScale);
                lp.topMargin = (int)(lp.topMargin * heightScale);
                lp.bottomMargin = (int)(lp.bottomMargin * heightScale);
                //处理padding
                childView.setPadding((int)(childView.getPaddingLeft() * widthScale), (int)(childView.getPaddingTop() * heightScale), (int)(childView.getPaddingRight() * widthScale), (int)(childView.getPaddingBottom() * heightScale));
            }
            // Set only after every child has been handled, so the whole block runs exactly once
            // per instance.
            flag = true;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
