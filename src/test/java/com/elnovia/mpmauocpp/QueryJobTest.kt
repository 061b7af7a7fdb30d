/*
 * Tests of the parcel query flows against a local server and stub data. A number that is typed or
 * scanned is queried, stored through FastmailUtils and shown in CNUJM. Stored parcels are counted,
 * filtered, deleted and refreshed from both the query tab and the my-parcels tab. A failed query
 * must show QueryFailDialog, and an abandoned query must neither crash nor show it. The app.server
 * and stub.data system properties redirect the network and the stub files, and each is restored in
 * a finally block so later tests see the normal setup.
 */
package com.elnovia.mpmauocpp

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore.AUTHORITY
import android.provider.MediaStore.Images.Media.DATA
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivarex.zdcgnqlqjl.QueryFailDialog
import com.brivarex.zdcgnqlqjl.ScanFailDialog
import com.brivarex.zdcgnqlqjl.ScanSuccessDialog
import com.galrazo.dqzzrcypulp.ExpressResult
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.hzbx.fastmail.ydtwlkd.express.R
import com.lansaria.llmjuv.getPermissionExternal
import com.tellerex.xcjag.FastmailUtils
import com.yzgrnc.zkgajiy.AppTestBase
import com.yzgrnc.zkgajiy.CNUIW
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/**
 * Pins a 360×800 dp screen so RecyclerView attaches the same rows on every run. This matters
 * because rows() below reads only attached children.
 */
@Config(qualifiers = "w360dp-h800dp")
class QueryJobTest : AppTestBase() {
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    /**
     * Collects the text of every TextView under v, depth first and in child order. Tab labels are
     * compared as whole lists this way.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
    /**
     * Reads only attached children and never scrolls, so the lists used here must be short enough
     * to fit on screen.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }
    private fun numbers(rv: RecyclerView) = rows(rv).map { it.findViewById<TextView>(R.id.express_tv_number).text.toString() }
    /**
     * Taps the logo's parent view, which is how these tests open a stored parcel's detail.
     */
    private fun open(row: View) = tap(row.findViewById<View>(R.id.express_iv_logo).parent as View)
    /**
     * Returns the parent of the first TextView reading 删除 ("delete"), searching children depth
     * first. It returns null if the row has no such text.
     */
    private fun menuItem(v: View): View? = if (v is TextView && v.text == "删除") v.parent as View else if (v is ViewGroup)
        (0 until v.childCount).firstNotNullOfOrNull { menuItem(v.getChildAt(it)) } else null
    /**
     * Gives (number, status) pairs in the order the store returns them, which the list order is
     * compared against.
     */
    private fun stored() = FastmailUtils.getFastmailList().map { it.number to it.deliverystatus }
    private fun store(vararg p: Pair<String, Int>) =
        p.forEach { (n, s) -> FastmailUtils.insertFastmail(ExpressResult(listOf(), n, "T", "快递$n", "", s, 0)) }
    /**
     * Asserts that the newest dialog both has the given class and is showing, then returns it for
     * further checks.
     */
    private fun dialog(cls: Class<*>) = ShadowDialog.getLatestDialog().also { assertTrue(cls.isInstance(it) && it.isShowing) }

    @Test
    fun queryStoresTheParcelOpensTheDetailAndReportsFailures() {
        val main = launch()
        val query = main.findViewById<View>(R.id.express_tv_query)
        tap(query)
        // An empty number only shows a toast, and no request is made.
        assertEquals("请输入快递单号", lastToast())
        // This test runs on the real clock, so it sleeps past the two-second click throttle before
        // each new tap.
        Thread.sleep(2100)
        main.findViewById<EditText>(R.id.express_edt_fastmail_number).setText("YT1234567890123")
        tap(query)
        // The query completes asynchronously, so the test polls until the detail activity has been
        // started.
        waitUntil { app.peekNextStartedActivity() != null }
        val d = startNext(CNUJM::class.java)
        assertEquals(listOf("圆通速递", "YT1234567890123", "运输中"),
            listOf(R.id.express_tv_name, R.id.express_tv_number, R.id.express_tv_state).map { text(d, it) })
        assertEquals(2, d.findViewById<RecyclerView>(R.id.express_rcv_fastmail_detail).childCount)
        // The parcel is saved with status 1, which the detail shows as 运输中.
        assertEquals(listOf("YT1234567890123" to 1), stored())
        main.findViewById<EditText>(R.id.express_edt_fastmail_number).setText("XX0000")
        Thread.sleep(2100)
        tap(query)
        // An unknown number must start nothing and store nothing. The short sleep-and-idle loop
        // gives a late response time to act before the checks run.
        repeat(20) { Thread.sleep(25); idle() }
        assertEquals(null, app.peekNextStartedActivity())
        assertEquals(listOf("YT1234567890123" to 1), stored())
        // Port 1 on loopback normally refuses connections, so the query fails and QueryFailDialog
        // must appear. The finally block restores the normal server even if the wait times out.
        System.setProperty("app.server", "http://127.0.0.1:1")
        try {
            Thread.sleep(2100)
            tap(query)
            waitUntil { ShadowDialog.getLatestDialog() is QueryFailDialog }
        } finally {
            System.setProperty("app.server", server.url())
        }
    }

