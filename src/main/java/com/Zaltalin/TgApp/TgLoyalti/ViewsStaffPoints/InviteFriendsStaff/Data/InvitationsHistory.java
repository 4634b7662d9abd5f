package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Una invitacion enviada por el personal (invitationsHistory de url_get_referrals_staff): a quien,
 * cuando y si ya esta validada (validated 1 = aceptada, 0 = pendiente). Gson la rellena por los
 * nombres del JSON.
 */
public class InvitationsHistory implements Parcelable {

    private String email;
    private String date;
    private int validated;

    protected InvitationsHistory(Parcel in) {
        email = in.readString();
        date = in.readString();
        validated = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(date);
        dest.writeInt(validated);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InvitationsHistory> CREATOR = new Creator<InvitationsHistory>() {
        @Override
        public InvitationsHistory createFromParcel(Parcel in) {
            return new InvitationsHistory(in);
        }

        @Override
        public InvitationsHistory[] newArray(int size) {
            return new InvitationsHistory[size];
        }
    };

    public String getEmail() {
        return email;
    }

    public String getDate() {
        return date;
    }

    public int getValidated() {
        return validated;
    }
}
