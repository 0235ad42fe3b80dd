package com.almera.dms.imageselector.provider;

import androidx.core.content.FileProvider;

/**
 * 图片选择器使用的FileProvider
 */
public class ImageSelectorProvider extends FileProvider {
}
