/*
 * Bundles an id, a payment value, a set of context strings and a JSONArray, set once through a
 * constructor and then only read. There are no setters, so an instance keeps its values for its
 * lifetime.
 */
package com.net.httpworker.entity;

import org.json.JSONArray;

public class PaymentParam {
    private int id;
    private int payment;
    private String page_location;
    private String source;
    private String source_id;
    private String anchor_id;
    private String anchor_type;
    private String story_id;
    private String story_type;
    private String story_group_id;
    private String number_id;
    private JSONArray packages_show;
    private String pop_code;
    private String pop_type;
    private String video_id;
    private String photo_id;

    /**
     * Sets only id and payment, so every string field and packages_show stay null.
     */
    public PaymentParam(int id, int payment) {

        this.id = id;
        this.payment = payment;
    }


    /**
     * Argument order differs from field order. pop_code, pop_type, video_id and photo_id come
     * right after number_id, and packages_show is last, so callers must match this parameter list
     * rather than the field list.
     */
    public PaymentParam(int id, int payment, String page_location, String source,
                        String source_id, String anchor_id, String anchor_type,
                        String story_id, String story_type, String story_group_id,
                        String number_id, String pop_code, String pop_type,
                        String video_id, String photo_id, JSONArray packages_show) {
        this.id = id;
        this.payment = payment;

        this.page_location = page_location;
        this.source = source;
        this.source_id = source_id;
        this.anchor_id = anchor_id;
        this.anchor_type = anchor_type;
        this.story_id = story_id;
        this.story_type = story_type;
        this.story_group_id = story_group_id;
        this.number_id = number_id;
        this.packages_show = packages_show;
        this.pop_code = pop_code;
        this.pop_type = pop_type;
        this.video_id = video_id;
        this.photo_id = photo_id;
    }


    public String getPhoto_id() {
        return photo_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getPop_type() {
        return pop_type;
    }

    public int getId() {
        return id;
    }

    public int getPayment() {
        return payment;
    }

    public String getPage_location() {
        return page_location;
    }

    public String getSource() {
        return source;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getAnchor_type() {
        return anchor_type;
    }

    public String getStory_id() {
        return story_id;
    }

    public String getStory_type() {
        return story_type;
    }

    public String getStory_group_id() {
        return story_group_id;
    }

    public String getNumber_id() {
        return number_id;
    }

    /**
     * Returns the same JSONArray that was passed to the constructor, not a copy, so changes made
     * through it are seen by every holder.
     */
    public JSONArray getPackages_show() {
        return packages_show;
    }

    public String getPop_code() {
        return pop_code;
    }
}
