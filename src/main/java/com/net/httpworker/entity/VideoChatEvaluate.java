package com.net.httpworker.entity;

import java.util.List;

/**
 * The tags a user can rate a host with after a call: praise and bad comments.
 */
public class VideoChatEvaluate {
    public List<Evaluate> praise;
    public List<Evaluate> bad_comments;

    public static class Evaluate {
        public int id;
        public String content;
    }
}
