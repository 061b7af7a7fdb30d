/*
 * Lets the user pick one image file from device storage and hands its path back to the calling
 * screen. initView sets up a four-column grid over dataList, fills that list from MediaStore
 * through getSystemPhotoList, and wires taps to a single-selection toggle. The toggle keeps three
 * stores in step: choosePicture, the adapter's own selection and chooseOnePicUrlList. initData
 * wires the close and confirm views, and confirm passes the chosen path back through tosure.
 */
package com.elnovia.mpmauocpp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ccdknhvq.ovtqke.ChoosePictureAdapter
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.galrazo.dqzzrcypulp.PictureItem
import com.hzbx.fastmail.ydtwlkd.express.R
import com.lornefen.wqaqcswhga.ToastUtils
import com.lornefen.wqaqcswhga.StatusBarUtils
import com.lornefen.wqaqcswhga.ClickUtils
import com.lansaria.llmjuv.loadInter
import com.lansaria.llmjuv.loadNative
import com.xjmvhh.qwhxez.CNUIZ
import com.zmuhqwnobgnc.xinsvekxdva.BaseActivity

import java.io.File

class CNUJO : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_choose_picture
    /**
     * Nullable, but it is assigned in initView before any tap can happen, so the later `!!` uses
     * rely on that order.
     */
    var choosePicAdapter: ChoosePictureAdapter? = null
    /**
     * This is the same list instance given to the adapter, so getSystemPhotoList refills it in
     * place and then notifies the adapter rather than replacing it.
     */
    private val dataList: MutableList<PictureItem> = mutableListOf()

    /**
     * Maps a grid position to true; it holds at most one entry because every tap clears it before
     * putting.
     */
    var choosePicture: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * Holds zero or one path, the one at the selected position; tosure reads only index 0.
     */
    val chooseOnePicUrlList: MutableList<String> = mutableListOf()

    override fun initView(bundle: Bundle?) {
        this.loadNative(findViewById(R.id.express_fl_container))

        //适配刘海屏
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.express_rl))
        //设置状态栏文字颜色
        StatusBarUtils.darkMode(this)

        // The grid has four spans per row; the span lookup set below decides how many of them each
        // item takes.
        val gridLayoutManager = GridLayoutManager(this, 4)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.express_rv).layoutManager = gridLayoutManager
        // With no item animator, the notify calls made on selection redraw cells without change
        // animations.
        findViewById<RecyclerView>(R.id.express_rv).itemAnimator = null

        choosePicAdapter = ChoosePictureAdapter(this, dataList)
        findViewById<RecyclerView>(R.id.express_rv).adapter = choosePicAdapter

        //获取所有的系统图片
        getSystemPhotoList(this)

        // Items of viewType 1, which every PictureItem built in getSystemPhotoList uses, take one
        // span, giving four photos per row; viewType 2 takes three spans.
        choosePicAdapter!!.setGridSpanSizeLookup(object : GridSpanSizeLookup {
            override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int {
                return when (viewType) {
                    1 -> 1
                    2 -> 3
                    else -> 1
                }
            }
        })
        choosePicAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position] as PictureItem
            when (view.id) {
                R.id.express_iv_choose_pic -> {
                    // A tap on the already selected cell deselects it: all three selection stores
                    // are cleared and only that one cell is redrawn.
                    if (choosePicture.containsKey(position)) {
                        choosePicture.clear()
                        choosePicAdapter!!.deleteAllChoosePicture()
                        chooseOnePicUrlList.clear()
                        adapter.notifyItemChanged(position)
                    } else {
                        // A tap on any other cell clears the old selection and selects this one.
                        // The full refresh is needed because the previously selected cell, whose
                        // position is not tracked here, must also be redrawn.
                        choosePicture.clear()
                        choosePicAdapter!!.deleteAllChoosePicture()
                        chooseOnePicUrlList.clear()
                        choosePicture.put(position, true)
                        chooseOnePicUrlList.add(data.url)
                        choosePicAdapter!!.setChooseOnePicture(position, true)
                        adapter.notifyDataSetChanged()
                    }
                }

                R.id.express_iv_choose_camera -> {
                }
            }

        }
    }

    /**
     * 得到所有的系统图片路径信息
     */
    fun getSystemPhotoList(context: Context): List<String>? {
        // Cleared first, so repeated calls do not duplicate entries.
        dataList.clear()


        val photoList = mutableListOf<String>()
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentResolver = context.contentResolver
        // A null projection returns all columns. On a null or empty cursor the method returns
        // null, leaving dataList empty without notifying the adapter.
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        if (cursor == null || cursor.count <= 0) {
            cursor?.close()
            return null
        }
        while (cursor.moveToNext()) {
            // MediaStore.Images.Media.DATA holds the file system path of each image row.
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val path = cursor.getString(columnIndex)
            // The extension is taken after the last dot, for example "/sdcard/DCIM/a.JPG" gives
            // "JPG", then "jpg", which is accepted. With no dot, lastIndexOf gives -1, so the
            // whole path is compared instead.
            var extension = path.substring(path.lastIndexOf(".") + 1, path.length)
            extension = extension.lowercase()
            if (!(extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("bmp"))) {
                continue
            } else {
                val file = File(path)
                // Rows whose file no longer exists on disk are skipped.
                if (file.exists()) {
                    photoList.add(path)
                }
            }
        }
        cursor.close()


        // The grid shows the cursor rows in reverse, last row first, while the returned list keeps
        // the cursor order.
        val reversedPhotoList = photoList.reversed()
        for (url in reversedPhotoList) {
            val choosePicBean = PictureItem(url, 1)
            dataList.add(choosePicBean)
        }

        // The adapter is notified only if one has been set.
        choosePicAdapter?.notifyDataSetChanged()
        return photoList
    }

    override fun initData() {
        findViewById<ImageView>(R.id.express_iv_close).setOnClickListener {
            finish()
        }
        // Confirm runs tosure only from inside the loadInter callback.
        ClickUtils.doubleClick(findViewById<CNUIZ>(R.id.express_tv_sure), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter {
                    tosure()
                }
            }
        })
    }

    private fun tosure() {
        // A non-empty list means exactly one path is selected; it is returned under "imageUri"
        // with RESULT_OK.
        if (chooseOnePicUrlList.size > 0) {
            val intent = Intent()
            intent.putExtra("imageUri", chooseOnePicUrlList[0])
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            ToastUtils.showLong("未选择照片")
        }
    }
}
