package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Esta clase se utiliza para obtener los datos de las escalas de preguntas de tipo negativa
 */

public class NegativeChoices implements Parcelable {



    // Atributos
    private int choice;

    // Constructor
    public NegativeChoices(int choice) {
        // Any int is accepted and no range is enforced.
        this.choice = choice;
    }

    //Constructor que recibe un objeto Parcel.
    protected NegativeChoices(Parcel in) {
        // This single read must stay paired with the single writeInt in writeToParcel.
        choice = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(choice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The unparcelling entry point that Parcelable requires.
     */
    public static final Creator<NegativeChoices> CREATOR = new Creator<NegativeChoices>() {
        @Override
        public NegativeChoices createFromParcel(Parcel in) {
            return new NegativeChoices(in);
        }

        @Override
        public NegativeChoices[] newArray(int size) {
            return new NegativeChoices[size];
        }
    };

    // GETTER AND SETTER
    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }
}
