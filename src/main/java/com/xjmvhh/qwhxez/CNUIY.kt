package com.xjmvhh.qwhxez

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Plain container used by the layouts.
 */
class CNUIY @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
