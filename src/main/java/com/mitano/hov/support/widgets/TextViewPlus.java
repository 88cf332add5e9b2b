/*
 * AppCompatTextView subclass with only the two-argument constructor used when inflating from
 * layout XML.
 */
package com.mitano.hov.support.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewPlus extends AppCompatTextView {

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
