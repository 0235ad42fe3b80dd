/*
 * A TextView that applies the typeface held by the application singleton in each of its two
 * constructors, so it needs MyApp's instance to exist before inflation.
 */
package com.almera.dms.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.almera.dms.MyApp;

@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView {

    public MyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTypeface(MyApp.getInstance().getTypeface());
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(MyApp.getInstance().getTypeface());
    }
}