    @Test
    fun leavingWhileAQueryRunsShowsNoErrorAndDoesNotFail() {
        // A socket that accepts connections but never replies keeps the query in flight until the
        // activity is gone.
        val silent = ServerSocket(0)
        val held = java.util.concurrent.CopyOnWriteArrayList<Socket>()
        thread(isDaemon = true) { runCatching { while (true) held += silent.accept() } }
        val failures = mutableListOf<Throwable>()
        // Records any exception thrown on the test thread, so a callback that fails after
        // destruction shows up as a list entry instead of being lost.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> failures += e }
        System.setProperty("app.server", "http://127.0.0.1:${silent.localPort}")
        try {
            val c = Robolectric.buildActivity(CNUIW::class.java).setup()
            idle()
            c.get().findViewById<EditText>(R.id.express_edt_fastmail_number).setText("YT1234567890123")
            tap(c.get().findViewById(R.id.express_tv_query))
            // Waits until the app has actually connected, so the destruction below really happens
            // mid-request.
            waitUntil { held.isNotEmpty() }
            // Destroys the activity while the request is pending. The idles afterwards let any
            // late callback run before the checks.
            c.pause().stop().destroy()
            repeat(10) { Thread.sleep(25); idle() }
            assertEquals(listOf<Throwable>(), failures)
            assertFalse(ShadowDialog.getLatestDialog() is QueryFailDialog)
        } finally {
            // Clears the handler and closes the server socket, which makes accept throw and lets
            // the daemon thread end inside runCatching.
            Thread.currentThread().uncaughtExceptionHandler = null
            silent.close()
        }
    }

    @Test
    fun queryTabCountsFiltersDeletesAndOpensRows() {
        store("YT1234567890123" to 1, "SF1234567890" to 3, "ZT7654321098765" to 2)
        val main = launch()
        val tabs = main.findViewById<RecyclerView>(R.id.express_rcv_sub)
        val list = main.findViewById<RecyclerView>(R.id.express_rcv_fastmail)
        // The query tab has only two groups: status 3 counts as 历史签收 and every other status as
        // 待签收. Here that gives 1 and 2.
        assertEquals(listOf("全部(3)", "历史签收(1)", "待签收(2)"), texts(tabs))
        tap(rows(tabs)[1])
        assertEquals(listOf("SF1234567890"), numbers(list))
        tap(rows(tabs)[2])
        assertEquals(listOf("YT1234567890123", "ZT7654321098765"), numbers(list))
        // Deleting the first pending row updates the tab counts, the visible list and the store
        // together.
        tap(menuItem(rows(list)[0])!!)
        assertEquals(listOf("全部(2)", "历史签收(1)", "待签收(1)"), texts(tabs))
        assertEquals(listOf("ZT7654321098765"), numbers(list))
        assertEquals(listOf("SF1234567890" to 3, "ZT7654321098765" to 2), stored())
        open(rows(list)[0])
        // Opening a stored row starts the detail with needReq false, so it shows the saved record
        // without fetching.
        assertFalse(app.nextStartedActivity.getBooleanExtra("needReq", true))
        tap(rows(list)[0].findViewById(R.id.express_tv_refresh))
        val d = startNext(CNUJM::class.java)
        waitUntil { lastToast() == "已更新" }
        // The refresh button fetches from the server. The fetched courier name replaces the stored
        // 快递-prefixed name once 已更新 appears.
        assertEquals("中通快递", text(d, R.id.express_tv_name))
    }

