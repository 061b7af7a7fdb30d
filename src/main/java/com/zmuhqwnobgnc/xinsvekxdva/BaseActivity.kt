/*
 * Template for activities in which subclasses supply only a layout and two hooks. onCreate fixes
 * the hook order: initView runs first with the saved state, then initData. This lets data setup
 * rely on views found in initView.
 */
package com.zmuhqwnobgnc.xinsvekxdva

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.androidx.utils.PlateInsideActivityUtil

/**
 * 基类 Activity: sets setLayoutId() as the content (0 = the subclass builds its own), then calls
 * initView and initData. Registered with PlateInsideActivityUtil while alive.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlateInsideActivityUtil.getInstance().addActivity(this)
        // setLayoutId() is called twice here, so it must return the same value each time.
        if (setLayoutId() != 0) {
            setContentView(setLayoutId())
        }
        initView(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, so the list never holds an activity whose teardown
        // has finished.
        PlateInsideActivityUtil.getInstance().removeActivity(this)
        super.onDestroy()
    }
}
