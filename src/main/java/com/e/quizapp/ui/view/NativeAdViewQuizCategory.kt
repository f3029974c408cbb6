package com.e.quizapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Container of a native ad row in the quiz category list (CategoryAdapter);
 * the adapter puts the filled ad view into it.
 */
class NativeAdViewQuizCategory @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
