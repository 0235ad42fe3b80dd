/*
 * Builds a poster as a scrollable ConstraintLayout: a main picture plus template items (lines,
 * rectangles, text, images, QR codes) placed relative to the picture or to each other, and reports
 * through RenderCallback once every image has loaded. renderPoster sorts the items by z-index and
 * pre-assigns a view id for every item id in idGroup. It shifts the main picture down and right by
 * the most negative edge offsets, then creates each item view in turn. Images are fetched with
 * Glide. waitingPictures holds the ids still loading, and the last removal triggers onComplete,
 * while a "RENDER" placeholder keeps it from firing during construction.
 */
package com.almera.dms.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.almera.dms.MyApp;
import com.almera.dms.model.glidemodule.GlideApp;
import com.almera.dms.model.response.Poster;
import com.almera.dms.model.response.TemplateItem;
import com.almera.dms.view.component.SmartImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PosterRenderer {

    /**
     * Result of a render: the outer scroll view, the constraint layout holding every view, and one
     * ItemViews per template item.
     */
    public static class PosterViews {
        public ScrollView scrollView;
        public ConstraintLayout layout;
        // 这里的顺序是基于z-index的
        public List<ItemViews> items;
    }

    /**
     * Views made for one template item. spacer is set only when a negative top or left against the
     * main picture needed an edge spacer, and it holds the one created last, which is the
     * horizontal one when both were negative.
     */
    public static class ItemViews {
        public View view;
        @Nullable
        public View spacer;
    }

    /**
     * onComplete receives the same PosterViews once no image is pending. onFailed is called once
     * per image load that fails, and that image's id then stays pending, so onComplete does not
     * follow for this render.
     */
    public interface RenderCallback {
        void onComplete(PosterViews views);

        void onFailed();
    }

    /**
     * Sorts the caller's list in place, so its order is changed after the call. onComplete runs
     * before returning when nothing was registered (no poster picture URL and no IMG or QRC item
     * with a source); otherwise it runs from the main-thread post that sets the last image.
     */
    public static void renderPoster(Context context, Poster poster, @Nullable List<TemplateItem> items, RenderCallback callback) {

        // 首先按照z-index排序 确保创建顺序
        if (items != null) {
            // Ascending zindex, so later items are added to the layout later and draw on top;
            // equal zindex keeps list order because the sort is stable.
            Collections.sort(items, (item1, item2) -> item1.zindex - item2.zindex);
        }

        PosterViews views = new PosterViews();

        // 等待加载完成的图片id
        final CopyOnWriteArrayList<String> waitingPictures = new CopyOnWriteArrayList<>();
        // 构建期间占位，防止图片在全部登记前就提前完成
        waitingPictures.add("RENDER");

        // View 间的依赖约束关系，主要用到的是id group
        Map<String, Integer> idGroup = new HashMap<>();
        // 提前生成一个主要部分的id，即海报图片
        final int MAIN_VIEW_ID = View.generateViewId();
        // Every item without its own offset_top or offset_left is positioned against the view
        // stored under "MAIN".
        idGroup.put("MAIN", MAIN_VIEW_ID);

        /**
         * 预处理
         * 计算最上面和最左边的offset值，如可能出现负数的offset值
         * 同时预先生成一些viewid
         * 之后统一的偏移量作为海报图片的margin
         */
        float minTop = 0;
        float minLeft = 0;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                TemplateItem templateItem = items.get(i);

                String itemId = templateItem.getPrefixItemId();
                if (CommonUtils.isNotEmptyString(itemId)) {
                    // Ids are generated for every item before any view exists, so an offset_top or
                    // offset_left may name an item that comes later in the sorted list; a
                    // duplicate item id keeps only the last generated id, and both views then
                    // receive it.
                    idGroup.put(itemId, View.generateViewId());
                }

                // 只统计没有相对其他元素偏移的元素
                if (CommonUtils.isEmptyString(templateItem.offset_top)) {
                    // Only items positioned against the picture count, since a relative item's top
                    // is a gap after another item. Example: tops of -20 and -50 give minTop -50,
                    // so the picture gets a top margin of 50 and the -50 item lands at the
                    // layout's top edge.
                    if (templateItem.top < 0 && templateItem.top < minTop) {
                        minTop = templateItem.top;
                    }
                }

                if (CommonUtils.isEmptyString(templateItem.offset_left)) {
                    if (templateItem.left < 0 && templateItem.left < minLeft) {
                        minLeft = templateItem.left;
                    }
                }
            }
        }

        // 首先创建滚动布局
        ScrollView scrollView = new ScrollView(context);
        // 创建内容约束布局
        ConstraintLayout layout = new ConstraintLayout(context);
        FrameLayout.LayoutParams scrollLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // The content layout wraps its content inside the scroll view, so its size follows its
        // children.
        scrollView.addView(layout, scrollLayoutParams);
        // 为内容布局设置id，供海报图片约束引用
        int genId = View.generateViewId();
        // The layout needs an id so the main picture can be constrained to its top and start.
        layout.setId(genId);

        // 创建海报图片
        SmartImageView picture = new SmartImageView(context);
        picture.setId(MAIN_VIEW_ID);
        // A zero size from the poster means MATCH_PARENT for that dimension.
        int pic_width = poster.pic_width == 0 ? ConstraintLayout.LayoutParams.MATCH_PARENT : poster.pic_width;
        int pic_height = poster.pic_height == 0 ? ConstraintLayout.LayoutParams.MATCH_PARENT : poster.pic_height;
        // 宽度超过750且高度有效时，缩小到750宽
        if (poster.pic_width > 750 && poster.pic_height > 0) {
            // 缩小，则保持原比例
            pic_width = 750;
            // Example: a 1500x3000 picture becomes 750x1500. When pic_height is 0 the width is not
            // reduced and the height stays MATCH_PARENT.
            pic_height = (int) (poster.pic_height / (float) poster.pic_width * 750);
        }

        ConstraintLayout.LayoutParams picLayout = new ConstraintLayout.LayoutParams(
                pic_width, pic_height
        );

        // 这里将海报图和周边的layout布局对齐
        picLayout.topToTop = genId;
        picLayout.startToStart = genId;
        // 偏移量为负数，取绝对值作为海报图片的边距
        picLayout.topMargin = (int) Math.abs(minTop);
        picLayout.leftMargin = (int) Math.abs(minLeft);

        picture.setLayoutParams(picLayout);

        // With no picture URL nothing is registered for the main picture, so it does not hold back
        // onComplete.
        if (CommonUtils.isNotEmptyString(poster.pic)) {
            picture.setScaleType(ImageView.ScaleType.FIT_XY);
            // The "RENDER" placeholder is already in the list, so this load finishing early cannot
            // bring the count to zero before the items are registered.
            loadPicture(poster.pic, picture, "MAIN", views, waitingPictures, callback);
        }

        layout.addView(picture, picLayout);


        // 缓存一下重要信息
        views.scrollView = scrollView;
        views.layout = layout;
        views.items = new ArrayList<>();

        // 创建子模板
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                ItemViews itemViews = createItemView(
                        context,
                        views,
                        poster.qrcode,
                        items.get(i),
                        i,
                        idGroup,
                        waitingPictures,
                        callback
                );
                // An ItemViews is added even for an unknown type, in which case its view is null.
                views.items.add(itemViews);
            }
        }

        // 没有待下载图片时，回调宣告渲染成功
        waitingPictures.remove("RENDER");
        // If no load is pending the callback fires here; otherwise the posted task that removes
        // the last pending id fires it.
        if (waitingPictures.size() == 0) {
            callback.onComplete(views);
        }
    }

    /**
     * Makes an invisible one-pixel-thick view outside the main picture's top or left edge, so an
     * item can be attached to it with a positive margin in place of a negative offset. offset is
     * the item's negative top or left value.
     */
    private static View createEdgeSpacer(Context context, float offset, boolean isTop, int parentId) {
        int spacerId = View.generateViewId();
        View spacer = new View(context);
        spacer.setId(spacerId);

        if (isTop) {
            ConstraintLayout.LayoutParams spacerLayout = new ConstraintLayout.LayoutParams(
                    0, 1
            );
            // spacer的bottom对齐海报图的top，start、end与海报图对齐
            spacerLayout.bottomToTop = parentId;
            // Width 0 with both start and end constrained makes the spacer span the picture's
            // width.
            spacerLayout.startToStart = parentId;
            spacerLayout.endToEnd = parentId;
            // 设定精确的垂直偏移量，如果是超边缘图形的情况
            spacerLayout.bottomMargin = (int) -offset;
            // Example: offset -30 gives bottomMargin 30, so the spacer's bottom, and the top of
            // the item attached to it, sit 30 px above the picture.
            spacer.setLayoutParams(spacerLayout);
        } else {
            ConstraintLayout.LayoutParams spacerLayout = new ConstraintLayout.LayoutParams(
                    1, 0
            );
            // 同上道理
            spacerLayout.endToStart = parentId;
            spacerLayout.topToTop = parentId;
            spacerLayout.bottomToBottom = parentId;
            // 设定精确的水平偏移量，如果是超边缘图形的情况
            spacerLayout.rightMargin = (int) -offset;
            // Example: offset -40 gives rightMargin 40, so the spacer's end and the item's start
            // sit 40 px before the picture's start edge.
            spacer.setLayoutParams(spacerLayout);
        }

        return spacer;
    }

    /**
     * Sets the vertical and horizontal constraints independently. Without an offset name the
     * position is measured from the main picture's top or left edge; with one, top is a gap below
     * the named item's bottom and left is a gap after its end. If a name has no id in idGroup,
     * that direction gets no constraint. Spacers are added to the layout here, before the item
     * view itself.
     */
    private static void applyConstraints(Context context, ItemViews itemViews, ConstraintLayout layout, TemplateItem templateItem, View view, ConstraintLayout.LayoutParams layoutParams, Map<String, Integer> idGroup) {
        // 设定精准的offset
        // 需要创建spacer的不包含偏移某个元素的情况
        if (CommonUtils.isEmptyString(templateItem.offset_top)) {
            Integer parentId = idGroup.get("MAIN");
            if (parentId != null) {
                if (templateItem.top < 0) {
                    // 需要创建边缘的spacer
                    View spacer = createEdgeSpacer(context, templateItem.top, true, parentId);
                    layout.addView(spacer);
                    itemViews.spacer = spacer;

                    layoutParams.topToBottom = spacer.getId();
                } else {
                    // A non-negative top is a plain margin from the picture's top edge; for
                    // example, top 120 puts the item 120 px below it.
                    layoutParams.topToTop = parentId;
                    layoutParams.topMargin = (int) templateItem.top;
                }
            }
        } else {
            Integer targetId = idGroup.get(templateItem.offset_top);
            if (targetId != null) {
                // offset_top holds another item's id; "MAIN" also resolves here, placing the item
                // below the picture.
                layoutParams.topToBottom = targetId;
                layoutParams.topMargin = (int) templateItem.top;
            }
        }
        // 设定水平方向的约束
        if (CommonUtils.isEmptyString(templateItem.offset_left)) {
            Integer parentId = idGroup.get("MAIN");
            if (parentId != null) {
                if (templateItem.left < 0) {
                    // 需要创建边缘的spacer
                    View spacer = createEdgeSpacer(context, templateItem.left, false, parentId);
                    layout.addView(spacer);
                    // When both top and left are negative, this overwrites the vertical spacer
                    // recorded above, though both spacers stay in the layout.
                    itemViews.spacer = spacer;

                    layoutParams.startToEnd = spacer.getId();
                } else {
                    layoutParams.startToStart = parentId;
                    layoutParams.leftMargin = (int) templateItem.left;
                }
            }
        } else {
            Integer targetId = idGroup.get(templateItem.offset_left);
            if (targetId != null) {
                // Mirrors the vertical case: left becomes the gap after the named item's end.
                layoutParams.startToEnd = targetId;
                layoutParams.leftMargin = (int) templateItem.left;
            }
        }
    }

    /**
     * Builds, constrains and adds the view for one item type, then gives it the id pre-generated
     * for its item id. The code prepends '#' to every color string. Float widths, heights and
     * offsets are truncated to int pixels.
     */
    private static ItemViews createItemView(
            Context context,
            PosterViews parent,
            String qrCode,
            TemplateItem templateItem,
            int position,
            Map<String, Integer> idGroup,
            CopyOnWriteArrayList<String> waitingPictures,
            RenderCallback callback
    ) {
        ItemViews views = new ItemViews();

        switch (templateItem.type) {
            case "LINE":
                // 创建线条类型
                View lineView = new View(context);

                try {
                    if (CommonUtils.isNotEmptyString(templateItem.color)) {
                        // A color that fails to parse throws IllegalArgumentException, caught
                        // below, and leaves the line without that background.
                        lineView.setBackgroundColor(
                                Color.parseColor("#" + templateItem.color)
                        );
                    }

                    // When both color and color_gradient are set, the gradient replaces the plain
                    // background because it is applied second. A bad gradient entry skips the
                    // whole gradient. A bad color skips the gradient step as well, since both
                    // share one try.
                    if (CommonUtils.isArrayNotEmpty(templateItem.color_gradient)) {
                        int[] colorGradients = new int[templateItem.color_gradient.length];
                        for (int j = 0; j < templateItem.color_gradient.length; j++) {
                            colorGradients[j] = Color.parseColor("#" + templateItem.color_gradient[j]);
                        }
                        GradientDrawable drawable = new GradientDrawable(
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                colorGradients
                        );
                        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                        lineView.setBackground(drawable);
                    }
                } catch (IllegalArgumentException exception) {
                    exception.printStackTrace();
                }

                ConstraintLayout.LayoutParams lineLayout = new ConstraintLayout.LayoutParams(
                        (int) templateItem.width,
                        (int) templateItem.height
                );
                applyConstraints(context, views, parent.layout, templateItem, lineView, lineLayout, idGroup);
                views.view = lineView;
                parent.layout.addView(lineView, lineLayout);
                break;
            case "RECT":
                View rectView = new View(context);
                // 计算透明度
                String shade = Integer.toHexString((int) (templateItem.alpha / 100.0F * 255.0F));

                try {
                    if (CommonUtils.isNotEmptyString(templateItem.color)) {
                        rectView.setBackgroundColor(

                                Color.parseColor("#" + shade + templateItem.color)
                        );
                    }
                } catch (IllegalArgumentException exception) {
                    exception.printStackTrace();
                }

                ConstraintLayout.LayoutParams rectLayout = new ConstraintLayout.LayoutParams(
                        (int) templateItem.width, (int) templateItem.height
                );

                applyConstraints(context, views, parent.layout, templateItem, rectView, rectLayout, idGroup);

                views.view = rectView;
                parent.layout.addView(rectView, rectLayout);
                break;
            case "TEXT":
                // 创建文本类型
                TextView textView = new TextView(context);

                // Text size is set in raw pixels, the same unit as the positions.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, templateItem.size);

                try {
                    if (CommonUtils.isNotEmptyString(templateItem.color)) {
                        textView.setTextColor(Color.parseColor("#" + templateItem.color));
                    }
                } catch (IllegalArgumentException exception) {
                    exception.printStackTrace();
                }

                textView.setMaxLines(templateItem.lines);
                // The extra spacing is line_height minus the font size, with multiplier 1; for
                // example, size 28 and line_height 40 add 12 px between lines.
                textView.setLineSpacing(templateItem.line_height - templateItem.size, 1);
                textView.setText(templateItem.text);

                // Width 0 leaves the text unbounded; otherwise the text wraps within width while
                // the view still wraps its content.
                if (0 != templateItem.width) {
                    textView.setMaxWidth((int) templateItem.width);
                }

                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                );
                applyConstraints(context, views, parent.layout, templateItem, textView, layoutParams, idGroup);

                views.view = textView;
                parent.layout.addView(textView, layoutParams);
                break;
            case "IMG":
                // 创建图片类型
                SmartImageView pictureView = new SmartImageView(context);
                ConstraintLayout.LayoutParams picLayout2 = new ConstraintLayout.LayoutParams(
                        (int) templateItem.width, (int) templateItem.height
                );
                pictureView.setScaleType(ImageView.ScaleType.FIT_XY);

                applyConstraints(context, views, parent.layout, templateItem, pictureView, picLayout2, idGroup);

                if (CommonUtils.isNotEmptyString(templateItem.pic_url)) {
                    // The item id doubles as the pending id, so the image counts toward onComplete
                    // only when pic_url is set.
                    loadPicture(templateItem.pic_url, pictureView, templateItem.getPrefixItemId(), parent, waitingPictures, callback);
                }
                views.view = pictureView;
                parent.layout.addView(pictureView, picLayout2);
                break;
            case "QRC":
                // 创建 二维码 类型
                SmartImageView qrView = new SmartImageView(context);
                ConstraintLayout.LayoutParams qrLayout = new ConstraintLayout.LayoutParams(
                        (int) templateItem.width,
                        (int) templateItem.height
                );

                applyConstraints(context, views, parent.layout, templateItem, qrView, qrLayout, idGroup);
                // 绘制二维码到特定区域
                if (CommonUtils.isNotEmptyString(qrCode)) {
                    // The poster's qrcode string is loaded as an image source into every QRC item.
                    // With no qrcode the view stays empty and nothing is awaited.
                    loadPicture(qrCode, qrView, templateItem.getPrefixItemId(), parent, waitingPictures, callback);
                }
                views.view = qrView;
                parent.layout.addView(qrView, qrLayout);
                break;
            // Unknown types create no view and no constraints.
            default:
        }
        if (views.view != null) {
            // Giving the view its pre-generated id makes it the target of any item whose
            // offset_top or offset_left names it.
            Integer selfId = idGroup.get(templateItem.getPrefixItemId());
            if (selfId != null) {
                // 设置view的subId
                views.view.setId(selfId);
            }
        }

        return views;
    }

    /**
     * Registers uniqueId as pending, downloads imgUrl through Glide as a file with the disk cache
     * keeping the original data, then decodes it and shows it on the main thread. Only the success
     * path removes the id; a failure calls onFailed and leaves the id pending.
     */
    private static void loadPicture(String imgUrl, SmartImageView pictureView, String uniqueId, PosterViews parent, CopyOnWriteArrayList<String> waitingPictures, RenderCallback callback) {
        waitingPictures.add(uniqueId);

        GlideApp.with(MyApp.getInstance())
                .asFile()
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<File>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException error, Object model, Target<File> target, boolean isFirstResource) {
                        // Returning true tells Glide the listener handled the failure, so the
                        // target's own failure callback is not invoked.
                        callback.onFailed();
                        LogUtils.d("pic is " + imgUrl + " id= " + uniqueId);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // 解码下载的图片文件并显示
                        Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                        new Handler(Looper.getMainLooper()).post(() -> {
                            pictureView.setImageBitmap(bitmap);

                            // 设置完成后，将id移除
                            waitingPictures.remove(uniqueId);
                            if (waitingPictures.size() == 0) {
                                callback.onComplete(parent);
                            }
                        });
                        return true;
                    }
                })
                .submit();
    }
}