    @Test
    fun detailUpdateStoresTheNewStateAndChipsSetTheCourier() {
        // The stub files are copied into a temp dir, so editing express.json leaves stubs/data
        // untouched. stub.data points the app at the copy.
        val dir = kotlin.io.path.createTempDirectory("stub").toFile()
        File("stubs/data").copyRecursively(dir)
        System.setProperty("stub.data", dir.path)
        try {
            store("YT1234567890123" to 1)
            val main = launch()
            open(rows(main.findViewById(R.id.express_rcv_fastmail))[0])
            val d = startNext(CNUJM::class.java)
            assertEquals("快递YT1234567890123", text(d, R.id.express_tv_name))
            val f = File(dir, "express.json")
            // Rewriting the status from 1 to 4 makes the next update return 派送失败, and the stored
            // status must change with it.
            f.writeText(f.readText().replace("\"deliverystatus\": 1", "\"deliverystatus\": 4"))
            tap(d.findViewById(R.id.express_tv_update))
            waitUntil { lastToast() == "已更新" }
            assertEquals("派送失败", text(d, R.id.express_tv_state))
            assertEquals(listOf("YT1234567890123" to 4), stored())
        } finally {
            System.clearProperty("stub.data")
        }
        val main = launch()
        // Each logo chip writes its courier's name into express_tv_name, and only the first two
        // characters are compared. The delete icon clears the name back to the hint starting with
        // 请选.
        listOf(R.id.express_logo_yd, R.id.express_logo_jd, R.id.express_logo_zt, R.id.express_logo_bs, R.id.express_logo_yz,
            R.id.express_logo_st, R.id.express_logo_sf, R.id.express_logo_yt, R.id.express_iv_del).map {
            tap(main.findViewById(it)); text(main, R.id.express_tv_name).take(2)
        }.let { assertEquals("韵达 京东 中通 百世 邮政 申通 顺丰 圆通 请选".split(" "), it) }
    }

    @Test
    fun myParcelsCountsFiltersDeletesOpensAndTheQueryTabFollows() {
        store("YT1234567890123" to 1, "SF1234567890" to 3, "ZT7654321098765" to 2, "X4" to 4, "X5" to 2)
        val main = launch()
        tapText(main, "我的快递")
        val v = shownFragment(main).requireView()
        val tabs = v.findViewById<RecyclerView>(R.id.express_rcv_sub)
        val list = v.findViewById<RecyclerView>(R.id.express_rcv_fastmail)
        // One tab per status 1 to 4 plus "all", labelled with counts. Status 2 has two parcels, so
        // 派送中 shows 2.
        assertEquals(listOf("全部(5)", "运输中(1)", "派送中(2)", "已签收(1)", "派送失败(1)"), texts(tabs))
        for (i in 1..4) {
            tap(rows(tabs)[i])
            // Tab i lists exactly the stored numbers with status i, in store order. The detail of
            // its first row shows the tab's label, without the count, as its state.
            assertEquals(stored().filter { it.second == i }.map { it.first }, numbers(list))
            open(rows(list)[0])
            assertEquals(texts(tabs)[i].substringBefore("("), text(startNext(CNUJM::class.java), R.id.express_tv_state))
        }
        tap(rows(tabs)[0])
        // Deleting the first row of the "all" tab removes the status-1 parcel, which the counts
        // confirm as 运输中 drops to 0.
        tap(menuItem(rows(list)[0])!!)
        assertEquals(listOf("全部(4)", "运输中(0)", "派送中(2)", "已签收(1)", "派送失败(1)"), texts(tabs))
        assertEquals(stored().map { it.first }, numbers(list))
        tap(rows(list)[0].findViewById(R.id.express_tv_refresh))
        // Refresh from this tab starts the detail with needReq true, unlike opening a row on the
        // query tab.
        assertTrue(app.nextStartedActivity.getBooleanExtra("needReq", false))
        tapText(main, "查询")
        // The query tab reflects the deletion: status 3 makes 1 history parcel, and statuses 2, 4
        // and 2 make 3 pending.
        assertEquals(listOf("全部(4)", "历史签收(1)", "待签收(3)"), texts(main.findViewById(R.id.express_rcv_sub)))
    }

