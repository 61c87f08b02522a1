/*
 * Draws a blurred, darkened background picture behind a RecyclerView that is inflated as a child
 * with id rv_content, and the picture follows the list's first item as it scrolls. Two
 * ShadeImageViews show one drawable: Glide loads only into the bottom one, which passes each
 * drawable on to the top one. The bottom view lies under the inflated children and is clipped from
 * the header edge down to currentHeight below the first item's top. The top view lies above them
 * and is clipped to the header band. A scroll listener records the first item's top and triggers a
 * redraw, while onMeasure sizes both views and reloads the picture when currentHeight grows.
 */
package com.lanlatra.novel.modules.index.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.toDrawable
import app.basic.util.ContextUtils
import app.basic.util.DisplayUtils
import app.basic.util.ViewUtils
import app.core.basic.image.GlideApp
import app.core.basic.util.toImageUrl
import com.lanlatra.novel.modules_index.R
import jp.wasabeef.glide.transformations.BlurTransformation

class BookStoreRecyclerViewContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val topImage: ShadeImageView
    private val bottomImage: ShadeImageView
    private lateinit var rvContent: RecyclerView

    /**
     * Top of the first list item in pixels. It is 0 until the first scroll and Int.MIN_VALUE while
     * that item is not laid out, which shrinks the bottom image's clip to nothing.
     */
    private var topOffset = 0

    /**
     * Band covered by the top image: a 71dp title plus the status bar height, which is counted
     * only on KitKat and later.
     */
    private val headerHeight: Int
    /**
     * 当前背景图片顶端大小
     */
    private var currentHeight: Int

    private var imageUrl: String? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Added after inflation, so it draws above the RecyclerView and covers whatever scrolls
        // into the header band.
        addView(topImage, LayoutParams(0, 0))
        // 获取recycledView
        rvContent = findViewById(R.id.rv_content)
        rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                topOffset = recyclerView.findViewHolderForLayoutPosition(0)?.itemView?.top
                    ?: Int.MIN_VALUE
                bottomImage.invalidate()
            }
        })
    }

    /**
     * 设置指定图片的高度进行背景图片的绘制
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // rvContent must already be set by onFinishInflate, so this view has to be inflated from
        // XML with an rv_content child.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val firstHolder = rvContent.findViewHolderForLayoutPosition(0)
        if (firstHolder != null) {
            var height = currentHeight
            val itemMeasuredHeight = firstHolder.itemView.measuredHeight
            // currentHeight only grows: with a header of 100 and an item of 560 it becomes 560,
            // and a later item of 400 leaves it at 560.
            if (height < itemMeasuredHeight) height = itemMeasuredHeight
            if (currentHeight != height) {
                currentHeight = height
                // Posted so it runs after this measure pass; the task clears the picture and loads
                // it again.
                imageUrl?.let { post(SetImageTask(it, this)) }
            }
        }
        // Both images get the parent's width spec and exactly currentHeight, which overrides the
        // 0×0 layout params they were added with.
        val heightSpec = MeasureSpec
            .makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY)
        bottomImage.measure(widthMeasureSpec, heightSpec)
        topImage.measure(widthMeasureSpec, heightSpec)
    }

    init {
        // Only the bottom image has a linked view, so drawables set on it reach the top image, and
        // never the reverse.
        topImage = ShadeImageView(context, true, null)
        bottomImage = ShadeImageView(context, false, topImage)
        bottomImage.scaleType = ImageView.ScaleType.CENTER_CROP
        topImage.scaleType = ImageView.ScaleType.CENTER_CROP
        // Added in the constructor, before the XML children exist, so it is the lowest child and
        // draws under the list.
        addView(bottomImage, LayoutParams(0, 0))
        val titleHeight = ViewUtils.dpToPx(this, 71f)
        var statusBarHeight = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = DisplayUtils.getStatusBarHeight(ContextUtils.getActivityByContext(context))
        }
        headerHeight = titleHeight + statusBarHeight
        currentHeight = headerHeight
    }

    /**
     * 设置图标
     */
    fun setImageView(url: String?) {
        this.imageUrl = url
        loadImage(bottomImage)
    }

    private fun loadImage(imageView: ImageView) {
        // Reads the imageUrl field rather than an argument, so setImageView must store the URL
        // first.
        var builder = GlideApp.with(imageView)
            .load(imageUrl.toImageUrl())
            .transform(BlurTransformation(25, 10))
        // A copy of the current bottom image is used as the placeholder, so the old picture stays
        // until the new one arrives; the new load frees the old bitmap to Glide's pool.
        if (this.bottomImage.drawable != null) {
            builder = builder.placeholder(
                this.bottomImage.drawable.toBitmap().copy(Bitmap.Config.ARGB_8888, false).toDrawable(resources)
            )
        }
        builder.into(imageView)
    }

    /**
     * @param clipTop true 时只绘制顶部区域
     */
    @SuppressLint("AppCompatCustomView")
    private inner class ShadeImageView
    //绑定imageView
    (
        context: Context,
        // true 时只绘制顶部区域
        private val clipTop: Boolean, private val linkedImage: ImageView?
    ) : ImageView(context) {
        // 色值
        private val shadeColor: Int
        private val shadePaint: Paint
        private var currentDrawable: Drawable? = null
        private var animator: ViewPropertyAnimator? = null
        override fun draw(canvas: Canvas) {
            // With no picture, the bottom view first paints solid black over its whole area,
            // before any clip applies.
            if (drawable == null && !clipTop) {
                shadePaint.color = Color.BLACK
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), shadePaint)
            }
            canvas.save()
            if (clipTop) {
                canvas.clipRect(0f, 0f, width.toFloat(), headerHeight.toFloat())
            } else {
                // Visible bottom edge is the height plus the first item's top, never above
                // headerHeight. Height 600, header 100 and item top -200 give a clip from 100 to
                // 400; Int.MIN_VALUE gives an empty clip at 100.
                val top = headerHeight.coerceAtLeast(height + topOffset)
                canvas.clipRect(0f, headerHeight.toFloat(), width.toFloat(), top.toFloat())
            }
            super.draw(canvas)
            // The 50% black shade is drawn inside the same clip, so it darkens only the visible
            // part.
            shadePaint.color = shadeColor
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), shadePaint)
            canvas.restore()
        }

        override fun setImageDrawable(drawable: Drawable?) {
            // Setting the same drawable instance again skips the fade; a null drawable clears the
            // view but keeps currentDrawable at the last non-null one.
            val isSameDrawable = drawable != null && currentDrawable == drawable
            if (drawable != null) {
                currentDrawable = drawable
            }
            super.setImageDrawable(drawable)
            linkedImage?.setImageDrawable(drawable)
            // 设置图标相同
            if (isSameDrawable) {
                return
            }
            if (animator != null) {
                animator!!.cancel()
                animator = null
            }
            if (drawable == null) {
                return
            }
            val startAlpha = (0.9f * 255)
            drawable.alpha = startAlpha.toInt()
            // On every frame the drawable's alpha becomes the animated value times 255, and both
            // views redraw, since the linked view holds the same drawable instance.
            animator = animate()
                .alpha(1f)
                .setUpdateListener { animation: ValueAnimator ->
                    val value = animation.animatedValue as Float
                    drawable.alpha = (value * 255).toInt()
                    invalidate()
                    linkedImage?.invalidate()
                }
            animator!!.start()
        }

        init {
            val shadeAlpha = 0.5f
            shadeColor = ColorUtils.setAlphaComponent(Color.BLACK, (shadeAlpha * 255).toInt())
            shadePaint = Paint()
        }
    }

    /**
     * Runs from onMeasure's post: it clears the bottom image's Glide request, then loads the same
     * URL again after the resize.
     */
    private class SetImageTask(
        private val imageUrl: String,
        private val container: BookStoreRecyclerViewContainer
    ) : Runnable {
        override fun run() {
            GlideApp.with(container.bottomImage)
                .clear(container.bottomImage)
            container.setImageView(imageUrl)
        }

    }
}
