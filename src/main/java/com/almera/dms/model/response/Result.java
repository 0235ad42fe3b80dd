/*
 * Shared reply envelope filled by Gson. An absent status stays 0, which ApiClient's status check
 * rejects. The Parcel read and write must keep the same order: status, message, then total_page.
 */
package com.almera.dms.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The envelope every response shares: status 200 is success, 301 an expired session, 300/302 a refusal
 * whose message is shown; list responses also carry total_page. Subclasses that travel in intents write
 * these fields first (writeToParcel, Result(Parcel)).
 */
public class Result implements Parcelable {
    public int status;
    public String message;
    public int total_page;

    public Result() {
    }

    protected Result(Parcel in) {
        status = in.readInt();
        message = in.readString();
        total_page = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(message);
        dest.writeInt(total_page);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }
}
