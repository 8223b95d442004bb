package com.net.httpworker.entity;

/**
 * A host's detail as the server gives it.
 */
public class AnchorData {
    public AnchorBean anchor;

    public AnchorData() {
    }

    public AnchorData(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public AnchorBean getAnchor() {
        return anchor;
    }
}
