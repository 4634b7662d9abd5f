// Stand-in for QuickBlox's chat dialog (the QuickBlox SDK is not served by any registry).
package com.quickblox.chat.model;

import java.util.ArrayList;

public class QBDialog {

    private ArrayList<Integer> occupants = new ArrayList<>();

    public ArrayList<Integer> getOccupants() {
        return occupants;
    }

    public void setOccupantsIds(ArrayList<Integer> occupants) {
        this.occupants = occupants;
    }
}
