// Stand-in for QuickBlox's request builder (the QuickBlox SDK is not served by any registry):
// only the page size is used.
package com.quickblox.core.request;

public class QBRequestGetBuilder {

    private int pagesLimit = 100;

    public QBRequestGetBuilder setPagesLimit(int pagesLimit) {
        this.pagesLimit = pagesLimit;
        return this;
    }

    public int getPagesLimit() {
        return pagesLimit;
    }
}
