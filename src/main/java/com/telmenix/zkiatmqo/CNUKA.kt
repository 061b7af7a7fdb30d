/*
 * Builds a settings screen in a fragment, where initView finds each row in the inflated layout and
 * gives it a double-click handler whose action runs inside a block passed to loadGGIn. Most rows
 * log a MobclickAgent event and then open a page through CNUJY, start another activity or follow a
 * route. The update row sends a ConfigRequest, parses the returned configValue with Gson into
 * VersionInfo, and shows NewVersionDialog only when CacheUtils.isUpdata agrees. Revoking the
 * agreement, or agreeing in both account-cancel dialogs, posts mExitTask on mHandler after 3000
 * ms. Push and young-mode state are read from and written to ConfigUtils.
 */
package com.telmenix.zkiatmqo

import android.app.Activity
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.androidx.utils.PlateInsideActivityUtil
import com.gapsfeguxjiq.bafwfi.SettingViewModel
import com.google.gson.Gson
import com.hzbx.fastmail.ydtwlkd.base.R
import com.kxscluenxtu.flvnlvtofag.CNUJY
import com.nenbsjrvzmkr.jzrhvzhz.RevokeAgreementDialog
import com.nenbsjrvzmkr.jzrhvzhz.NewVersionDialog
import com.nenbsjrvzmkr.jzrhvzhz.AccountCancelDialog
import com.nicovvus.hlmiaacbhqs.VersionInfo
import com.nicovvus.hlmiaacbhqs.ConfigRequest
import com.lornefen.wqaqcswhga.ToastUtils
import com.lornefen.wqaqcswhga.CacheUtils
import com.lornefen.wqaqcswhga.VersionUtils
import com.lornefen.wqaqcswhga.ChannelUtils
import com.lornefen.wqaqcswhga.StatusBarUtils
import com.lornefen.wqaqcswhga.ConfigUtils
import com.lornefen.wqaqcswhga.ClickUtils
import com.lornefen.wqaqcswhga.ClickUtils.doubleClick
import com.talbero.ypxnpc.AppApiClient
import com.talbero.ypxnpc.NEW_URL
import com.lansaria.llmjuv.AgreementUtils
import com.lansaria.llmjuv.loadGGIn
import com.umeng.analytics.MobclickAgent
import com.xjmvhh.qwhxez.CNUIY
import com.zmuhqwnobgnc.xinsvekxdva.BaseVMFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Fills in the BaseVMFragment hooks with SettingViewModel as its view model type; initData and
 * startObserve are left empty.
 */
class CNUKA : BaseVMFragment<SettingViewModel>() {

    var updateJob: Job? = null
    /**
     * Gets a new NewVersionDialog on each check that finds an update, so it refers only to the
     * last one shown.
     */
    var versionDialog: NewVersionDialog? = null
    /**
     * Bound to the main looper, so mExitTask runs on the UI thread; exitApp empties this handler's
     * whole queue.
     */
    var mHandler = Handler(Looper.getMainLooper())
    /**
     * Created on the first tap of the revoke row and reused after that; its listener is set again
     * before every show.
     */
    var deleteUserDialog: RevokeAgreementDialog? = null
    /**
     * First and second steps of account cancellation, built with 0 and 1 respectively, each at
     * most once; the second is reached only from the first one's agree callback.
     */
    var unRegistAccountDialog: AccountCancelDialog? = null
    private var unRegistAccountDialogTwo: AccountCancelDialog? = null

    override fun setLayoutResId(): Int {
        return R.layout.fragment_setting
    }

    override fun initData() {
    }

