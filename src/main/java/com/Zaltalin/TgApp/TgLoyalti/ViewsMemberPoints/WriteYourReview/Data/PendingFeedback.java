package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Una opinion pendiente (pendingFeedback de url_get_feedback): la clase o visita y los puntos que
 * da. Gson la rellena; viaja al detalle como Parcelable.
 */
public class PendingFeedback implements Parcelable {

    private String title;
    private String points;

    protected PendingFeedback(Parcel in) {
        title = in.readString();
        points = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(points);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PendingFeedback> CREATOR = new Creator<PendingFeedback>() {
        @Override
        public PendingFeedback createFromParcel(Parcel in) {
            return new PendingFeedback(in);
        }

        @Override
        public PendingFeedback[] newArray(int size) {
            return new PendingFeedback[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getPoints() {
        return points;
    }
}
