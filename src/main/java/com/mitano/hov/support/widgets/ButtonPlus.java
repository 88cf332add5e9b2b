/*
 * AppCompatButton subclass with only the two-argument constructor used when inflating from layout
 * XML.
 */
package com.mitano.hov.support.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ButtonPlus extends AppCompatButton {

    public ButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
