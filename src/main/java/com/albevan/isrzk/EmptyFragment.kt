/*
 * Shows a placeholder fragment whose only content is one centred text label built in code. Because
 * onCreateView builds the view itself, the layout id is 0. The init hooks and the group view do
 * nothing, so the fragment holds no state and needs nothing beyond the normal fragment lifecycle.
 */
package com.albevan.isrzk

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zmuhqwnobgnc.xinsvekxdva.BaseFragment

class EmptyFragment : BaseFragment() {
    /**
     * Returns 0 because onCreateView below builds the view in code rather than from a layout.
     */
    override fun setLayoutResId(): Int = 0

    /**
     * Left empty because the whole view is the single TextView, so there are no child views to
     * look up.
     */
    override fun initView() {
        
    }

    override fun initData() {
        
    }

    /**
     * Returns null, so no group view is offered.
     */
    override fun getAdGroupView(): ViewGroup? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return TextView(context).apply {
            text = "空页面"
            // These params and their centre gravity only take effect when the parent is a
            // FrameLayout.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).also { it.gravity = Gravity.CENTER }
        }
    }
}
