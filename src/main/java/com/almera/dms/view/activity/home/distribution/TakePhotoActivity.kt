/*
 * Captures one camera preview frame as an ID-card photo, crops it around the on-screen card frame,
 * saves it, uploads it and returns the server path to the caller. ScanManager owns the camera and
 * the preview surface, and it must follow the activity's resume, pause and destroy calls. The
 * capture button takes ScanManager's camera and installs a one-shot preview callback. That frame
 * passes through yuvToBitmap, cropAndScale, FileUtils.saveBitmapAndScan and uploadImage in turn. A
 * successful upload finishes the activity with RESULT_OK and an imagePath extra.
 */
package com.almera.dms.view.activity.home.distribution

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.superwan.zxing.ScanManager
import com.almera.dms.R
import com.almera.dms.model.response.ImageItem
import com.almera.dms.network.api.ApiClient
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.FileUtils
import com.almera.dms.utils.StatusBarUtil
import com.almera.dms.utils.ToastUtil
import com.almera.dms.view.activity.BaseActivity
import com.lzh.compiler.parceler.annotation.Arg
import java.io.ByteArrayOutputStream
import java.io.File

class TakePhotoActivity : BaseActivity() {

    @Arg
    lateinit var isTakeFront: String

    private lateinit var scanManager: ScanManager
    private lateinit var mCamera: Camera

    /**
     * Height of the camera container in pixels, filled in by the Runnable posted in initData once
     * layout has run. cropAndScale reads it, and it stays 1 until then.
     */
    private var containerHeight = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        setStatusBarColor(Color.TRANSPARENT)
        super.onCreate(savedInstanceState)
        StatusBarUtil.setLightStatusBar(this)
    }

    override fun initData() {
        // Falls back to the front side when no argument was injected, because reading an
        // uninitialised lateinit would throw.
        if (!::isTakeFront.isInitialized) {
            isTakeFront = "1"
        }

        findViewById<ConstraintLayout>(R.id.camera_container).post(object : Runnable {
            override fun run() {
                containerHeight = findViewById<ConstraintLayout>(R.id.camera_container).height
            }
        })

        findViewById<ImageView>(R.id.camera_finish).setOnClickListener {
            finish()
        }

        if (isTakeFront == "1") {
            findViewById<ImageView>(R.id.card_image).setImageResource(R.drawable.caozuo_icon_id01)
        } else {
            findViewById<ImageView>(R.id.card_image).setImageResource(R.drawable.caozuo_icon_id02)
        }
        initScanManager()

        findViewById<ImageView>(R.id.take_photo).setOnClickListener {
            captureFrame()
        }
    }

    private fun initScanManager() {
        val surfaceHolder = findViewById<SurfaceView>(R.id.camera_surface).holder
        scanManager = ScanManager(
            this,
            findViewById<SurfaceView>(R.id.camera_surface),
            findViewById<ConstraintLayout>(R.id.camera_container),
            findViewById<ConstraintLayout>(R.id.camera_container),
            ImageView(this),
            1,
            null
        )
    }

    private fun captureFrame() {
        mCamera = scanManager.cameraManager.camera
        // A one-shot callback receives only the next preview frame, so each tap yields a single
        // capture. Toasts report a failed conversion or an empty saved path.
        mCamera.setOneShotPreviewCallback(object: Camera.PreviewCallback {
            override fun onPreviewFrame(data: ByteArray, camera: Camera) {
                val bitmap: Bitmap? = yuvToBitmap(mCamera, data)
                if (bitmap == null) {
                    ToastUtil.showToastDefault("拍照失败")
                    return
                }
                val croppedBitmap = cropAndScale(bitmap)
                val path = FileUtils.saveBitmapAndScan(this@TakePhotoActivity, croppedBitmap, 1)
                if (path.isNotEmpty()) {
                    uploadImage(File(path))
                } else {
                    ToastUtil.showToastDefault("保存失败")
                }
            }
        })
    }

    private fun yuvToBitmap(camera: Camera, data: ByteArray): Bitmap? {
        val parameters = camera.parameters
        val previewSize = parameters.previewSize

        val width = previewSize.width
        val height = previewSize.height

        // The frame is treated as NV21 at the current preview size. It is encoded to full-quality
        // JPEG and then decoded back into a Bitmap. A failed encode returns null.
        val format: Int = ImageFormat.NV21
        val out = YuvImage(data, format, width, height, null)
        val os = ByteArrayOutputStream()
        if (!out.compressToJpeg(Rect(0, 0, width, height), 100, os)) {
            return null
        }
        val bytes = os.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options())
    }

    // 裁剪并缩放
    private fun cropAndScale(src: Bitmap): Bitmap {
        // 屏幕长宽(px)
        val screenWidth: Double = src.width.toDouble()
        // Uses the container height, not the bitmap height, so the ratio compares the frame with
        // the on-screen preview area.
        val screenHeight: Double = containerHeight.toDouble() * 1.0

        // 屏幕和图片的比例
        val screenImageWidthRatio: Double = screenWidth / screenHeight

        val frameWidth: Int = DisplayUtils.dimens.dp(450)
        val frameHeight: Int = DisplayUtils.dimens.dp(282)

        // 裁剪后矩形框长宽
        val cropWidth: Double = frameWidth.toDouble() * screenImageWidthRatio + 0.1 * frameHeight.toDouble()
        val pictureHeight: Double = screenImageWidthRatio * frameHeight.toDouble() + frameHeight.toDouble() * 0.15
        // 裁剪开始点
        val cropStartX: Double = src.width.toDouble() / 2 - cropWidth / 2
        val cropStartY: Double = src.height.toDouble() / 2 - pictureHeight / 2

        // When the crop box is larger than the bitmap on either axis, the uncropped source is
        // returned. For example, a frame only 1080 high in the example above gives a cropStartY
        // below zero.
        if (cropStartX < 0 || cropStartY < 0) {
            return src
        }

        var result: Bitmap = Bitmap.createBitmap(src, cropStartX.toInt(), cropStartY.toInt(), cropWidth.toInt(), pictureHeight.toInt())

        // Crops wider than 1280 px are scaled down to 1280 px wide, keeping the aspect ratio. In
        // the example the ratio is about 1.49, so the result is 1280x857.
        if (cropWidth > 1280) {
            var ratio: Float = (cropWidth / (pictureHeight * 1.0)).toFloat()
            val matrix = Matrix().apply {
                postScale(ratio, ratio)
            }
            result = Bitmap.createScaledBitmap(result, 1280, (1280 / ratio).toInt(), true)
        }

        return result
    }

    private fun uploadImage(file: File) {
        addSubscription(
            ApiClient.getInstance().uploadAvatar(
                ProgressSubscriber(loadingDialog, object : BaseErrorSubscriber<ImageItem?>(this@TakePhotoActivity) {
                    override fun onNext(t: ImageItem?) {
                        // A null response ends silently and leaves the activity open.
                        t ?: return

                        val result = Intent()
                        result.putExtra("imagePath", t.path)
                        setResult(Activity.RESULT_OK, result)
                        finish()
                    }

                    // After the base error handling runs, the screen closes without setting a
                    // result.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        finish()
                    }
                }), file)
            )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_take_photo
    }

    override fun initViews() {
    }

    override fun onDestroy() {
        super.onDestroy()
        scanManager.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        scanManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        scanManager.onPause()
    }
}
