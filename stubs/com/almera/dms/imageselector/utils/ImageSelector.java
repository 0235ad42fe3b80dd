// Stand-in for the image selector (the device's gallery and camera picker, not here): start() asks for a
// pick with the options as extras; the picked files come back in onActivityResult as the string list
// "select_result" (and the flag "isOriginal"), as the selector answers.
package com.almera.dms.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    public static final String ACTION_PICK = "com.almera.dms.imageselector.PICK";
    public static final String MAX_SELECT_COUNT = "max_select_count";

    public static SelectorBuilder builder() {
        return new SelectorBuilder();
    }

    public static Builder create() {
        return new Builder();
    }

    private static void start(Activity activity, int requestCode, int maxCount, boolean single, boolean camera) {
        Intent intent = new Intent(ACTION_PICK);
        intent.putExtra(MAX_SELECT_COUNT, single ? 1 : maxCount);
        intent.putExtra("use_camera", camera);
        activity.startActivityForResult(intent, requestCode);
    }

    public static class SelectorBuilder {
        private boolean useCamera;
        private boolean single;
        private int maxSelectCount;

        public SelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public SelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /**
         * canPreview, setCrop and setAllowOriginal ignore their argument in this stub, so the pick
         * intent carries only the count and the camera flag.
         */
        public SelectorBuilder canPreview(boolean canPreview) {
            return this;
        }

        public SelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            ImageSelector.start(activity, requestCode, maxSelectCount, single, useCamera);
        }
    }

    public static class Builder {
        private boolean showCamera;
        private int maxCount;

        public Builder setCrop(boolean crop) {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder setAllowOriginal(boolean allowOriginal) {
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            ImageSelector.start(activity, requestCode, maxCount, false, showCamera);
        }
    }
}