    /**
     * Writes a 200×200 white image and draws black pixels for each QR module when a code is given,
     * saving it as PNG. With null it saves a plain white JPEG that holds no code.
     */
    private fun picture(dir: File, name: String, code: String?) = File(dir, name).also { f ->
        val bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val m = code?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 200, 200) }
        for (x in 0 until 200) for (y in 0 until 200) if (m?.get(x, y) == true) bmp.setPixel(x, y, Color.BLACK)
        f.outputStream().use { bmp.compress(if (code == null) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, 90, it) }
    }.path

    /**
     * Drains every activity started for result, so .single() below also checks that exactly one
     * was started.
     */
    private fun started(a: Activity) = generateSequence { shadowOf(a).nextStartedActivityForResult }.toList()

    /** Scans through the scanner and the chooser (picking row pick, or none), and hands the result on to the query tab. */
    private fun scan(main: Activity, entry: Int, pick: Int?): Activity {
        tap(main.findViewById(entry))
        val req = started(main).single()
        val scanner = Robolectric.buildActivity(CNUJN::class.java, req.intent).setup().get()
        tap(scanner.findViewById(R.id.express_iv_album))
        val pickReq = started(scanner).single()
        // An intent with no component is not the app's CNUJO chooser, so the flow stops at the
        // scanner. This happens before storage permission is granted.
        if (pickReq.intent.component == null) return scanner
        val chooser = Robolectric.buildActivity(CNUJO::class.java, pickReq.intent).setup().get()
        if (pick == null) {
            // Only the two pictures that exist are offered, with b.jpg first. c.txt and gone.png,
            // which was never written, are left out.
            assertEquals(listOf("b.jpg", "a.png"), chooser.choosePicAdapter!!.data.map { File(it.url).name })
            // Confirming with nothing picked ends the flow here, and the caller checks the 未选择照片
            // toast.
            return scanner.also { tap(chooser.findViewById(R.id.express_tv_sure)) }
        }
        tap(rows(chooser.findViewById(R.id.express_rv))[pick].findViewById(R.id.express_iv_choose_pic))
        tap(chooser.findViewById(R.id.express_tv_sure))
        // Results are passed back by hand, first from chooser to scanner and then from scanner to
        // main, since each activity was built separately.
        shadowOf(scanner).receiveResult(pickReq.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        assertTrue(scanner.isFinishing)
        shadowOf(main).receiveResult(req.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        idle()
        return scanner
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scanEntriesAskForPermissionsAndAChosenPictureIsDecodedAndQueried() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // Registers QueryJobMedia under the media-store authority, so the chooser's queries read
        // the four rows inserted below.
        Robolectric.setupContentProvider(QueryJobMedia::class.java, AUTHORITY)
        listOf(picture(dir, "a.png", "ZT7654321098765"), "$dir/c.txt", "$dir/gone.png", picture(dir, "b.jpg", null))
            .forEach { RuntimeEnvironment.getApplication().contentResolver.insert(EXTERNAL_CONTENT_URI, ContentValues().apply { put(DATA, it) }) }
        File(dir, "c.txt").writeText("x")
        // Without camera permission, both scan entries only request CAMERA and start a
        // component-less intent instead of the scanner.
        for (entry in listOf(R.id.express_iv_sbtptxm, R.id.express_tv_scan)) {
            val m = launch()
            tap(m.findViewById(entry))
            assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(m).lastRequestedPermission.requestedPermissions.toList())
            assertEquals(null, started(m).single().intent.component)
        }
        app.grantPermissions(Manifest.permission.CAMERA)
        val main = launch()
        // With camera granted but storage not, the scanner requests the external-storage
        // permissions before it opens the chooser.
        val scanner = scan(main, R.id.express_iv_sbtptxm, null)
        assertEquals(getPermissionExternal().toList(), shadowOf(scanner).lastRequestedPermission.requestedPermissions.toList())
        app.grantPermissions(*getPermissionExternal())
        scan(main, R.id.express_tv_scan, null)
        assertEquals("未选择照片", lastToast())
        Thread.sleep(2100)
        // Row 0 is b.jpg, which has no code, so decoding fails and ScanFailDialog appears. Row 1
        // is a.png, which carries the QR code.
        scan(main, R.id.express_iv_sbtptxm, 0)
        dialog(ScanFailDialog::class.java)
        Thread.sleep(2100)
        scan(main, R.id.express_tv_scan, 1)
        val dlg = dialog(ScanSuccessDialog::class.java)
        assertTrue(texts(dlg.window!!.decorView).contains("ZT7654321098765"))
        // Cancel swaps the recognised number's text for an editable field, so the user can correct
        // it before querying.
        tap(dlg.findViewById(R.id.express_tv_cancel))
        val edt = dlg.findViewById<EditText>(R.id.express_edt_number)
        assertTrue(edt.isShown && !dlg.findViewById<View>(R.id.express_tv_number).isShown)
        edt.setText("")
        tap(dlg.findViewById(R.id.express_tv_sure))
        assertEquals("请输入快递单号", lastToast())
        edt.setText("SF1234567890")
        // Clears earlier starts, so the wait below sees only the activity opened by this query.
        app.clearNextStartedActivities()
        tap(dlg.findViewById(R.id.express_tv_sure))
        waitUntil { app.peekNextStartedActivity() != null }
        // The edited number is queried and stored instead of the scanned one, with status 3 shown
        // as 已签收.
        assertEquals("已签收", text(startNext(CNUJM::class.java), R.id.express_tv_state))
        assertEquals(listOf("SF1234567890" to 3), stored())
    }
}

/** The media store as the picture chooser reads it: rows inserted with a DATA column. */
class QueryJobMedia : ContentProvider() {
    private val rows = mutableListOf<String>()
    override fun onCreate() = true
    /**
     * Keeps only the DATA value of each insert and returns the URI unchanged.
     */
    override fun insert(uri: Uri, values: ContentValues?) = uri.also { rows += values!!.getAsString(DATA) }
    /**
     * Every query ignores projection, selection and sort order, and returns all inserted paths in
     * insertion order under a single DATA column.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(arrayOf(DATA)).apply { rows.forEach { addRow(arrayOf(it)) } }
    override fun getType(uri: Uri) = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}