    override fun initView() {
        // Status-bar padding goes on ll_protect, the same view that is hidden a few steps below.
        StatusBarUtils.setPaddingSmart(requireActivity(),requireView().findViewById(R.id.ll_protect))
        StatusBarUtils.darkMode(requireActivity(),false)
        // Adds the underline to the paint's own flags.
        requireView().findViewById<TextView>(R.id.tv_mine_bah).paint.apply { flags = flags or Paint.UNDERLINE_TEXT_FLAG }
        requireView().findViewById<TextView>(R.id.tv_mine_bah).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadGGIn(context as Activity) {
                    CNUJY.showWeb(context as Activity,"https://beian.miit.gov.cn/#/Integrated/recordQuery","ICP/IP地址/域名信息备案管理系统")
                }
            }
        })
        // The protect row is hidden, but its handler is still attached, so making it visible again
        // restores the route to /base/protect.
        requireView().findViewById<FrameLayout>(R.id.ll_protect).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.ll_protect).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadGGIn(context as Activity) {
                    ARouter.getInstance().build("/base/protect").navigation()
                }
            }
        })

        // Shows the installed version name with a prefix, e.g. name 2.3.1 gives "V 2.3.1".
        requireView().findViewById<TextView>(R.id.iv_update_right).text = "V " + VersionUtils.getAppVersionName()

        // Defaults to unchecked when no "push" value is stored; exitApp also writes false here.
        requireView().findViewById<CheckBox>(R.id.cb_push).isChecked = ConfigUtils.getInstance().getBoolean("push", false)
        // The new state is set on the box and saved under "push" only from inside the loadGGIn
        // block.
        requireView().findViewById<CheckBox>(R.id.cb_push).setOnCheckedChangeListener { buttonView, isChecked ->
            loadGGIn(requireActivity()) {
                requireView().findViewById<CheckBox>(R.id.cb_push).isChecked = isChecked
                ConfigUtils.getInstance().put("push",isChecked)
            }
        }

        // Agreement rows log a MobclickAgent event id first, then call CNUJY.showAgreement with a
        // key string and a display title.
        requireView().findViewById<LinearLayout>(R.id.rl_xy).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadGGIn(requireActivity()) {
                    MobclickAgent.onEvent(requireActivity(), "yhxy")
                    CNUJY.showAgreement(requireActivity(), "user_agreement", "用户协议")
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.rl_ys).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadGGIn(requireActivity()) {
                    MobclickAgent.onEvent(requireActivity(), "ysxy")
                    CNUJY.showAgreement(requireActivity(), "privacy_agreement", "隐私协议")
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.icon_gy_user).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadGGIn(requireActivity()) {
                    MobclickAgent.onEvent(requireActivity(), "gywm")
                    // Starts CNUJF through Anko's startActivity with no extras.
                    requireActivity().startActivity<CNUJF>()
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.rl_yjfk_mine).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadGGIn(requireActivity()) {
                    MobclickAgent.onEvent(requireActivity(), "yjfk")
                    requireActivity().startActivity<CNUJG>()
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.rl_update).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadGGIn(requireActivity()) {
                    MobclickAgent.onEvent(requireActivity(), "jcgx")
                    // The request names the app source, the channel from ChannelUtils and the
                    // config key whose value holds the version JSON.
                    val updateReq = ConfigRequest()
                    updateReq.appSource = "ydtwlkd"
                    updateReq.channelName = (ChannelUtils.getChannel(requireActivity()))
                    updateReq.configKey = "version_message_info"
                    // updateJob keeps only the latest job. A new tap replaces the reference without
                    // cancelling an earlier job.
                    updateJob = CoroutineScope(Dispatchers.Main).launch {
                        try {
                            // getUpdate is awaited inside the main-dispatcher coroutine, so the
                            // response is read back on the main thread.
                            val responseBody = AppApiClient(NEW_URL).service.getUpdate(updateReq)
                            // A non-200 code or null data ends in the up-to-date toast, not in an
                            // error message.
                            if (responseBody.code == 200 && responseBody.data != null) {
                                val data = responseBody.data!!
                                // An empty configValue shows the up-to-date toast and ends the
                                // coroutine through return@launch, so updateBean is only ever a
                                // parsed VersionInfo.
                                val updateBean = if (data.configValue.isNullOrEmpty()) {
                                    ToastUtils.showShort("您已是最新版本")
                                    return@launch
                                } else {
                                    Gson().fromJson<VersionInfo>(responseBody.data!!.configValue, VersionInfo::class.java)
                                }
                                // Only status 1 lets the parsed info be checked; any other status
                                // is treated as no update.
                                if (data.status == 1) {
                                    // With a null versionId, neither a dialog nor a toast appears.
                                    if (updateBean?.versionId != null) {
                                        // needUpdate comes from CacheUtils.isUpdata, given the
                                        // installed version name and the server's versionId; e.g.
                                        // a null downloadUrl makes the !! on the next line throw,
                                        // which lands in the catch below.
                                        val needUpdate = CacheUtils.isUpdata(VersionUtils.getAppVersionName(), updateBean.versionId!!)
                                        if (needUpdate) {
                                            versionDialog = NewVersionDialog(context as Activity, updateBean.versionId!!, updateBean.versionBody!!, updateBean.downloadUrl!!, updateBean.mustUpdate!!)
                                            versionDialog!!.show()

                                        } else {
                                            ToastUtils.showShort("您已是最新版本")
                                        }
                                    }
                                } else {
                                    ToastUtils.showShort("您已是最新版本")
                                }
                            } else {
                                ToastUtils.showShort("您已是最新版本")
                            }
                        } catch (e: Exception) {
                            ToastUtils.showShort("您已是最新版本")
                        }
                    }
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.rl_sdk).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadGGIn(requireActivity()) {
                    CNUJY.showAgreement(requireActivity(), "sdk_list_agreement", "第三方SDK列表")
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.rl_detailed).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadGGIn(requireActivity()) {
                    CNUJY.showAgreement(requireActivity(), "detailed_list_agreement", "收集个人信息明示清单")
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.rl_delete_user).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadGGIn(requireActivity()) {
                    if (deleteUserDialog == null) {
                        deleteUserDialog = RevokeAgreementDialog(requireActivity())
                    }
                    // The sure listener is replaced on every tap; confirming shows a toast and
                    // schedules mExitTask 3000 ms later on mHandler.
                    deleteUserDialog!!.setSureListen(object : RevokeAgreementDialog.OnClickListen {
                        override fun onClickSure() {
                            Toast.makeText(
                                requireActivity(),
                                "已撤销协议，3s后将自动退出应用",
                                Toast.LENGTH_SHORT
                            ).show()
                            mHandler.postDelayed(mExitTask, 3000)
                        }

                    })
                    deleteUserDialog!!.show()
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.rl_young_mode).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadGGIn(requireActivity()) {
                    requireActivity().startActivity<CNUJL>()
                }
            }
        })

        // When ChannelUtils' channel check returns true, the cancel-account row is hidden; the
        // handler below is attached either way.
        if(ChannelUtils.isVivo(requireActivity())){
            requireView().findViewById<LinearLayout>(R.id.rl_delete).visibility = View.GONE
        }
        requireView().findViewById<LinearLayout>(R.id.rl_delete).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadGGIn(requireActivity()) {
                    if (unRegistAccountDialog == null) {
                        unRegistAccountDialog = AccountCancelDialog(requireActivity(),0)
                    }
                    // Agreeing in the first dialog (built with 0) only opens the second step;
                    // nothing is scheduled yet.
                    unRegistAccountDialog!!.setSurekListen(object : AccountCancelDialog.OnClickListen {
                        override fun onClickAgree() {
                            showUnRegistAccoutTwo()
                        }
                    })
                    unRegistAccountDialog!!.show()
                }
            }
        })
    }

    override fun getAdGroupView(): ViewGroup {
        // findViewById is typed as CNUIY, which must be a ViewGroup for this return to compile.
        return requireView().findViewById<CNUIY>(R.id.fl_container)
    }

    override fun initVM(): SettingViewModel {
        // Koin's getViewModel resolves the SettingViewModel instance for this fragment.
        return getViewModel()
    }

    override fun startObserve() {
    }

    /**
     * Refreshes the young-mode label on every resume, so returning from CNUJL shows the value now
     * stored under "youngMode", which defaults to off.
     */
    override fun onResume() {
        super.onResume()
        if (ConfigUtils.getInstance().getBoolean("youngMode", false)) {
            requireView().findViewById<TextView>(R.id.tv_young_mode_state).text = "已开启"
        } else {
            requireView().findViewById<TextView>(R.id.tv_young_mode_state).text = "未开启"
        }
    }

    /**
     * Second confirmation step, built once with 1; agreeing shows a toast and posts mExitTask
     * after 3000 ms.
     */
    fun showUnRegistAccoutTwo() {
        if (unRegistAccountDialogTwo == null) {
            unRegistAccountDialogTwo = AccountCancelDialog(requireActivity(),1)
        }
        unRegistAccountDialogTwo!!.setSurekListen(object : AccountCancelDialog.OnClickListen {
            override fun onClickAgree() {
                ToastUtils.showShort("已注销，3s后将自动退出应用")
                mHandler.postDelayed(mExitTask, 3000)
            }
        })
        unRegistAccountDialogTwo!!.show()
    }

    // Revokes the agreement, turns push off and closes every activity
    val mExitTask = Runnable { exitApp() }
    /**
     * mExitTask is set with the other properties when the fragment is constructed, so it exists
     * before any listener can post it.
     */
    private fun exitApp() {
        // Emptying the queue first drops duplicate posts: two confirms 1 s apart post mExitTask
        // twice, and the run at 3 s removes the one due at 4 s.
        mHandler.removeCallbacksAndMessages(null)
        // Consent and push are saved as false before popAllActivity, so both values are written
        // before any activity closes.
        AgreementUtils.saveAgreement(false)
        ConfigUtils.getInstance().put("push", false)
        PlateInsideActivityUtil.getInstance().popAllActivity()
    }
}
