/*
 * Gives every instance the Roboto typeface from the app's font resources, whichever of the three
 * constructors creates it.
 */
package com.valrorio.arubacentral.android.common.customizedFont;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.valrorio.arubacentral.android.R;

/**
 * A TextView that draws its text in Roboto (res/font/roboto.ttf).
 */
public class TextViewRoboto extends AppCompatTextView {

    public TextViewRoboto(Context context) {
        super(context);
        setRobotoFace();
    }

    public TextViewRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRobotoFace();
    }

    public TextViewRoboto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRobotoFace();
    }

    /**
     * Runs after the super constructor, so it replaces any typeface the base view took from XML
     * attributes; getFont loads the font resource through the support library.
     */
    private void setRobotoFace() {
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto));
    }
}
