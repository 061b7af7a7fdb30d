/*
 * Drives the settings tab end to end. Each test builds CNUIW, taps 设置, then taps rows and checks
 * the web pages, activities, dialogs, toasts and ConfigUtils values that follow. Robolectric only
 * records the activities that are started, so startNext takes the last requested intent and builds
 * that activity from it. The server comes from AppTestBase, and the update test redirects it
 * through the stub.data and app.server system properties. ConfigUtils, the dialog and toast
 * shadows and the package metadata carry over between steps, so each test sets or resets what it
 * reads.
 */
package com.telmenix.zkiatmqo

import android.app.ActivityManager
import android.app.Dialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.brivarex.zdcgnqlqjl.ExpressWarnDialog
import com.hzbx.fastmail.ydtwlkd.base.R
import com.kxscluenxtu.flvnlvtofag.CNUJY
import com.lansaria.llmjuv.Constants
import com.lornefen.wqaqcswhga.ConfigUtils
import com.nenbsjrvzmkr.jzrhvzhz.RevokeAgreementDialog
import com.nenbsjrvzmkr.jzrhvzhz.NewVersionDialog
import com.nenbsjrvzmkr.jzrhvzhz.AccountCancelDialog
import com.quabenix.rokdoil.BannerNotifyUtils
import com.quabenix.rokdoil.ClearActivityReceiver
import com.quabenix.rokdoil.CNUKN
import com.vziqjg.oikseq.CNUJA
import com.yzgrnc.zkgajiy.AppTestBase
import com.yzgrnc.zkgajiy.CNUIW
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.time.Duration

class SettingsJobTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every call builds a new launcher and switches to settings, so a second call shows whatever
     * values the first one stored.
     */
    private fun settings(): ActivityController<CNUIW> =
        Robolectric.buildActivity(CNUIW::class.java).setup().also { idle(); tapText(it.get(), "设置") }

    private fun <T : View> ActivityController<CNUIW>.v(id: Int): T = get().findViewById(id)

    /**
     * The request for the next activity can follow a reply from another thread, so this waits for
     * it first. It then checks that the web screen received the url extra, shows the title and
     * loaded that url.
     */
    private fun web(url: String, title: String) {
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val web = startNext(CNUJY::class.java)
        assertEquals(url, web.intent.getStringExtra("url"))
        assertEquals(title, web.findViewById<CNUJA>(R.id.web_title).title)
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    /**
     * Taps the label's parent, the row that holds it, not the label itself.
     */
    private fun row(s: ActivityController<CNUIW>, text: String) = tap(findText(s.get().window.decorView, text).parent as View)

    /**
     * Returns a new, unshown Dialog when none has been shown yet, so waitUntil conditions can run
     * before the first dialog appears.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog() ?: Dialog(app)

    private fun tapIn(d: Dialog, id: Int) = tap(d.findViewById(id))

    @Test
    fun rowsOpenTheirScreensAndStoreTheirSwitches() {
        val s = settings()
        assertEquals("V 1.0.0", s.v<TextView>(R.id.iv_update_right).text.toString())
        tap(s.v(R.id.tv_mine_bah))
        web("https://beian.miit.gov.cn/#/Integrated/recordQuery", "ICP/IP地址/域名信息备案管理系统")
        // Each agreement row opens the web screen at the page named after it, with the row text as
        // its title.
        mapOf("用户协议" to "user", "隐私协议" to "privacy", "第三方SDK列表" to "sdk", "收集个人信息明示清单" to "detailed")
            .forEach { (row, page) ->
                row(s, row)
                web("https://example.com/agreement/$page.html", row)
            }
        row(s, "关于我们")
        val about = startNext(CNUJF::class.java)
        assertEquals("快递查询", about.findViewById<TextView>(R.id.about_name).text.toString())
        assertEquals("V 1.0.0", about.findViewById<TextView>(R.id.about_version).text.toString())

        assertEquals("未开启", s.v<TextView>(R.id.tv_young_mode_state).text.toString())
        row(s, "青少年模式")
        // Settings is paused while the young mode screen is on top and resumed afterwards; the
        // state label is checked only after the resume.
        s.pause()
        val young = startNext(CNUJL::class.java)
        tap(young.findViewById(R.id.cb_young_mode))
        // Checking the box stores youngMode right away, before the test returns to settings.
        assertTrue(ConfigUtils.getBoolean("youngMode", false))
        s.resume()
        assertEquals("已开启", s.v<TextView>(R.id.tv_young_mode_state).text.toString())

        tap(s.v(R.id.cb_push))
        assertTrue(ConfigUtils.getBoolean("push", false))
        // A newly built settings screen shows the switch checked, so the stored push value carries
        // over into a new activity.
        assertTrue(settings().v<CheckBox>(R.id.cb_push).isChecked)
    }

    @Test
    fun feedbackRefusesEmptyTextAndSendsText() {
        val s = settings()
        row(s, "意见反馈")
        val fb = startNext(CNUJG::class.java)
        // Submitting empty text only shows a toast; the page does not finish.
        tap(fb.findViewById(R.id.feedback_submit))
        assertEquals("请输入反馈内容", lastToast())
        fb.findViewById<EditText>(R.id.feedback_content).setText("查询很快")
        tap(fb.findViewById(R.id.feedback_submit))
        // The page finishes only after the server has answered, and by then the server has
        // recorded a body that contains the text.
        waitUntil { fb.isFinishing }
        assertEquals("提交成功", lastToast())
        assertTrue(server.feedbacks().any { it.contains("查询很快") })
    }

    @Test
    fun updateShowsANewerVersionElseSaysLatest() {
        row(settings(), "检查更新")
        // The default data offers 1.1.0, which is newer than the installed 1.0.0, so the
        // new-version dialog appears.
        waitUntil { dialog() is NewVersionDialog }
        val d = dialog()
        assertEquals("发现新版本 V1.1.0", d.findViewById<TextView>(R.id.version_title).text.toString())
        assertEquals("修复已知问题", d.findViewById<TextView>(R.id.version_body).text.toString())
        // Confirming opens the apk link with ACTION_VIEW instead of downloading it inside the app.
        tapIn(d, R.id.dialog_sure)
        val open = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("https://example.com/app.apk", open.dataString)

        // Copies the data folder and rewrites the offered version to 1.0.0, equal to the installed
        // one, so the first pass finds nothing newer.
        val dir = Files.createTempDirectory("stub").toFile()
        File("stubs/data").copyRecursively(dir)
        File(dir, "backend.json").let { it.writeText(it.readText().replace("1.1.0", "1.0.0")) }
        val server0 = System.getProperty("app.server")
        // Runs two passes: first the server reads the rewritten data, then app.server points at
        // port 1 on the local host, where no test server listens. Both passes must end with the
        // latest-version toast.
        listOf("stub.data" to dir.path, "app.server" to "http://127.0.0.1:1").forEach { (key, value) ->
            System.setProperty(key, value)
            try {
                row(settings(), "检查更新")
                waitUntil { lastToast() == "您已是最新版本" }
            } finally {
                // Restores the app.server value set by AppTestBase and clears stub.data, so the
                // server reads stubs/data again.
                if (key == "app.server") System.setProperty(key, server0) else System.clearProperty(key)
            }
            // Clears the toasts so the second pass cannot succeed on the toast left by the first.
            ShadowToast.reset()
        }
    }

    @Test
    fun revokeAndAccountCancelEndTheAppAndCancelIsHiddenOnVivo() {
        // Both rows end the same way: the agreement and push flags are cleared, and every open
        // activity finishes after three seconds.
        listOf("撤销协议", "注销账号").forEach { row ->
            ConfigUtils.put(Constants.KEY_IS_AGREEMENT, true)
            ConfigUtils.put("push", true)
            val s = settings()
            // About is opened first to show that activities other than settings also finish.
            row(s, "关于我们")
            val about = startNext(CNUJF::class.java)
            row(s, row)
            if (row == "撤销协议") {
                assertTrue(dialog() is RevokeAgreementDialog)
            } else {
                // Account cancel needs two confirmations: the first moves step from 0 to 1, and
                // the second starts the exit.
                assertEquals(0, (dialog() as AccountCancelDialog).step)
                tapIn(dialog(), R.id.dialog_sure)
                assertEquals(1, (dialog() as AccountCancelDialog).step)
            }
            tapIn(dialog(), R.id.dialog_sure)
            assertTrue(lastToast()!!.endsWith("3s后将自动退出应用"))
            // Nothing closes until the main looper has been advanced by the three seconds that the
            // toast announces.
            assertFalse(s.get().isFinishing)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertFalse(ConfigUtils.getBoolean(Constants.KEY_IS_AGREEMENT, true))
            assertFalse(ConfigUtils.getBoolean("push", true))
            assertTrue(s.get().isFinishing && about.isFinishing)
        }
        // With no channel set, the cancel row is visible. Setting UMENG_CHANNEL in the package
        // metadata to the vivo value hides it on the next settings screen.
        assertEquals(View.VISIBLE, settings().v<View>(R.id.rl_delete).visibility)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putString("UMENG_CHANNEL", Constants.CHANNEL_VIVO)
        assertEquals(View.GONE, settings().v<View>(R.id.rl_delete).visibility)
    }

    @Test
    fun warnBroadcastShowsTheDialog() {
        // The flag that stops the warning is kept in the express_data preferences under
        // express_warn_show.
        val prefs = app.getSharedPreferences("express_data", Context.MODE_PRIVATE)
        launch()
        app.sendBroadcast(Intent("expressWarn"))
        idle()
        // Closing with the close icon hides the dialog without storing the flag.
        tapIn(dialog() as ExpressWarnDialog, R.id.express_iv_close)
        assertFalse(dialog().isShowing || prefs.contains("express_warn_show"))
        app.sendBroadcast(Intent("expressWarn"))
        idle()
        val d = dialog()
        // The quit button hides the dialog and also stores express_warn_show as true.
        tapIn(d, R.id.express_bt_quit)
        assertFalse(d.isShowing)
        assertTrue(prefs.getBoolean("express_warn_show", false))
    }

    @Test
    fun pushStartsTheServiceWhoseNotificationIsRebuiltAndTheBannerExpires() {
        ConfigUtils.put("push", true)
        ClearActivityReceiver::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) // registered once per process
        launch()
        // With push on, launching requests CNUKN.
        assertEquals(CNUKN::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The service is built and started directly, because Robolectric only records the start
        // request.
        val svc = Robolectric.buildService(CNUKN::class.java).create().startCommand(0, 1).get()
        val n = shadowOf(svc).lastForegroundNotification
        assertEquals(R.layout.layout_notification, n.contentView.layoutId)
        // Reports CNUKN as a running service in the ActivityManager shadow before the
        // clear-activity broadcast is sent.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, CNUKN::class.java) }))
        app.sendBroadcast(Intent(Constants.ACTION_CLEAR_ACTIVITY))
        idle()
        // After the broadcast the service has posted a different foreground notification object.
        assertNotSame(n, shadowOf(svc).lastForegroundNotification)

        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Counts the posted notifications that use the banner layout.
        val banners = { nm.allNotifications.count { it.contentView.layoutId == R.layout.layout_notification_banner } }
        BannerNotifyUtils.showNotify(app)
        assertEquals(1, banners())
        // The banner is gone after five seconds of main looper time, so its removal is scheduled
        // on the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, banners())
    }
}
