/*
 * Holds the data for one share action as a Parcelable bean: link, title, images, QR codes, mini
 * program fields, an optional bitmap, display flags and a poster style. Its state is plain fields
 * with getters and setters and no validation. writeToParcel and the Parcel constructor move every
 * field in one fixed order, so the two must change together. The string constants name the screen
 * a share starts from, and the int constants name poster kinds.
 */
package com.almera.dms.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class Share implements Parcelable {

    /**
     * shareFrom is a plain String field, so nothing in this class limits it to these constants.
     */
    public static final String SHARE_FROM_TYPE_SHOP = "share_from_shop";
    public static final String SHARE_FROM_TYPE_SHOP_DETAIL = "share_from_shop_detail";
    public static final String SHARE_FROM_TYPE_LIVE = "share_from_live";
    public static final String SHARE_FROM_TYPE_POSTER = "share_from_poster";
    public static final String SHARE_FROM_TYPE_MARKETING_CAMPAIGN_DETAIL = "share_from_marketing_campaign_detail";
    /**海报类型-个人*/
    public static final int SHARE_PAGE_TYPE_POSTER_CUSTOMER = 1;
    /**海报类型-单品*/
    public static final int SHARE_PAGE_TYPE_POSTER_SINGLE = 2;
    /**海报类型-瀑布流*/
    public static final int SHARE_PAGE_TYPE_POSTER_SCROLL = 3;

    private String description;
    private String distributor_id;
    private String adwords;
    /**
     * Still written to and read from the parcel, so it must keep its place in the stream order.
     */
    @Deprecated
    private String wechat_content;
    private String url;
    private String name;
    private String img;
    private String adType;
    private String adContent;
    private String qrcode;
    private String wxa_qrcode;
    private String wxa_org_id;
    private String wxa_url;
    private String wxa_img;
    private String shareSkuId;
    private String shareFrom;
    private String code;
    private String extraData;
    /**
     * Parceled with writeParcelable, so the bitmap's pixel data travels inside the parcel. A large
     * bitmap can exceed the Binder transaction size when the share is sent through an Intent.
     */
    private Bitmap bitmap;
    /**
     * The flags default to false and are parceled as one byte each.
     */
    private boolean needDescription;
    private boolean showMoment;
    private boolean showPoster;
    private boolean isShareUserCard;
    private boolean isOnlyShowPoster;
    /**
     * Parceled as an int and 0 until it is set.
     */
    private int sharePosterStyle;
    private String shareType;

    /**
     * Creates an empty share with null strings and bitmap, false flags and style 0. Callers fill
     * it through the setters.
     */
    public Share() {
    }

    /**
     * Rebuilds a Share from a parcel. A Parcel carries no field names, so the reads must mirror
     * writeToParcel one for one in order and type. Swapping two readString calls would silently
     * exchange values, and a mismatched readByte or readInt would misalign everything after it.
     */
    protected Share(Parcel in) {
        adType = in.readString();
        adContent = in.readString();
        name = in.readString();
        wxa_org_id = in.readString();
        distributor_id = in.readString();
        adwords = in.readString();
        url = in.readString();
        img = in.readString();
        qrcode = in.readString();
        wxa_qrcode = in.readString();
        wxa_url = in.readString();
        wxa_img = in.readString();
        wechat_content = in.readString();
        // Uses the Bitmap class loader so the parceled Bitmap can be unmarshalled. A null bitmap
        // written by writeParcelable reads back as null.
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        description = in.readString();
        shareSkuId = in.readString();
        shareFrom = in.readString();
        extraData = in.readString();
        code = in.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 written by writeToParcel.
        needDescription = in.readByte() != 0;
        isShareUserCard = in.readByte() != 0;
        isOnlyShowPoster = in.readByte() != 0;
        showMoment = in.readByte() != 0;
        showPoster = in.readByte() != 0;
        sharePosterStyle = in.readInt();
        shareType = in.readString();
    }

    /**
     * Required by Parcelable. Android looks it up by name to recreate Share objects, for example
     * from an Intent extra.
     */
    public static final Creator<Share> CREATOR = new Creator<Share>() {
        @Override
        public Share createFromParcel(Parcel in) {
            return new Share(in);
        }

        @Override
        public Share[] newArray(int size) {
            return new Share[size];
        }
    };

    public String getAdContent() {
        return adContent;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdwords() {
        return adwords;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getShareFrom() {
        return shareFrom;
    }

    public int getSharePosterStyle() {
        return sharePosterStyle;
    }

    public String getShareSkuId() {
        return shareSkuId;
    }

    public String getShareType() {
        return shareType;
    }

    public String getUrl() {
        return url;
    }

    public String getWechat_content() {
        return wechat_content;
    }

    public String getWxa_img() {
        return wxa_img;
    }

    public String getWxa_org_id() {
        return wxa_org_id;
    }

    public String getWxa_qrcode() {
        return wxa_qrcode;
    }

    public String getWxa_url() {
        return wxa_url;
    }

    public boolean isNeedDescription() {
        return needDescription;
    }

    public boolean isOnlyShowPoster() {
        return isOnlyShowPoster;
    }

    public boolean isShareUserCard() {
        return isShareUserCard;
    }

    public boolean isShowMoment() {
        return showMoment;
    }

    public boolean isShowPoster() {
        return showPoster;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdwords(String adwords) {
        this.adwords = adwords;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedDescription(boolean needDescription) {
        this.needDescription = needDescription;
    }

    /**
     * Sets isOnlyShowPoster. The setter name drops the "is" prefix, while the getter keeps it.
     */
    public void setOnlyShowPoster(boolean onlyShowPoster) {
        isOnlyShowPoster = onlyShowPoster;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setShareFrom(String shareFrom) {
        this.shareFrom = shareFrom;
    }

    public void setSharePosterStyle(int sharePosterStyle) {
        this.sharePosterStyle = sharePosterStyle;
    }

    public void setShareSkuId(String shareSkuId) {
        this.shareSkuId = shareSkuId;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShareUserCard(boolean shareUserCard) {
        isShareUserCard = shareUserCard;
    }

    public void setShowMoment(boolean showMoment) {
        this.showMoment = showMoment;
    }

    public void setShowPoster(boolean showPoster) {
        this.showPoster = showPoster;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWechat_content(String wechat_content) {
        this.wechat_content = wechat_content;
    }

    public void setWxa_img(String wxa_img) {
        this.wxa_img = wxa_img;
    }

    public void setWxa_org_id(String wxa_org_id) {
        this.wxa_org_id = wxa_org_id;
    }

    public void setWxa_qrcode(String wxa_qrcode) {
        this.wxa_qrcode = wxa_qrcode;
    }

    public void setWxa_url(String wxa_url) {
        this.wxa_url = wxa_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed sequence that the Parcel constructor reads back: 13 strings,
     * the bitmap, 5 more strings, 5 flag bytes, the style int, then shareType. A new field must go
     * in at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adType);
        dest.writeString(adContent);
        dest.writeString(name);
        dest.writeString(wxa_org_id);
        dest.writeString(distributor_id);
        dest.writeString(adwords);
        dest.writeString(url);
        dest.writeString(img);
        dest.writeString(qrcode);
        dest.writeString(wxa_qrcode);
        dest.writeString(wxa_url);
        dest.writeString(wxa_img);
        dest.writeString(wechat_content);
        // Forwards flags so the bitmap sees the same write flags as this share.
        dest.writeParcelable(bitmap, flags);
        dest.writeString(description);
        dest.writeString(shareSkuId);
        dest.writeString(shareFrom);
        dest.writeString(extraData);
        dest.writeString(code);
        // Booleans go out as bytes, for example needDescription true becomes 1.
        dest.writeByte((byte) (needDescription ? 1 : 0));
        dest.writeByte((byte) (isShareUserCard ? 1 : 0));
        dest.writeByte((byte) (isOnlyShowPoster ? 1 : 0));
        dest.writeByte((byte) (showMoment ? 1 : 0));
        dest.writeByte((byte) (showPoster ? 1 : 0));
        dest.writeInt(sharePosterStyle);
        dest.writeString(shareType);
    }
}
