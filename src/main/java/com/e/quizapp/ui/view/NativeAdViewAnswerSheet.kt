package com.e.quizapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Container of a native ad row in the practice answer sheet (app.answersheet.adapter.AnswerSheetAdapter);
 * the adapter puts the filled ad view into it.
 */
class NativeAdViewAnswerSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
