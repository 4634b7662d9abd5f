/*
 * A Parcelable value that holds one reward's fields and offers read-only getters to the adapter
 * and the detail screen. writeToParcel and the Parcel constructor must keep the same field order
 * and types. CREATOR rebuilds an instance when the detail activity reads its intent extra.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One reward of the staff's rewardsList, filled by Gson and passed to the detail screen as a
 * Parcelable. Status 0 can be exchanged, 1 was exchanged and can be cancelled, 3 has no units left.
 */
public class Rewards implements Parcelable {
    /**
     * Posted as idReward by the exchange and cancel requests of RewardsDetailInteractorImpl.
     */
    private int id;
    /**
     * URL handed to the image loader in RewardsAdapter.
     */
    private String icon;
    private String title;
    private int points;
    private String message;
    /**
     * Progress toward the reward; the detail screen truncates it to an int for the progress bar.
     */
    private double percentage;
    private int status;
    private String currentUnitsText;
    private int currentUnits;
    private String buttonText;

    /**
     * Fields are read in the same order writeToParcel writes them.
     */
    protected Rewards(Parcel in) {
        id = in.readInt();
        icon = in.readString();
        title = in.readString();
        points = in.readInt();
        message = in.readString();
        percentage = in.readDouble();
        status = in.readInt();
        currentUnitsText = in.readString();
        currentUnits = in.readInt();
        buttonText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field has to be written here and read in the Parcel constructor at the same
        // position; otherwise every field after it is read from the wrong bytes.
        dest.writeInt(id);
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeInt(points);
        dest.writeString(message);
        dest.writeDouble(percentage);
        dest.writeInt(status);
        dest.writeString(currentUnitsText);
        dest.writeInt(currentUnits);
        dest.writeString(buttonText);
    }

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so there are no special contents to flag.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR; getParcelableExtra uses it to rebuild the reward in
     * the detail screen.
     */
    public static final Creator<Rewards> CREATOR = new Creator<Rewards>() {
        @Override
        public Rewards createFromParcel(Parcel in) {
            return new Rewards(in);
        }

        @Override
        public Rewards[] newArray(int size) {
            return new Rewards[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getPoints() {
        return points;
    }

    public String getMessage() {
        return message;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getStatus() {
        return status;
    }

    public String getCurrentUnitsText() {
        return currentUnitsText;
    }

    public int getCurrentUnits() {
        return currentUnits;
    }

    public String getButtonText() {
        return buttonText;
    }
}
