/*
 * Shows one image or a list of images full screen in a swipeable pager with a "current/total"
 * indicator. initData decodes the JSON arguments into urls, picks the starting page that matches
 * imgUrl, then attaches the adapter and page listeners. urls must be set before the adapter or
 * updateIndicator run, since both read it. Each page is a PhotoView filled by Glide. Once its
 * image loads, a tap closes the activity, and a long press opens a save dialog only when isSave is
 * "1".
 */
package com.almera.dms.view.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.google.gson.reflect.TypeToken
import com.almera.dms.R
import com.almera.dms.model.glidemodule.GlideApp
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.StatusBarUtil
import com.almera.dms.utils.ToastUtil
import com.almera.dms.view.component.dialog.ImageBrowserDialog
import com.lzh.compiler.parceler.annotation.Arg

class ImageBrowseActivity : BaseActivity() {
    @Arg
    lateinit var imgUrl: String
    @Arg
    lateinit var imgUrls: String
    @Arg
    lateinit var isSave: String
    lateinit var urls: List<String>

    override fun getLayoutId(): Int = R.layout.activity_image_browse

    override fun initData() {
        // imgUrl arrives as JSON text and is decoded to a plain string so it can be compared with
        // the list entries below.
        imgUrl = CommonUtils.fromJsonType(imgUrl, object : TypeToken<String>() {}.type)
        // When imgUrls was never supplied, the list holds only the single image, so the indicator
        // is hidden and the pager has one page.
        urls = if (::imgUrls.isInitialized) {
            CommonUtils.fromJsonList<String>(imgUrls, object : TypeToken<ArrayList<String>>() {}.type)
        } else {
            arrayListOf<String>().also { it.add(imgUrl) }
        }
        findViewById<TextView>(R.id.browse_indicator).visibility = if (urls.size > 1) View.VISIBLE else View.GONE
        // The loop keeps the last match, so a repeated URL opens at its last occurrence. For urls
        // [a, b, c] and imgUrl b, the pager starts at index 1 and shows "2/3". With no match it
        // starts at 0 and the indicator text is not set here.
        var initIndex = 0
        for ((i, url) in urls.withIndex()) {
            if (url == imgUrl) {
                updateIndicator(i)
                initIndex = i
            }
        }
        findViewById<ViewPager>(R.id.browse_view_pager).adapter = ImagePagerAdapter()
        findViewById<ViewPager>(R.id.browse_view_pager).currentItem = initIndex
        // fade pages out as they move away from the centre
        findViewById<ViewPager>(R.id.browse_view_pager).setPageTransformer(false) { page, position ->
            page.alpha = Math.abs(Math.abs(position) - 1)
        }
        findViewById<ViewPager>(R.id.browse_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the indicator in step with swipes.
            override fun onPageSelected(position: Int) {
                ImageBrowseActivity@ updateIndicator(position)
            }
        })
    }

    override fun initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarColorCompat(this, Color.TRANSPARENT)
        super.onCreate(savedInstanceState)
    }

    /**
     * Converts the zero-based position to one-based, so index 0 of 3 images shows "1/3".
     */
    private fun updateIndicator(i: Int) {
        findViewById<TextView>(R.id.browse_indicator).text = "${i + 1}/${urls.size}"
    }

    /**
     * Creates one PhotoView per page on demand and returns that view as the page key.
     * isViewFromObject matches pages by that key, and destroyItem removes the view.
     */
    private inner class ImagePagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return if (urls.isEmpty()) 0 else urls.size
        }

        override fun isViewFromObject(v: View, o: Any): Boolean {
            return v == o
        }

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val g = PhotoView(container.context)
            // This one progress bar from the activity layout is shared by every page, so when
            // neighbouring pages load together, the first to finish or fail hides it.
            val progressBar = findViewById<ProgressBar>(R.id.browse_progress)
            progressBar.visibility = View.VISIBLE
            // The tap and long-press listeners are attached only after a successful load, so a
            // page that failed to load responds to neither.
            GlideApp.with(this@ImageBrowseActivity).asBitmap().load(if (urls.isEmpty()) "" else urls[position]).centerCrop()
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            g.setImageBitmap(resource)
                            progressBar.visibility = View.GONE
                            g.setOnViewTapListener { _, _, _ -> finish() }
                            g.setOnLongClickListener {
                                if ("1" == isSave) {
                                    val imageBrowserDialog = ImageBrowserDialog.newInstance(urls[position])
                                    imageBrowserDialog.show(supportFragmentManager, "ImageBrowserDialog")
                                }
                                // Returning true consumes the long press even when saving is not
                                // allowed.
                                true
                            }

                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            progressBar.visibility = View.GONE
                            ToastUtil.showToastDefault("加载失败")
                        }
                    })
            // The page view fills the pager before its image arrives.
            container.addView(g, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            return g
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
