package com.net.httpworker.entity;

import java.util.List;

/** The level rules: the experience each level needs. */
public class LevelData {
    public List<Level> list;

    public static class Level {
        public int levels;
        public String empirical_value;
    }
}
